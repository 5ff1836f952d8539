/*
 * Wraps a list of DataBean entries, each carrying detail, title, post date and teacher name as
 * strings. getData returns the stored list and setData keeps the passed reference, so both sides
 * share one list.
 */
package com.telsalor.brainzorg.Model;

import java.util.List;

public class BroadCastPoJo {

    /**
     * Null until setData runs or the field is otherwise filled.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String cb_detail;
        private String cb_title;
        /**
         * PostDate stays a raw string; no date parsing or format check happens here.
         */
        private String PostDate;
        private String teacher_name;

        public String getCb_detail() {
            return cb_detail;
        }

        public void setCb_detail(String cb_detail) {
            this.cb_detail = cb_detail;
        }

        public String getCb_title() {
            return cb_title;
        }

        public void setCb_title(String cb_title) {
            this.cb_title = cb_title;
        }

        public String getPostDate() {
            return PostDate;
        }

        public void setPostDate(String PostDate) {
            this.PostDate = PostDate;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }
    }
}
