package com.telsalor.brainzorg.Model;

/**
 * Answer of the enrol request. status "1" means enrolled, "2" means a subscription is needed; any
 * other value means the course was not enrolled (for example already enrolled).
 */
public class EnrollPojo {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
