package com.telsalor.brainzorg.Model;

import java.util.List;

/**
 * Wrapper for the add-bookmark answer; the caller wraps the bare array under "BOOKMARKS", so the
 * list field must keep that exact name.
 */
public class InsertBookMarksPojo {

    private List<BOOKMARKSBean> BOOKMARKS;

    public List<BOOKMARKSBean> getBOOKMARKS() {
        return BOOKMARKS;
    }

    /**
     * Status "1" means the bookmark was stored; Msg is the text shown to the user.
     */
    public static class BOOKMARKSBean {

        private String Status;
        private String Msg;

        public String getStatus() {
            return Status;
        }

        public String getMsg() {
            return Msg;
        }
    }
}
