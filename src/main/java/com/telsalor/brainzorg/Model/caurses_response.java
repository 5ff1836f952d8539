/*
 * Gson model for one course in a listing, with its category, topic, name, price and fee, image,
 * share link, enrolment and wishlist flags, and rating. Every value is a String, including numeric
 * ones and flags, so callers compare or parse text. There are no setters, so values come only from
 * JSON binding.
 */
package com.telsalor.brainzorg.Model;

import com.google.gson.annotations.SerializedName;

public class caurses_response
{

    @SerializedName("CATEGORY_NAME")
    private String CATEGORY_NAME;

    @SerializedName("COURSE_COMMERCIAL")
    private String COURSE_COMMERCIAL;

    @SerializedName("COURSE_ID")
    private String COURSE_ID;

    @SerializedName("COURSE_IS_CERTIFICATE")
    private String COURSE_IS_CERTIFICATE;

    @SerializedName("COURSE_NAME")
    private String COURSE_NAME;

    /**
     * The key is spelled COURSE_PRISE, and the annotation must match the JSON exactly for the
     * field to fill.
     */
    @SerializedName("COURSE_PRISE")
    private String COURSE_PRISE;

    @SerializedName("COURSE_SHORT_DESCRIPTION")
    private String COURSE_SHORT_DESCRIPTION;

    @SerializedName("COURSE_URL_NAME")
    private String COURSE_URL_NAME;

    /**
     * The fee is bound from its own key, separately from COURSE_PRISE. The two are not reconciled
     * here.
     */
    @SerializedName("course_fee")
    private String course_fee;

    @SerializedName("Course_image")
    private String Course_image;

    /**
     * These flags are strings. A missing key leaves null, so calling a method on the getter result
     * can throw a NullPointerException.
     */
    @SerializedName("IsEnroll")
    private String IsEnroll;

    @SerializedName("Iswishlist")
    private String Iswishlist;

    @SerializedName("RatingStar")
    private String RatingStar;

    @SerializedName("ShareUrl")
    private String ShareUrl;

    /**
     * SrNo is text, so a text sort orders "10" before "9".
     */
    @SerializedName("SrNo")
    private String SrNo;

    @SerializedName("TOPIC_NAME")
    private String TOPIC_NAME;

    @SerializedName("TotalRating")
    private String TotalRating;

    public String getCATEGORY_NAME()
    {
        return CATEGORY_NAME;
    }
    public String getCOURSE_COMMERCIAL()
    {
        return COURSE_COMMERCIAL;
    }
    public String getCOURSE_ID()
    {
        return COURSE_ID;
    }
    public String getCOURSE_IS_CERTIFICATE()
    {
        return COURSE_IS_CERTIFICATE;
    }
    public String getCOURSE_NAME()
    {
        return COURSE_NAME;
    }
    public String getCOURSE_PRISE()
    {
        return COURSE_PRISE;
    }
    public String getCOURSE_SHORT_DESCRIPTION()
    {
        return COURSE_SHORT_DESCRIPTION;
    }
    public String getCOURSE_URL_NAME()
    {
        return COURSE_URL_NAME;
    }
    public String getCourse_fee()
    {
        return course_fee;
    }
    public String getCourse_image()
    {
        return Course_image;
    }
    public String getIsEnroll()
    {
        return IsEnroll;
    }
    public String getIswishlist()
    {
        return Iswishlist;
    }
    public String getRatingStar()
    {
        return RatingStar;
    }
    public String getShareUrl()
    {
        return ShareUrl;
    }
    public String getSrNo()
    {
        return SrNo;
    }
    public String getTOPIC_NAME()
    {
        return TOPIC_NAME;
    }
    public String getTotalRating()
    {
        return TotalRating;
    }
}
