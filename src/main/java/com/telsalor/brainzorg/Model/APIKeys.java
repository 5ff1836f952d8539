/*
 * Holds a list of key and name pairs, each pair an ApiNameBean with plain get and set access. The
 * outer list and every string start as null until a setter assigns them.
 */
package com.telsalor.brainzorg.Model;

import java.util.List;

public class APIKeys {

    /**
     * Null until setApi_name stores a list; that list is kept by reference, not copied.
     */
    private List<ApiNameBean> api_name;

    public List<ApiNameBean> getApi_name() {
        return api_name;
    }

    public void setApi_name(List<ApiNameBean> api_name) {
        this.api_name = api_name;
    }

    public static class ApiNameBean {

        private String api_key;
        private String api_name;

        public String getApi_key() {
            return api_key;
        }

        public void setApi_key(String api_key) {
            this.api_key = api_key;
        }

        public String getApi_name() {
            return api_name;
        }

        public void setApi_name(String api_name) {
            this.api_name = api_name;
        }
    }
}
