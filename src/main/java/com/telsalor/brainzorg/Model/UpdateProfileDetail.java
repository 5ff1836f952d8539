package com.telsalor.brainzorg.Model;

/**
 * Answer of the account update (profile details, password, photo). status "1" means saved;
 * Learner_photo is the address of the new photo after a photo upload.
 */
public class UpdateProfileDetail {

    private String status;
    private String msg;
    private String Learner_photo;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getLearner_photo() {
        return Learner_photo;
    }
}
