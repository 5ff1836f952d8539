/*
 * Holds a registration reply's "msg" and "status". The constructor sets status only, so msg then
 * stays null.
 */
package com.telsalor.brainzorg.Model;

import com.google.gson.annotations.SerializedName;

public class register_response {

    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private String status;

    public register_response(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }
    public String getstatus(){
        return status;
    }
}
