/*
 * Wraps a list of DataBean entries, each with an int id, a name and an int serial number.
 */
package com.telsalor.brainzorg.Model;

import java.util.List;

public class GetReview {


    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    public static class DataBean {

        private int RT_id;
        private String RT_name;
        private int srno;

        public int getRT_id() {
            return RT_id;
        }

        public void setRT_id(int RT_id) {
            this.RT_id = RT_id;
        }

        public String getRT_name() {
            // Concatenating with "" means this getter never returns null: an unset field yields
            // the four-letter text "null".
            return ""+RT_name;
        }

        public void setRT_name(String RT_name) {
            // The setter applies the same concatenation, so setRT_name(null) stores the text
            // "null".
            this.RT_name = ""+RT_name;
        }

        public int getSrno() {
            return srno;
        }

        public void setSrno(int srno) {
            this.srno = srno;
        }
    }
}
