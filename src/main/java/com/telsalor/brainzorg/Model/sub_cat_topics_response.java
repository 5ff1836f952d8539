/*
 * Holds a category's id, name and sub-category list from JSON and can travel through an Android
 * Parcel, though only the id and name are parcelled.
 */
package com.telsalor.brainzorg.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class sub_cat_topics_response implements Parcelable {

    @SerializedName("CATEGORY_ID")
    private String CATEGORY_ID;
    @SerializedName("CATEGORY_NAME")
    private String CATEGORY_NAME;
    /**
     * Bound from the key "SUB_CATEGORY_DETAIL_ARRAY". It is never written to a Parcel, so a copy
     * made by CREATOR has this list null.
     */
    @SerializedName("SUB_CATEGORY_DETAIL_ARRAY")
    private ArrayList<SUB_CATEGORY_DETAIL_ARRAY> SUB_CATEGORY_ARRAY;


    public String getCATEGORY_ID() {
        return CATEGORY_ID;
    }

    public String getCATEGORY_NAME() {
        return CATEGORY_NAME;
    }

    public ArrayList<SUB_CATEGORY_DETAIL_ARRAY> getSUB_CATEGORY_ARRAY() {
        return SUB_CATEGORY_ARRAY;
    }



    /**
     * Reads the two strings in the order writeToParcel writes them, id then name. Changing either
     * order alone swaps the values or misreads them.
     */
    protected sub_cat_topics_response(Parcel in) {
        CATEGORY_ID = in.readString();
        CATEGORY_NAME = in.readString();
    }

    public static final Creator<sub_cat_topics_response> CREATOR = new Creator<sub_cat_topics_response>() {
        @Override
        public sub_cat_topics_response createFromParcel(Parcel in) {
            return new sub_cat_topics_response(in);
        }

        @Override
        public sub_cat_topics_response[] newArray(int size) {
            return new sub_cat_topics_response[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CATEGORY_ID);
        dest.writeString(CATEGORY_NAME);
    }

    public void setCATEGORY_ID(String CATEGORY_ID) {
        this.CATEGORY_ID = CATEGORY_ID;
    }

}
