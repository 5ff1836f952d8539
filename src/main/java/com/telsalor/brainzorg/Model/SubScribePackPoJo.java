/*
 * A wrapper around a Subscribe list of SubscribeBean items, each holding a status and a Column1
 * string, with plain getters and setters that store values unchanged.
 */
package com.telsalor.brainzorg.Model;

import java.util.List;

public class SubScribePackPoJo {


    /**
     * The field name starts with a capital S, unlike the lowercase subscribe in SubscribePojo.
     */
    private List<SubscribeBean> Subscribe;

    public List<SubscribeBean> getSubscribe() {
        return Subscribe;
    }

    public void setSubscribe(List<SubscribeBean> Subscribe) {
        this.Subscribe = Subscribe;
    }

    public static class SubscribeBean {
        private String status;
        private String Column1;

        public String getColumn1() {
            return Column1;
        }

        public String getStatus() {
            return status;
        }


        public void setColumn1(String Column1) {
            this.Column1 = Column1;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
