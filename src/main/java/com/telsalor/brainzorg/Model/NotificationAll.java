/*
 * Wraps a list of DataBean entries, each holding its own list of NotificationBean records, so
 * notifications sit two list levels deep. Each record has an int serial number and seven strings:
 * id, detail, type, read status, title, duration and type id. The read status accessors turn null
 * into the text "null", while every other field passes through as is.
 */
package com.telsalor.brainzorg.Model;

import java.util.List;

public class NotificationAll {


    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Each DataBean's inner list can be null independently of the outer list, so both levels
         * need a null check before iterating.
         */
        private List<NotificationBean> Notification;

        public List<NotificationBean> getNotification() {
            return Notification;
        }

        public void setNotification(List<NotificationBean> Notification) {
            this.Notification = Notification;
        }


        public static class NotificationBean {

            private int SrNo;
            private String notification_id;
            private String detail;
            private String type;
            private String read_status;
            private String title;
            private String duration;
            private String type_id;

            public int getSrNo() {
                return SrNo;
            }

            public void setSrNo(int SrNo) {
                this.SrNo = SrNo;
            }

            public String getNotification_id() {
                return notification_id;
            }

            public void setNotification_id(String notification_id) {
                this.notification_id = notification_id;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getRead_status() {
                // Prefixing "" makes this getter return a non-null string: an unset field returns
                // "null", and a stored "0" stays "0".
                return ""+read_status;
            }

            public void setRead_status(String read_status) {
                // The setter stores the same concatenation, so passing null saves the text "null"
                // rather than null.
                this.read_status = ""+read_status;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getType_id() {
                return type_id;
            }

            public void setType_id(String type_id) {
                this.type_id = type_id;
            }
        }
    }
}
