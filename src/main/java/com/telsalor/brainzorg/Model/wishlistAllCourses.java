/*
 * Models a wishlist reply as a list under the key "wishlist", whose WishlistBean items each
 * describe one saved course with its enrollment state, ratings, prices, links and names. Nothing
 * is annotated, so default Gson binding needs JSON keys spelled exactly as the fields, case
 * included. Every field has a public getter and setter. No value is computed from another except
 * the "null" fallback in getCOURSE_COMMERCIAL.
 */
package com.telsalor.brainzorg.Model;

import java.util.List;

public class wishlistAllCourses {

    private List<WishlistBean> wishlist;

    public List<WishlistBean> getWishlist() {
        return wishlist;
    }

    public void setWishlist(List<WishlistBean> wishlist) {
        this.wishlist = wishlist;
    }

    /**
     * Several values overlap with popularcoursespojo but differ in type. Enroll_id, SrNo,
     * COURSE_PRISE, COURSE_IS_CERTIFICATE and Iswishlist are int here and String there, so copying
     * between the two needs an explicit conversion such as Integer.parseInt or String.valueOf.
     */
    public static class WishlistBean {
        private String IsEnroll;
        private String RatingStar;
        /**
         * Stays 0 when the key is absent, as do the other int fields, so 0 cannot be told apart
         * from a missing value.
         */
        private int Enroll_id;
        /**
         * Total_Rate and TotalRating are separate fields bound to separate keys. Each getter reads
         * only its own field, so one can be filled while the other is null.
         */
        private String Total_Rate;
        /**
         * Course_image and COURSE_IMAGE differ only in case and, under exact-case matching, bind
         * to different keys. Setting one leaves the other untouched.
         */
        private String Course_image;
        private String course_fee;
        private String COURSE_URL;
        private int SrNo;
        /**
         * CoursePrice and CoursePriceTitle are text, while COURSE_PRISE is an int; no code here
         * links them.
         */
        private String CoursePrice;
        private String CoursePriceTitle;
        private String COURSE_NAME;
        private String COURSE_SHORT_DESCRIPTION;
        private String COURSE_ID;
        private String COURSE_COMMERCIAL;
        private int COURSE_PRISE;
        private int COURSE_IS_CERTIFICATE;
        private String CATEGORY_NAME;
        private String ShareUrl;
        private String COURSE_URL_NAME;
        private String TOPIC_NAME;
        private String LiveUrl;
        private int Iswishlist;
        private String TotalRating;
        private String COURSE_IMAGE;

        public String getIsEnroll() {
            return IsEnroll;
        }

        public void setIsEnroll(String IsEnroll) {
            this.IsEnroll = IsEnroll;
        }

        public String getRatingStar() {
            return RatingStar;
        }

        public void setRatingStar(String RatingStar) {
            this.RatingStar = RatingStar;
        }

        public int getEnroll_id() {
            return Enroll_id;
        }

        /**
         * Like setIswishlist, this takes an int, while popularcoursespojo.setEnroll_id takes a
         * String.
         */
        public void setEnroll_id(int Enroll_id) {
            this.Enroll_id = Enroll_id;
        }

        public String getTotal_Rate() {
            return Total_Rate;
        }

        public void setTotal_Rate(String Total_Rate) {
            this.Total_Rate = Total_Rate;
        }

        public String getCourse_image() {
            return Course_image;
        }

        public void setCourse_image(String Course_image) {
            this.Course_image = Course_image;
        }

        public String getCourse_fee() {
            return course_fee;
        }

        public void setCourse_fee(String course_fee) {
            this.course_fee = course_fee;
        }

        public String getCOURSE_URL() {
            return COURSE_URL;
        }

        public void setCOURSE_URL(String COURSE_URL) {
            this.COURSE_URL = COURSE_URL;
        }

        public int getSrNo() {
            return SrNo;
        }

        public void setSrNo(int SrNo) {
            this.SrNo = SrNo;
        }

        public String getCoursePrice() {
            return CoursePrice;
        }

        public void setCoursePrice(String CoursePrice) {
            this.CoursePrice = CoursePrice;
        }

        public String getCoursePriceTitle() {
            return CoursePriceTitle;
        }

        public void setCoursePriceTitle(String CoursePriceTitle) {
            this.CoursePriceTitle = CoursePriceTitle;
        }

        public String getCOURSE_NAME() {
            return COURSE_NAME;
        }

        public void setCOURSE_NAME(String COURSE_NAME) {
            this.COURSE_NAME = COURSE_NAME;
        }

        public String getCOURSE_SHORT_DESCRIPTION() {
            return COURSE_SHORT_DESCRIPTION;
        }

        public void setCOURSE_SHORT_DESCRIPTION(String COURSE_SHORT_DESCRIPTION) {
            this.COURSE_SHORT_DESCRIPTION = COURSE_SHORT_DESCRIPTION;
        }

        public String getCOURSE_ID() {
            return COURSE_ID;
        }

        public void setCOURSE_ID(String COURSE_ID) {
            this.COURSE_ID = COURSE_ID;
        }

        /**
         * Prefixing "" returns the string "null" when the field is null, for example after a parse
         * with no COURSE_COMMERCIAL key. Equals checks on the result therefore never throw.
         */
        public String getCOURSE_COMMERCIAL() {
            return "" + COURSE_COMMERCIAL;
        }

        public void setCOURSE_COMMERCIAL(String COURSE_COMMERCIAL) {
            this.COURSE_COMMERCIAL = COURSE_COMMERCIAL;
        }

        public int getCOURSE_PRISE() {
            return COURSE_PRISE;
        }

        public void setCOURSE_PRISE(int COURSE_PRISE) {
            this.COURSE_PRISE = COURSE_PRISE;
        }

        public int getCOURSE_IS_CERTIFICATE() {
            return COURSE_IS_CERTIFICATE;
        }

        public void setCOURSE_IS_CERTIFICATE(int COURSE_IS_CERTIFICATE) {
            this.COURSE_IS_CERTIFICATE = COURSE_IS_CERTIFICATE;
        }

        public String getCATEGORY_NAME() {
            return CATEGORY_NAME;
        }

        public void setCATEGORY_NAME(String CATEGORY_NAME) {
            this.CATEGORY_NAME = CATEGORY_NAME;
        }

        public String getShareUrl() {
            return ShareUrl;
        }

        public void setShareUrl(String ShareUrl) {
            this.ShareUrl = ShareUrl;
        }

        public String getCOURSE_URL_NAME() {
            return COURSE_URL_NAME;
        }

        public void setCOURSE_URL_NAME(String COURSE_URL_NAME) {
            this.COURSE_URL_NAME = COURSE_URL_NAME;
        }

        public String getTOPIC_NAME() {
            return TOPIC_NAME;
        }

        public void setTOPIC_NAME(String TOPIC_NAME) {
            this.TOPIC_NAME = TOPIC_NAME;
        }

        public String getLiveUrl() {
            return LiveUrl;
        }

        public void setLiveUrl(String LiveUrl) {
            this.LiveUrl = LiveUrl;
        }

        public int getIswishlist() {
            return Iswishlist;
        }

        /**
         * Takes an int, so a caller holding the String from popularcoursespojo.getIswishlist must
         * parse it first. A null or non-numeric string makes Integer.parseInt throw
         * NumberFormatException.
         */
        public void setIswishlist(int Iswishlist) {
            this.Iswishlist = Iswishlist;
        }

        public String getTotalRating() {
            return TotalRating;
        }

        public void setTotalRating(String TotalRating) {
            this.TotalRating = TotalRating;
        }

        public String getCOURSE_IMAGE() {
            return COURSE_IMAGE;
        }

        public void setCOURSE_IMAGE(String COURSE_IMAGE) {
            this.COURSE_IMAGE = COURSE_IMAGE;
        }
    }
}
