/*
 * Wraps a list of DataBean records, each holding seven strings: an rt id and rt name, review text,
 * rating, two course ids and a learner id. Getters and setters only read and assign, so every
 * field stays null until it is set.
 */
package com.telsalor.brainzorg.Model;

import java.util.List;

public class EditreviewPojo {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {
        private String LR_rtid;
        private String LR_Review;
        /**
         * The rating is stored as text; turning it into a number is left to the caller, and a null
         * or non-numeric value reaches it unchanged.
         */
        private String LR_Rating;
        private String LR_CourseId;
        /**
         * LR_CourseId and LR_CourseId1 are independent fields; setting one leaves the other as it
         * was.
         */
        private String LR_CourseId1;
        private String LR_LearnerId;
        private String rt_name;

        public String getLR_rtid() {
            return LR_rtid;
        }

        public void setLR_rtid(String LR_rtid) {
            this.LR_rtid = LR_rtid;
        }

        public String getLR_Review() {
            return LR_Review;
        }

        public void setLR_Review(String LR_Review) {
            this.LR_Review = LR_Review;
        }

        public String getLR_Rating() {
            return LR_Rating;
        }

        public void setLR_Rating(String LR_Rating) {
            this.LR_Rating = LR_Rating;
        }

        public String getLR_CourseId() {
            return LR_CourseId;
        }

        public void setLR_CourseId(String LR_CourseId) {
            this.LR_CourseId = LR_CourseId;
        }

        public String getLR_CourseId1() {
            return LR_CourseId1;
        }

        public void setLR_CourseId1(String LR_CourseId1) {
            this.LR_CourseId1 = LR_CourseId1;
        }

        public String getLR_LearnerId() {
            return LR_LearnerId;
        }

        public void setLR_LearnerId(String LR_LearnerId) {
            this.LR_LearnerId = LR_LearnerId;
        }

        public String getRt_name() {
            return rt_name;
        }

        public void setRt_name(String rt_name) {
            this.rt_name = rt_name;
        }
    }
}
