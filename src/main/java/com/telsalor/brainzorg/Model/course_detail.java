/*
 * Gson model for the full details of one course. It covers id, name, short and long descriptions,
 * requirements, outcomes, included items, fee, image and video link, teacher, language and level
 * names, rating, and enrolment and wishlist state. Every field is a String bound through
 * SerializedName, with a matching getter and no setters. Enrolment and wishlist each appear under
 * two separate keys, which are read independently and never merged.
 */
package com.telsalor.brainzorg.Model;

import com.google.gson.annotations.SerializedName;

public class course_detail
{

    /**
     * The keys use mixed case, such as Course_Id, not the COURSE_ID of caurses_response. Gson
     * matches keys case-sensitively, so each class binds only its own spelling.
     */
    @SerializedName("Course_Id")
    private String Course_Id;

    @SerializedName("Course_Include")
    private String Course_Include;

    @SerializedName("Course_fee")
    private String Course_fee;

    @SerializedName("Course_image")
    private String Course_image;

    @SerializedName("Course_is_certificate")
    private String Course_is_certificate;

    @SerializedName("Course_long_description")
    private String Course_long_description;

    @SerializedName("Course_name")
    private String Course_name;

    @SerializedName("Course_outcomes")
    private String Course_outcomes;

    @SerializedName("Course_requirement")
    private String Course_requirement;

    @SerializedName("Course_short_description")
    private String Course_short_description;

    @SerializedName("Course_url_name")
    private String Course_url_name;

    /**
     * Enrolled_status and IsEnroll are filled from different keys, and the class keeps both
     * without comparing them.
     */
    @SerializedName("Enrolled_status")
    private String Enrolled_status;

    @SerializedName("IsEnroll")
    private String IsEnroll;

    @SerializedName("Iswishlist")
    private String Iswishlist;

    @SerializedName("Language_name")
    private String Language_name;

    @SerializedName("Level_name")
    private String Level_name;

    @SerializedName("RatingStar")
    private String RatingStar;

    @SerializedName("teacher_name")
    private String teacher_name;

    /**
     * The rating count key here is Total_Rate, while caurses_response reads TotalRating.
     */
    @SerializedName("Total_Rate")
    private String Total_Rate;


    /**
     * The key is spelled vedio_url, and the getter keeps that spelling.
     */
    @SerializedName("vedio_url")
    private String vedio_url;

    /**
     * Gson fills this separately from Iswishlist, and the class does not keep the two in step.
     */
    @SerializedName("wish_list_status")
    private String wish_list_status;




    public String getCourse_Id() {
        return Course_Id;
    }

    public String getCourse_Include() {
        return Course_Include;
    }

    public String getCourse_fee() {
        return Course_fee;
    }

    public String getCourse_image() {
        return Course_image;
    }

    public String getCourse_is_certificate() {
        return Course_is_certificate;
    }

    public String getCourse_long_description() {
        return Course_long_description;
    }

    public String getCourse_name() {
        return Course_name;
    }

    public String getCourse_outcomes() {
        return Course_outcomes;
    }

    public String getCourse_requirement() {
        return Course_requirement;
    }

    public String getCourse_short_description() {
        return Course_short_description;
    }

    public String getCourse_url_name() {
        return Course_url_name;
    }

    public String getEnrolled_status() {
        return Enrolled_status;
    }

    public String getIsEnroll() {
        return IsEnroll;
    }

    public String getIswishlist() {
        return Iswishlist;
    }

    public String getLanguage_name() {
        return Language_name;
    }

    public String getLevel_name() {
        return Level_name;
    }

    public String getRatingStar() {
        return RatingStar;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getTotal_Rate() {
        return Total_Rate;
    }

    public String getVedio_url() {
        return vedio_url;
    }

    public String getWish_list_status() {
        return wish_list_status;
    }


}
