/*
 * Holds three strings that Gson fills from the JSON keys _360p, _480p and _720p. With only
 * getters, nothing else in the class can assign them.
 */
package com.telsalor.brainzorg.Model;

import com.google.gson.annotations.SerializedName;

public class CURRICULUM_VIDEO_ARRAY {

    @SerializedName("_360p")
    private String _360p;
    @SerializedName("_480p")
    private String _480p;
    @SerializedName("_720p")
    private String _720p;

    public String get_360p() {
        return _360p;
    }

    public String get_480p() {
        return _480p;
    }

    public String get_720p() {
        return _720p;
    }
}
