/*
 * Holds a list of subscription package entries. Each entry has an id, a name, a day count,
 * validity dates, detail text, a color code and an amount. Dates, the color and the amount stay as
 * strings, and nothing here parses or checks them. Only the amount accessors change a value: both
 * concatenate with "" to turn null into text.
 */
package com.telsalor.brainzorg.Model;

import java.util.List;

public class SubscribePojo {



    private List<SubscribeBean> subscribe;

    public List<SubscribeBean> getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(List<SubscribeBean> subscribe) {
        this.subscribe = subscribe;
    }

    public static class SubscribeBean {
        /**
         * The int fields sp_id and sp_package_days read 0 when never set.
         */
        private int sp_id;
        private String sp_name;
        private int sp_package_days;
        /**
         * The validity dates are kept as the strings given, and no date format is enforced here.
         */
        private String sp_valid_from_date;
        private String sp_valid_to_date;
        private String sp_detail;
        private String sp_color_code;
        private String Amount;

        public String getAmount() {
            // Concatenating with "" means a null amount comes back as the text "null", never as
            // null.
            return ""+Amount;
        }

        public String getSp_color_code() {
            return sp_color_code;
        }

        public String getSp_detail() {
            return sp_detail;
        }

        public int getSp_id() {
            return sp_id;
        }

        public String getSp_name() {
            return sp_name;
        }

        public int getSp_package_days() {
            return sp_package_days;
        }

        public String getSp_valid_from_date() {
            return sp_valid_from_date;
        }

        public String getSp_valid_to_date() {
            return sp_valid_to_date;
        }

        public void setAmount(String Amount) {
            // A null argument is stored as "null". A non-null one passes through unchanged, so
            // "499" set here is also returned as "499" by getAmount.
            this.Amount = ""+Amount;
        }

        public void setSp_color_code(String sp_color_code) {
            this.sp_color_code = sp_color_code;
        }

        public void setSp_detail(String sp_detail) {
            this.sp_detail = sp_detail;
        }

        public void setSp_id(int sp_id) {
            this.sp_id = sp_id;
        }

        public void setSp_name(String sp_name) {
            this.sp_name = sp_name;
        }

        public void setSp_package_days(int sp_package_days) {
            this.sp_package_days = sp_package_days;
        }

        public void setSp_valid_from_date(String sp_valid_from_date) {
            this.sp_valid_from_date = sp_valid_from_date;
        }

        public void setSp_valid_to_date(String sp_valid_to_date) {
            this.sp_valid_to_date = sp_valid_to_date;
        }
    }
}
