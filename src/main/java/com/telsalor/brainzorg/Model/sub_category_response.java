/*
 * Holds one sub-category as Gson reads it: its id, name, icon value, a topic flag, and its parent
 * category's id and name, all as strings bound by @SerializedName. It has no setters or
 * constructor, so values come only from parsing, and a missing key leaves its getter returning
 * null. Is_topic stays a String, so callers compare it as text.
 */
package com.telsalor.brainzorg.Model;

import com.google.gson.annotations.SerializedName;

public class sub_category_response {

    @SerializedName("Sub_Category_ID")
    private String Sub_Category_ID;
    @SerializedName("Sub_Category_Name")
    private String Sub_Category_Name;
    @SerializedName("Is_topic")
    private String Is_topic;
    @SerializedName("Sub_Category_Icon")
    private String Sub_Category_Icon;
    @SerializedName("Parent_Category_ID")
    private String Parent_Category_ID;
    @SerializedName("Parent_Category_Name")
    private String Parent_Category_Name;

    public String getSub_Category_ID() {
        return Sub_Category_ID;
    }

    public String getSub_Category_Name() {
        return Sub_Category_Name;
    }

    public String getIs_topic() {
        return Is_topic;
    }

    public String getSub_Category_Icon() {
        return Sub_Category_Icon;
    }

    public String getParent_Category_ID() {
        return Parent_Category_ID;
    }

    public String getParent_Category_Name() {
        return Parent_Category_Name;
    }
}
