package com.telsalor.brainzorg.Model;

import java.util.List;

/**
 * Wrapper for the watch-history answer; the caller wraps the bare array under "Data", so the list
 * field must keep that exact name.
 */
public class CurriculamHistory {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private String Msg;

        public String getMsg() {
            return Msg;
        }
    }
}
