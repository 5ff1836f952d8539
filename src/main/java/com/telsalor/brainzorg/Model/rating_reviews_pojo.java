/*
 * Models a ratings-and-reviews reply as a list under "data" of DataBean entries. Each entry pairs
 * a learner's star value, name, post time text and course id with a nested list of
 * ReviewDetailArrayBean items. Nothing is annotated, so default Gson binding needs keys matching
 * the field names exactly, such as "Review_Detail_Array".
 */
package com.telsalor.brainzorg.Model;

import java.util.List;

public class rating_reviews_pojo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The int fields LR_LearnerId, SrNo and LR_CourseId stay 0 when their key is absent, so a
         * zero cannot be told apart from a missing value. Star, by contrast, is kept as a String.
         */
        private int LR_LearnerId;
        private String Star;
        private int SrNo;
        private String Learner_Name;
        private String Postago;
        private int LR_CourseId;
        /**
         * Stays null when the key is missing, so check it before iterating.
         */
        private List<ReviewDetailArrayBean> Review_Detail_Array;

        public int getLR_LearnerId() {
            return LR_LearnerId;
        }

        public void setLR_LearnerId(int LR_LearnerId) {
            this.LR_LearnerId = LR_LearnerId;
        }

        public String getStar() {
            return Star;
        }

        public void setStar(String Star) {
            this.Star = Star;
        }

        public int getSrNo() {
            return SrNo;
        }

        public void setSrNo(int SrNo) {
            this.SrNo = SrNo;
        }

        public String getLearner_Name() {
            return Learner_Name;
        }

        public void setLearner_Name(String Learner_Name) {
            this.Learner_Name = Learner_Name;
        }

        public String getPostago() {
            return Postago;
        }

        public void setPostago(String Postago) {
            this.Postago = Postago;
        }

        public int getLR_CourseId() {
            return LR_CourseId;
        }

        public void setLR_CourseId(int LR_CourseId) {
            this.LR_CourseId = LR_CourseId;
        }

        public List<ReviewDetailArrayBean> getReview_Detail_Array() {
            return Review_Detail_Array;
        }

        public void setReview_Detail_Array(List<ReviewDetailArrayBean> Review_Detail_Array) {
            this.Review_Detail_Array = Review_Detail_Array;
        }

        public static class ReviewDetailArrayBean {
            /**
             * Holds an LR_LearnerId of its own; nothing here checks that it equals the enclosing
             * DataBean's value.
             */
            private int LR_LearnerId;
            private String LR_Review;
            private String RT_name;

            public int getLR_LearnerId() {
                return LR_LearnerId;
            }

            public void setLR_LearnerId(int LR_LearnerId) {
                this.LR_LearnerId = LR_LearnerId;
            }

            public String getLR_Review() {
                return LR_Review;
            }

            public void setLR_Review(String LR_Review) {
                this.LR_Review = LR_Review;
            }

            public String getRT_name() {
                return RT_name;
            }

            public void setRT_name(String RT_name) {
                this.RT_name = RT_name;
            }
        }
    }
}
