/*
 * Holds one course entry from a course listing as Gson reads it, with each field tied to a JSON
 * key by @SerializedName. All values stay strings, including ids, prices, ratings and flags. Only
 * Enroll_id and Iswishlist can be changed after parsing.
 */
package com.telsalor.brainzorg.Model;

import com.google.gson.annotations.SerializedName;

public class popularcoursespojo {


    @SerializedName("SrNo")
    private String SrNo;
    @SerializedName("COURSE_IS_CERTIFICATE")
    private String COURSE_IS_CERTIFICATE;
    /**
     * The key is "Total_Rate" but the field and getter say TotalRating. Renaming the field keeps
     * binding working, while changing the annotation value breaks it.
     */
    @SerializedName("Total_Rate")
    private String TotalRating;
    @SerializedName("Course_image")
    private String Course_image;
    @SerializedName("course_fee")
    private String course_fee;
    @SerializedName("COURSE_ID")
    private String COURSE_ID;
    @SerializedName("COURSE_COMMERCIAL")
    private String COURSE_COMMERCIAL;
    @SerializedName("RatingStar")
    private String RatingStar;
    @SerializedName("IsEnroll")
    private String IsEnroll;
    /**
     * This is the only unannotated field, and it has a setter, so callers can assign it after
     * parsing. Gson still maps it by the exact name "Enroll_id".
     */
    private String Enroll_id;
    @SerializedName("COURSE_NAME")
    private String COURSE_NAME;
    @SerializedName("COURSE_URL_NAME")
    private String COURSE_URL_NAME;
    @SerializedName("CATEGORY_NAME")
    private String CATEGORY_NAME;
    @SerializedName("ShareUrl")
    private String ShareUrl;
    @SerializedName("COURSE_PRISE")
    private String COURSE_PRISE;
    @SerializedName("COURSE_SHORT_DESCRIPTION")
    private String COURSE_SHORT_DESCRIPTION;
    @SerializedName("Iswishlist")
    private String Iswishlist;
    @SerializedName("TOTAL_COURSE")
    private String TOTAL_COURSE;
    @SerializedName("TOPIC_NAME")
    private String TOPIC_NAME;

    public String getSrNo() {
        return SrNo;
    }

    public String getCOURSE_IS_CERTIFICATE() {
        return COURSE_IS_CERTIFICATE;
    }

    public String getTotalRating() {
        return TotalRating;
    }

    public String getCourse_image() {
        return Course_image;
    }

    public String getCourse_fee() {
        return course_fee;
    }

    public String getCOURSE_ID() {
        return COURSE_ID;
    }

    /**
     * Concatenating with "" turns a missing value into the four-letter string "null" rather than a
     * null reference, so callers can call equals on the result without a null check. For example,
     * a reply lacking COURSE_COMMERCIAL yields "null".
     */
    public String getCOURSE_COMMERCIAL() {
        return "" + COURSE_COMMERCIAL;
    }

    public String getRatingStar() {
        return RatingStar;
    }

    /**
     * Uses the same "" prefix as getCOURSE_COMMERCIAL: an absent IsEnroll comes back as "null",
     * never as a null reference.
     */
    public String getIsEnroll() {
        return "" + IsEnroll;
    }

    public String getEnroll_id() {
        return Enroll_id;
    }

    public void setEnroll_id(String enroll_id) {
        Enroll_id = enroll_id;
    }

    public String getCOURSE_NAME() {
        return COURSE_NAME;
    }

    public String getCOURSE_URL_NAME() {
        return COURSE_URL_NAME;
    }

    public String getCATEGORY_NAME() {
        return CATEGORY_NAME;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public String getCOURSE_PRISE() {
        return COURSE_PRISE;
    }

    public String getCOURSE_SHORT_DESCRIPTION() {
        return COURSE_SHORT_DESCRIPTION;
    }

    public String getIswishlist() {
        return Iswishlist;
    }

    /**
     * Apart from setEnroll_id, this is the only setter, so Iswishlist is the only annotated field
     * whose parsed value can be replaced in place.
     */
    public void setIswishlist(String Iswishlist) {
        this.Iswishlist = Iswishlist;
    }

    public String getTOTAL_COURSE() {
        return TOTAL_COURSE;
    }

    public String getTOPIC_NAME() {
        return TOPIC_NAME;
    }
}
