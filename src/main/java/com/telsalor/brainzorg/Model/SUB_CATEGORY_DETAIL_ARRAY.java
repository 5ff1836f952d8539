/*
 * Holds a subcategory id, name, topic id and a nested list, with @SerializedName giving the JSON
 * key Gson uses for each field. The class implements Parcelable so an instance can be written to a
 * Parcel and rebuilt from one. writeToParcel writes the three strings and the protected
 * constructor reads them back in that same order; the nested list is not written, so a rebuilt
 * copy has it null.
 */
package com.telsalor.brainzorg.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SUB_CATEGORY_DETAIL_ARRAY implements Parcelable {

    @SerializedName("SUB_CATEGORY_ID")
    private String SUB_CATEGORY_ID;
    @SerializedName("SUB_CATEGORY_NAME")
    private String SUB_CATEGORY_NAME;
    @SerializedName("TOPIC_ID")
    private String TOPIC_ID;
    @SerializedName("SUB_SUB_CATEGORY_DETAIL_ARRAY")
    private ArrayList<SUB_SUB_CATEGORY_DETAIL_ARRAY> SUB_SUB_CATEGORY_DETAIL_ARRAY;

    public String getSUB_CATEGORY_ID() {
        return SUB_CATEGORY_ID;
    }

    public void setSUB_CATEGORY_ID(String SUB_CATEGORY_ID) {
        this.SUB_CATEGORY_ID = SUB_CATEGORY_ID;
    }

    public String getSUB_CATEGORY_NAME() {
        return SUB_CATEGORY_NAME;
    }

    public String getTOPIC_ID() {
        return TOPIC_ID;
    }

    public ArrayList<SUB_SUB_CATEGORY_DETAIL_ARRAY> getSUB_SUB_CATEGORY_DETAIL_ARRAY() {
        return SUB_SUB_CATEGORY_DETAIL_ARRAY;
    }


    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the constructor; swapping two lines would
        // put each value in the wrong field.
        dest.writeString(this.SUB_CATEGORY_ID);
        dest.writeString(this.SUB_CATEGORY_NAME);
        dest.writeString(this.TOPIC_ID);

    }


    protected SUB_CATEGORY_DETAIL_ARRAY(Parcel in) {
        this.SUB_CATEGORY_ID = in.readString();
        this.SUB_CATEGORY_NAME = in.readString();
        this.TOPIC_ID = in.readString();

    }

    public static final Parcelable.Creator<SUB_CATEGORY_DETAIL_ARRAY> CREATOR = new Parcelable.Creator<SUB_CATEGORY_DETAIL_ARRAY>() {
        @Override
        public SUB_CATEGORY_DETAIL_ARRAY createFromParcel(Parcel source) {
            return new SUB_CATEGORY_DETAIL_ARRAY(source);
        }

        @Override
        public SUB_CATEGORY_DETAIL_ARRAY[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new SUB_CATEGORY_DETAIL_ARRAY[size];
        }
    };
}
