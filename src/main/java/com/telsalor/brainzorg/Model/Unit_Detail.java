/*
 * Wraps a unit_detail list of UnitDetailBean summaries. Each summary holds the video and document
 * counts, a total duration string, a rating star value and an IsRating flag. Only setIsRating
 * converts its input, and all other accessors store and return values as given.
 */
package com.telsalor.brainzorg.Model;

import java.util.List;

public class Unit_Detail {
    private List<UnitDetailBean> unit_detail;

    public List<UnitDetailBean> getUnit_detail() {
        return unit_detail;
    }

    public void setUnit_detail(List<UnitDetailBean> unit_detail) {
        this.unit_detail = unit_detail;
    }

    public static class UnitDetailBean {


        /**
         * The primitive counts read 0 when never set.
         */
        private int TotalVideo;
        private int TotalDoc;
        private String TotalDuration;
        private String UserRatingStar;
        private String IsRating;

        public String getIsRating()
        {
            return IsRating;
        }

        public int getTotalDoc() {
            return TotalDoc;
        }

        public String getTotalDuration() {
            return TotalDuration;
        }

        public int getTotalVideo() {
            return TotalVideo;
        }

        public String getUserRatingStar() {
            return UserRatingStar;
        }

        public void setIsRating(String IsRating)
        {
            // Concatenation stores a null argument as "null". The getter returns the field raw, so
            // getIsRating gives null only if this setter was never called.
            this.IsRating = "" + IsRating;
        }

        public void setTotalDoc(int TotalDoc) {
            this.TotalDoc = TotalDoc;
        }

        public void setTotalDuration(String TotalDuration) {
            this.TotalDuration = TotalDuration;
        }

        public void setTotalVideo(int TotalVideo) {
            this.TotalVideo = TotalVideo;
        }

        public void setUserRatingStar(String UserRatingStar) {
            this.UserRatingStar = UserRatingStar;
        }
    }
}
