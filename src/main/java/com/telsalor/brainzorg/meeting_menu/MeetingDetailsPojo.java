package com.telsalor.brainzorg.meeting_menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the join-meeting answer; url is the meeting room page opened in the WebView.
 */
public class MeetingDetailsPojo {

    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }
}
