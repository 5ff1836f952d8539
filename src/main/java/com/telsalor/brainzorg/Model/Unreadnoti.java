/*
 * Data holder read only through its getters; a level the parsing leaves unset stays null, so
 * callers check each list before indexing.
 */
package com.telsalor.brainzorg.Model;

import java.util.List;

/**
 * Unread notification count, nested as data[0].Notification[0].unread_notifications like the
 * notification list.
 */
public class Unreadnoti {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<NotificationBean> Notification;

        public List<NotificationBean> getNotification() {
            return Notification;
        }

        public static class NotificationBean {

            /**
             * Kept as text; callers turn it into a number themselves.
             */
            private String unread_notifications;

            public String getUnread_notifications() {
                return unread_notifications;
            }
        }
    }
}
