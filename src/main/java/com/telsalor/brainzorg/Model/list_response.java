/*
 * Holds one category list entry with icon, id, name, child flag, topic flag and topic id, all
 * bound from JSON. It also has an int image that only the constructor sets.
 */
package com.telsalor.brainzorg.Model;

import com.google.gson.annotations.SerializedName;

public class list_response
{
    /**
     * This field has no SerializedName annotation and is package-private, and only the constructor
     * assigns it.
     */
    int image;

    @SerializedName("CATEGORY_ICON")
    private String CATEGORY_ICON;

    @SerializedName("Category_ID")
    private String Category_ID;

    @SerializedName("category_has_child")
    private String category_has_child;

    @SerializedName("Category_Name")
    private String Category_Name;

    @SerializedName("Is_topic")
    private String Is_topic;

    @SerializedName("Topic_Id")
    private String Topic_Id;


    /**
     * This is the only constructor. The annotated fields start null here and get values only from
     * parsing or from setCategory_ID.
     */
    public list_response(int image)
    {
        this.image = image;
    }

    public String getCATEGORY_ICON()
    {
        return CATEGORY_ICON;
    }

    public String getCategory_ID()
    {
        return Category_ID;
    }

    public String getCategory_Name()
    {
        return Category_Name;
    }

    public String getCategory_has_child()
    {
        return category_has_child;
    }

    public int getImage()
    {
        return image;
    }

    public String getIs_topic()
    {
        return Is_topic;
    }

    public String getTopic_Id()
    {
        return Topic_Id;
    }

    /**
     * This is the only setter. It overwrites the parsed category id with whatever is passed,
     * including null.
     */
    public void setCategory_ID(String Category_ID)
    {
        this.Category_ID = Category_ID;
    }
}
