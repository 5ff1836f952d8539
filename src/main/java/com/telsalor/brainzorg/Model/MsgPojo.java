/*
 * Pairs a message string with an int status; the status reads 0 until setStatus assigns it.
 */
package com.telsalor.brainzorg.Model;

public class MsgPojo {

    private String Msg;
    private int Status;

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }
}
