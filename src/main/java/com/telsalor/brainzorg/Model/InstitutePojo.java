/*
 * Wraps a list of InstituteBean entries, each describing an institute by name, id, code, total
 * course count and star rating. All five values are strings, so counts and ratings arrive as text
 * and need parsing before any arithmetic. The list is handed out and stored by reference.
 */
package com.telsalor.brainzorg.Model;

import java.util.List;

public class InstitutePojo {

    private List<InstituteBean> institute;

    public List<InstituteBean> getInstitute() {
        return institute;
    }

    public void setInstitute(List<InstituteBean> institute) {
        this.institute = institute;
    }

    public static class InstituteBean {

        private String Institute_name;
        private String Institute_id;
        /**
         * TotalCourse is text; a caller running Integer.parseInt on null or an empty string gets a
         * NumberFormatException.
         */
        private String TotalCourse;
        private String Institute_code;
        /**
         * StarRating follows the same rule: it is null until set and never parsed here.
         */
        private String StarRating;

        public String getInstitute_name() {
            return Institute_name;
        }

        public void setInstitute_name(String Institute_name) {
            this.Institute_name = Institute_name;
        }

        public String getInstitute_id() {
            return Institute_id;
        }

        public void setInstitute_id(String Institute_id) {
            this.Institute_id = Institute_id;
        }

        public String getTotalCourse() {
            return TotalCourse;
        }

        public void setTotalCourse(String TotalCourse) {
            this.TotalCourse = TotalCourse;
        }

        public String getInstitute_code() {
            return Institute_code;
        }

        public void setInstitute_code(String Institute_code) {
            this.Institute_code = Institute_code;
        }

        public String getStarRating() {
            return StarRating;
        }

        public void setStarRating(String StarRating) {
            this.StarRating = StarRating;
        }
    }
}
