/*
 * Holds the login reply as Gson parses it, with each field bound to the JSON key in its
 * @SerializedName. The class has no setters, so values come only from parsing or from the
 * constructor. Several keys differ only in case or spelling and land in separate fields, so
 * callers must pick the getter that matches the key the server actually sent.
 */
package com.telsalor.brainzorg.Model;

import com.google.gson.annotations.SerializedName;

public class login_response {

    @SerializedName("biography")
    private String biography;
    /**
     * Key "Lerrner_Id" lands here and is read by getLearner_id. Key "Learner_id" lands in
     * Learnner_id and is read by getLearnner_id. The two values are never copied into each other.
     */
    @SerializedName("Lerrner_Id")
    private String Learner_id;
    @SerializedName("WishlistCount")
    private String WishlistCount;
    @SerializedName("pwd")
    private String pwd;
    @SerializedName("ShortName")
    private String ShortName;
    @SerializedName("fullname")
    private String fullname;
    @SerializedName("Language_name")
    private String Language_name;
    @SerializedName("Learner_id")
    private String Learnner_id;
    @SerializedName("Institute_name")
    private String Institute_name;
    @SerializedName("Learner_email")
    private String Learner_email;
    @SerializedName("Learner_Name")
    private String Learner_Name;
    @SerializedName("status")
    private String status;
    @SerializedName("login_msg")
    private String login_msg;
    @SerializedName("def_language")
    private String def_language;
    @SerializedName("Institute")
    private String Institute;
    @SerializedName("Language_id")
    private String Language_id;
    @SerializedName("uname")
    private String uname;
    @SerializedName("Shareurl")
    private String Shareurl;
    @SerializedName("LImage")
    private String LImage;
    /**
     * Keys "status" and "Status" are separate fields: getstatus reads the lowercase one and
     * getStatus reads this one.
     */
    @SerializedName("Status")
    private String Status;
    @SerializedName("Institute_id")
    private String Institute_id;
    @SerializedName("headline")
    private String headline;

    /**
     * Sets only the lowercase status, so an object built here returns that value from getstatus
     * but null from getStatus and from every other getter.
     */
    public login_response(String status) {
        this.status = status;
    }

    public String getBiography() {
        return biography;
    }

    public String getWishlistCount() {
        return WishlistCount;
    }

    public String getPwd() {
        return pwd;
    }

    public String getShortName() {
        return ShortName;
    }

    public String getFullname() {
        return fullname;
    }

    public String getLanguage_name() {
        return Language_name;
    }

    public String getLearnner_id() {
        return Learnner_id;
    }

    public String getInstitute_name() {
        return Institute_name;
    }

    public String getLearner_email() {
        return Learner_email;
    }

    public String getLearner_Name() {
        return Learner_Name;
    }

    public String getLogin_msg() {
        return login_msg;
    }

    public String getDef_language() {
        return def_language;
    }

    public String getInstitute() {
        return Institute;
    }

    public String getLanguage_id() {
        return Language_id;
    }

    public String getUname() {
        return uname;
    }

    public String getShareurl() {
        return Shareurl;
    }

    public String getLearner_id() {
        return Learner_id;
    }

    public String getLImage() {
        return LImage;
    }

    public String getStatus() {
        return Status;
    }

    public String getInstitute_id() {
        return Institute_id;
    }

    public String getHeadline() {
        return headline;
    }
    public String getstatus(){
        return status;
    }
}
