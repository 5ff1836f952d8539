/*
 * Holds one curriculum entry parsed from JSON, and a list of deeper entries of the type
 * SUB_SUB_CURRICULUM_DETAIL_ARRAY. The class has no setters, so every value comes from reflective
 * Gson binding through the SerializedName keys. Callers read it through getters. Only the section
 * unit name getter changes the stored value before returning it.
 */
package com.telsalor.brainzorg.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SUB_CURRICULUM_DETAIL_ARRAY
{

    @SerializedName("CURRICULUM_TYPE")
    private String CURRICULUM_TYPE;

    @SerializedName("CURRICULUM_VIDEO_TIME")
    private String CURRICULUM_VIDEO_TIME;

    @SerializedName("Curriculum_is_complete")
    private String Curriculum_is_complete;

    /**
     * The JSON key "COURSE_ID" is bound to a field with a SUB_ prefix. The annotation string, not
     * the field name, decides the binding, so renaming the field keeps it working but editing the
     * string does not.
     */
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
     * Gson fills each element of the nested array as a SUB_SUB_CURRICULUM_DETAIL_ARRAY. If the key
     * is absent, the list stays null.
     */
    @SerializedName("CURRICULUM_DETAIL_ARRAY")
    private ArrayList<SUB_SUB_CURRICULUM_DETAIL_ARRAY> SUB_SUB_CURRICULUM_DETAIL_ARRAY;

    @SerializedName("TotalSection")
    private String TotalSection;

    public String getCURRICULUM_TYPE()
    {
        return CURRICULUM_TYPE;
    }

    public String getCURRICULUM_VIDEO_TIME()
    {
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
        // Concatenating with "" turns a null field into the text "null", so this getter never
        // returns null. The trim then strips surrounding whitespace, so " Unit 1 " becomes "Unit
        // 1".
        return (SUB_CURRICULUM_SECTION_UNIT_NAME+"").trim();
    }

    public String getSUB_CURRICULUM_TEXT()
    {
        return SUB_CURRICULUM_TEXT;
    }

    public ArrayList<SUB_SUB_CURRICULUM_DETAIL_ARRAY> getSUB_SUB_CURRICULUM_DETAIL_ARRAY() {
        return SUB_SUB_CURRICULUM_DETAIL_ARRAY;
    }

    public String getTotalSection()
    {
        return TotalSection;
    }
}
