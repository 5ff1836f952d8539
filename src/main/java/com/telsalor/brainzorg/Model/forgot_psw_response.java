/*
 * Gson model of a password reset reply: an email or mobile value, an OTP number, two separate
 * status strings and a message, all read-only after binding.
 */
package com.telsalor.brainzorg.Model;

import com.google.gson.annotations.SerializedName;

public class forgot_psw_response
{

    @SerializedName("email_mob")
    private String email_mob;

    @SerializedName("otp_no")
    private String otp_no;

    @SerializedName("status")
    private String status;

    @SerializedName("status1")
    private String status1;

    @SerializedName("status_msg")
    private String status_msg;

    public String getEmail_mob() {
        return email_mob;
    }

    public String getOtp_no() {
        return otp_no;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus1() {
        return status1;
    }

    public String getStatus_msg() {
        return status_msg;
    }
}
