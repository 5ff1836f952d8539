/*
 * Holds one top-level curriculum section. Its CURRICULUM_DETAIL_ARRAY key yields
 * SUB_CURRICULUM_DETAIL_ARRAY items, which in turn hold SUB_SUB_CURRICULUM_DETAIL_ARRAY items. The
 * result is a tree at least three levels deep, built by a single Gson parse. There are only
 * getters.
 */
package com.telsalor.brainzorg.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class curriculam
{

    @SerializedName("COURSE_ID")
    private String COURSE_ID;

    @SerializedName("CURRICULUM_FILE_NAME")
    private String CURRICULUM_FILE_NAME;

    @SerializedName("CURRICULUM_ID")
    private String CURRICULUM_ID;

    @SerializedName("CURRICULUM_SECTION_UNIT_NAME")
    private String CURRICULUM_SECTION_UNIT_NAME;

    @SerializedName("CURRICULUM_TEXT")
    private String CURRICULUM_TEXT;

    @SerializedName("CURRICULUM_TYPE")
    private String CURRICULUM_TYPE;


    @SerializedName("CURRICULUM_VIDEO_TIME")
    private String CURRICULUM_VIDEO_TIME;


    /**
     * The same JSON key appears at each level of the tree. The declaring class decides which
     * element type Gson builds, and an absent key leaves the list null.
     */
    @SerializedName("CURRICULUM_DETAIL_ARRAY")
    private ArrayList<SUB_CURRICULUM_DETAIL_ARRAY> SUB_CURRICULUM_DETAIL_ARRAY;

    @SerializedName("TotalSection")
    private String TotalSection;

    public String getCOURSE_ID()
    {
        return COURSE_ID;
    }
    public String getCURRICULUM_FILE_NAME()
    {
        return CURRICULUM_FILE_NAME;
    }
    public String getCURRICULUM_ID()
    {
        return CURRICULUM_ID;
    }
    public String getCURRICULUM_SECTION_UNIT_NAME()
    {
        // Unlike SUB_CURRICULUM_DETAIL_ARRAY, this returns the raw value without trimming or
        // converting null.
        return CURRICULUM_SECTION_UNIT_NAME;
    }
    public String getCURRICULUM_TEXT()
    {
        return CURRICULUM_TEXT;
    }
    public String getCURRICULUM_TYPE()
    {
        return CURRICULUM_TYPE;
    }
    public String getCURRICULUM_VIDEO_TIME()
    {
        return CURRICULUM_VIDEO_TIME;
    }

    public ArrayList<SUB_CURRICULUM_DETAIL_ARRAY> getSUB_CURRICULUM_DETAIL_ARRAY() {
        return SUB_CURRICULUM_DETAIL_ARRAY;
    }

    public String getTotalSection()
    {
        return TotalSection;
    }
}
