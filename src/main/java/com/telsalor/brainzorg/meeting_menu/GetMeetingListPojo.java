/*
 * Gson model for one row of the meeting list response. Each field is filled from the JSON key
 * named in its @SerializedName, and MeetingListAdapter reads the name, detail and id of each row.
 */
package com.telsalor.brainzorg.meeting_menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetMeetingListPojo {

    @SerializedName("m_detail")
    @Expose
    private String mDetail;
    /**
     * Boxed Integer, so it stays null when the key is missing from the JSON. MeetingListAdapter
     * turns it into the string extra that opens a meeting.
     */
    @SerializedName("m_id")
    @Expose
    private Integer mId;
    @SerializedName("m_is_status")
    @Expose
    private Integer mIsStatus;
    @SerializedName("m_name")
    @Expose
    private String mName;
    @SerializedName("SR_NO")
    @Expose
    private Integer sRNO;

    public String getMDetail() {
        return mDetail;
    }

    public Integer getMId() {
        return mId;
    }

    public Integer getMIsStatus() {
        return mIsStatus;
    }

    public String getMName() {
        return mName;
    }

    public Integer getSRNO() {
        return sRNO;
    }

    public void setMDetail(String mDetail) {
        this.mDetail = mDetail;
    }

    public void setMId(Integer mId) {
        this.mId = mId;
    }

    public void setMIsStatus(Integer mIsStatus) {
        this.mIsStatus = mIsStatus;
    }

    public void setMName(String mName) {
        this.mName = mName;
    }

    public void setSRNO(Integer sRNO) {
        this.sRNO = sRNO;
    }

}
