/*
 * Wraps a list of OTPBean entries, each holding a mobile number, an OTP, a Mag string and a
 * status, all as strings with plain getters and setters.
 */
package com.telsalor.brainzorg.Model;

import java.util.List;

public class Registerotppojo {

    private List<OTPBean> OTP;

    public List<OTPBean> getOTP() {
        return OTP;
    }

    public void setOTP(List<OTPBean> OTP) {
        this.OTP = OTP;
    }

    public static class OTPBean {

        /**
         * As a String, the mobile number keeps any leading zeros or plus sign.
         */
        private String Mobileno;
        private String OTP;
        private String Mag;
        /**
         * Status is text here, unlike the int status in MsgPojo, so checks against it compare
         * strings.
         */
        private String Status;

        public String getMobileno() {
            return Mobileno;
        }

        public void setMobileno(String Mobileno) {
            this.Mobileno = Mobileno;
        }

        public String getOTP() {
            return OTP;
        }

        public void setOTP(String OTP) {
            this.OTP = OTP;
        }

        public String getMag() {
            return Mag;
        }

        public void setMag(String Mag) {
            this.Mag = Mag;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }
    }
}
