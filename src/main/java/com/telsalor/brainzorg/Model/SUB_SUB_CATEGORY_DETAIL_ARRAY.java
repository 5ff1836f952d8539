/*
 * Gson model of a subcategory node whose list field has this same class as its element type, so
 * the JSON can nest subcategories to any depth.
 */
package com.telsalor.brainzorg.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SUB_SUB_CATEGORY_DETAIL_ARRAY {

    @SerializedName("SUB_CATEGORY_ID")
    private String SUB_CATEGORY_ID;

    @SerializedName("SUB_CATEGORY_NAME")
    private String SUB_CATEGORY_NAME;

    /**
     * The element type refers back to this class. An absent key leaves the list null rather than
     * empty.
     */
    @SerializedName("SUB_SUB_CATEGORY_DETAIL_ARRAY")
    private ArrayList<SUB_SUB_CATEGORY_DETAIL_ARRAY> SUB_SUB_CATEGORY_DETAIL_ARRAY;

    @SerializedName("TOPIC_ID")
    private String TOPIC_ID;

    public String getSUB_CATEGORY_ID()
    {
        return SUB_CATEGORY_ID;
    }

    public String getSUB_CATEGORY_NAME()
    {
        return SUB_CATEGORY_NAME;
    }
    public ArrayList<SUB_SUB_CATEGORY_DETAIL_ARRAY> getSUB_SUB_CATEGORY_DETAIL_ARRAY() {
        return SUB_SUB_CATEGORY_DETAIL_ARRAY;
    }

    public String getTOPIC_ID()
    {
        return TOPIC_ID;
    }
    /**
     * This is the only setter. It lets a caller overwrite the parsed id after binding.
     */
    public void setSUB_CATEGORY_ID(String SUB_CATEGORY_ID) {
        this.SUB_CATEGORY_ID = SUB_CATEGORY_ID;
    }
}
