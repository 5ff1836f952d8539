/*
 * Wraps a list of bookmark entries, each holding three strings: bookmark text, a video time and a
 * posted time. The getter hands out the stored list itself, so changes made through its result
 * change this object's data.
 */
package com.telsalor.brainzorg.Model;

import java.util.List;

public class BookMarksDisplayPOJO {

    private List<BOOKMARKSDISPLAYBean> BOOKMARKSDISPLAY;

    public List<BOOKMARKSDISPLAYBean> getBOOKMARKSDISPLAY() {
        return BOOKMARKSDISPLAY;
    }

    public void setBOOKMARKSDISPLAY(List<BOOKMARKSDISPLAYBean> BOOKMARKSDISPLAY) {
        this.BOOKMARKSDISPLAY = BOOKMARKSDISPLAY;
    }

    public static class BOOKMARKSDISPLAYBean {

        private String bm_bookmark_text;
        /**
         * The video time is kept as text; a caller that needs a number must parse it, and gets
         * null if it was never set.
         */
        private String bm_videotime;
        private String PostedTime;

        public String getBm_bookmark_text() {
            return bm_bookmark_text;
        }

        public void setBm_bookmark_text(String bm_bookmark_text) {
            this.bm_bookmark_text = bm_bookmark_text;
        }

        public String getBm_videotime() {
            return bm_videotime;
        }

        public void setBm_videotime(String bm_videotime) {
            this.bm_videotime = bm_videotime;
        }

        public String getPostedTime() {
            return PostedTime;
        }

        public void setPostedTime(String PostedTime) {
            this.PostedTime = PostedTime;
        }
    }
}
