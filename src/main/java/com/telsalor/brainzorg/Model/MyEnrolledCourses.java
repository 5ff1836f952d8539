/*
 * Wraps a list of EnrollBean entries, one per enrolled course, each carrying ids, price, name,
 * rating, image, description, URLs, category, topic, completion and certificate values. Six fields
 * are ints and the rest are strings, so an int that was never set reads 0 while a string reads
 * null. Every getter returns its field and every setter assigns it directly, with no checks,
 * copies or conversions.
 */
package com.telsalor.brainzorg.Model;

import java.util.List;

public class MyEnrolledCourses {


    /**
     * getEnroll returns this same list reference, so adding or removing through its result changes
     * the stored data.
     */
    private List<EnrollBean> enroll;

    public List<EnrollBean> getEnroll() {
        return enroll;
    }

    public void setEnroll(List<EnrollBean> enroll) {
        this.enroll = enroll;
    }

    public static class EnrollBean {

        /**
         * SrNo and Enroll_Id are ints; an unset value is 0, which cannot be told apart from a real
         * id of 0.
         */
        private int SrNo;
        private int Enroll_Id;
        /**
         * COURSE_PRISE is an int while CoursePrice and CoursePriceTitle are strings; the three are
         * stored separately and none is derived from another here.
         */
        private int COURSE_PRISE;
        private String COURSE_NAME;
        private int COURSE_ID;
        /**
         * RatingStar is text; turning it into stars or a number is left to whoever reads it.
         */
        private String RatingStar;
        private String COURSE_IMAGE;
        private String COURSE_SHORT_DESCRIPTION;
        private String CoursePriceTitle;
        /**
         * COURSE_COMMERCIAL is an int that defaults to 0; its other values are not checked or
         * limited here.
         */
        private int COURSE_COMMERCIAL;
        /**
         * COURSE_URL and COURSE_URL_NAME are separate strings; nothing here keeps them consistent
         * with each other.
         */
        private String COURSE_URL;
        private String CoursePrice;
        private String CATEGORY_NAME;
        private String TOPIC_NAME;
        private String COURSE_URL_NAME;
        /**
         * Course_Complite is a string, so completion is read as text rather than as a number or
         * boolean.
         */
        private String Course_Complite;
        /**
         * COURSE_IS_CERTIFICATE is an int, 0 when unset; no range check restricts it to 0 and 1.
         */
        private int COURSE_IS_CERTIFICATE;

        public int getSrNo() {
            return SrNo;
        }

        public void setSrNo(int SrNo) {
            this.SrNo = SrNo;
        }

        public int getEnroll_Id() {
            return Enroll_Id;
        }

        public void setEnroll_Id(int Enroll_Id) {
            this.Enroll_Id = Enroll_Id;
        }

        public int getCOURSE_PRISE() {
            return COURSE_PRISE;
        }

        public void setCOURSE_PRISE(int COURSE_PRISE) {
            this.COURSE_PRISE = COURSE_PRISE;
        }

        public String getCOURSE_NAME() {
            return COURSE_NAME;
        }

        public void setCOURSE_NAME(String COURSE_NAME) {
            this.COURSE_NAME = COURSE_NAME;
        }

        public int getCOURSE_ID() {
            return COURSE_ID;
        }

        public void setCOURSE_ID(int COURSE_ID) {
            this.COURSE_ID = COURSE_ID;
        }

        public String getRatingStar() {
            return RatingStar;
        }

        public void setRatingStar(String RatingStar) {
            this.RatingStar = RatingStar;
        }

        public String getCOURSE_IMAGE() {
            return COURSE_IMAGE;
        }

        public void setCOURSE_IMAGE(String COURSE_IMAGE) {
            this.COURSE_IMAGE = COURSE_IMAGE;
        }

        public String getCOURSE_SHORT_DESCRIPTION() {
            return COURSE_SHORT_DESCRIPTION;
        }

        public void setCOURSE_SHORT_DESCRIPTION(String COURSE_SHORT_DESCRIPTION) {
            this.COURSE_SHORT_DESCRIPTION = COURSE_SHORT_DESCRIPTION;
        }

        public String getCoursePriceTitle() {
            return CoursePriceTitle;
        }

        public void setCoursePriceTitle(String CoursePriceTitle) {
            this.CoursePriceTitle = CoursePriceTitle;
        }

        public int getCOURSE_COMMERCIAL() {
            return COURSE_COMMERCIAL;
        }

        public void setCOURSE_COMMERCIAL(int COURSE_COMMERCIAL) {
            this.COURSE_COMMERCIAL = COURSE_COMMERCIAL;
        }

        public String getCOURSE_URL() {
            return COURSE_URL;
        }

        public void setCOURSE_URL(String COURSE_URL) {
            this.COURSE_URL = COURSE_URL;
        }

        public String getCoursePrice() {
            return CoursePrice;
        }

        public void setCoursePrice(String CoursePrice) {
            this.CoursePrice = CoursePrice;
        }

        public String getCATEGORY_NAME() {
            return CATEGORY_NAME;
        }

        public void setCATEGORY_NAME(String CATEGORY_NAME) {
            this.CATEGORY_NAME = CATEGORY_NAME;
        }

        public String getTOPIC_NAME() {
            return TOPIC_NAME;
        }

        public void setTOPIC_NAME(String TOPIC_NAME) {
            this.TOPIC_NAME = TOPIC_NAME;
        }

        public String getCOURSE_URL_NAME() {
            return COURSE_URL_NAME;
        }

        public void setCOURSE_URL_NAME(String COURSE_URL_NAME) {
            this.COURSE_URL_NAME = COURSE_URL_NAME;
        }

        public String getCourse_Complite() {
            return Course_Complite;
        }

        public void setCourse_Complite(String Course_Complite) {
            this.Course_Complite = Course_Complite;
        }

        public int getCOURSE_IS_CERTIFICATE() {
            return COURSE_IS_CERTIFICATE;
        }

        public void setCOURSE_IS_CERTIFICATE(int COURSE_IS_CERTIFICATE) {
            this.COURSE_IS_CERTIFICATE = COURSE_IS_CERTIFICATE;
        }
    }
}
