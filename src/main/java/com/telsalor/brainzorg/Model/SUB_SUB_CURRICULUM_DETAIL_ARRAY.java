/*
 * Holds the deepest curriculum entry. It has the same keys as SUB_CURRICULUM_DETAIL_ARRAY, plus
 * three file names keyed by 360, 480 and 720 and a list of CURRICULUM_VIDEO_ARRAY items. Its own
 * CURRICULUM_DETAIL_ARRAY list uses this class as the element type, so nesting can go on below
 * this level. Setters exist only for the three sized file names, so these are the only values a
 * caller can replace once Gson has filled the object. No getter here trims or converts its value.
 */
package com.telsalor.brainzorg.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SUB_SUB_CURRICULUM_DETAIL_ARRAY
{
    /**
     * The three sized names are bound independently from their own keys. Any key missing from the
     * JSON leaves that field null, and the other two are unaffected.
     */
    @SerializedName("CURRICULUM_FILE_NAME_360")
    private String CURRICULUM_FILE_NAME_360;

    @SerializedName("CURRICULUM_FILE_NAME_480")
    private String CURRICULUM_FILE_NAME_480;

    @SerializedName("CURRICULUM_FILE_NAME_720")
    private String CURRICULUM_FILE_NAME_720;

    @SerializedName("CURRICULUM_TYPE")
    private String CURRICULUM_TYPE;

    /**
     * Each array element is bound as a CURRICULUM_VIDEO_ARRAY. The list is null when the key is
     * absent.
     */
    @SerializedName("CURRICULUM_VIDEO_ARRAY")
    private ArrayList<CURRICULUM_VIDEO_ARRAY> CURRICULUM_VIDEO_ARRAY;

    @SerializedName("CURRICULUM_VIDEO_TIME")
    private String CURRICULUM_VIDEO_TIME;

    @SerializedName("Curriculum_is_complete")
    private String Curriculum_is_complete;

    @SerializedName("COURSE_ID")
    private String SUB_COURSE_ID;

    @SerializedName("CURRICULUM_FILE_NAME")
    private String SUB_CURRICULUM_FILE_NAME;

    @SerializedName("CURRICULUM_ID")
    private String SUB_CURRICULUM_ID;

    @SerializedName("CURRICULUM_SECTION_UNIT_NAME")
    private String SUB_CURRICULUM_SECTION_UNIT_NAME;

    @SerializedName("CURRICULUM_TEXT")
    private String SUB_CURRICULUM_TEXT;

    /**
     * This uses the same key as the parent class, but the element type here is this class, so a
     * further nested level parses into the same shape.
     */
    @SerializedName("CURRICULUM_DETAIL_ARRAY")
    private ArrayList<SUB_SUB_CURRICULUM_DETAIL_ARRAY> SUB_SUB_CURRICULUM_DETAIL_ARRAY;

    public String getCURRICULUM_FILE_NAME_360() {
        return CURRICULUM_FILE_NAME_360;
    }

    public String getCURRICULUM_FILE_NAME_480() {
        return CURRICULUM_FILE_NAME_480;
    }

    public String getCURRICULUM_FILE_NAME_720() {
        return CURRICULUM_FILE_NAME_720;
    }

    public String getCURRICULUM_TYPE()
    {
        return CURRICULUM_TYPE;
    }

    public ArrayList<CURRICULUM_VIDEO_ARRAY> getCURRICULUM_VIDEO_ARRAY() {
        return CURRICULUM_VIDEO_ARRAY;
    }

    public String getCURRICULUM_VIDEO_TIME() {
        return CURRICULUM_VIDEO_TIME;
    }

    public String getCurriculum_is_complete()
    {
        return Curriculum_is_complete;
    }

    public String getSUB_COURSE_ID()
    {
        return SUB_COURSE_ID;
    }

    public String getSUB_CURRICULUM_FILE_NAME()
    {
        return SUB_CURRICULUM_FILE_NAME;
    }

    public String getSUB_CURRICULUM_ID()
    {
        return SUB_CURRICULUM_ID;
    }

    public String getSUB_CURRICULUM_SECTION_UNIT_NAME()
    {
        // Unlike SUB_CURRICULUM_DETAIL_ARRAY, this returns the raw value, so it can be null and
        // may keep surrounding whitespace.
        return SUB_CURRICULUM_SECTION_UNIT_NAME;
    }

    public String getSUB_CURRICULUM_TEXT()
    {
        return SUB_CURRICULUM_TEXT;
    }

    public ArrayList<SUB_SUB_CURRICULUM_DETAIL_ARRAY> getSUB_SUB_CURRICULUM_DETAIL_ARRAY() {
        return SUB_SUB_CURRICULUM_DETAIL_ARRAY;
    }

    /**
     * Overwrites the parsed value. No check is made, so null or empty input is stored as given.
     */
    public void setCURRICULUM_FILE_NAME_360(String CURRICULUM_FILE_NAME_360) {
        this.CURRICULUM_FILE_NAME_360 = CURRICULUM_FILE_NAME_360;
    }

    public void setCURRICULUM_FILE_NAME_480(String CURRICULUM_FILE_NAME_480) {
        this.CURRICULUM_FILE_NAME_480 = CURRICULUM_FILE_NAME_480;
    }

    public void setCURRICULUM_FILE_NAME_720(String CURRICULUM_FILE_NAME_720) {
        this.CURRICULUM_FILE_NAME_720 = CURRICULUM_FILE_NAME_720;
    }
}
