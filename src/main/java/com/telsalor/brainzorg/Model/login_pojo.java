/*
 * Carries one learner's login profile as plain string properties, each read and written only
 * through its own getter and setter pair. No field is validated, converted or derived from
 * another. Whatever a setter receives, including null or an empty string, comes back unchanged
 * from the matching getter. Fields carry no Gson annotations, so reflective binding under default
 * naming needs JSON keys spelled exactly as these field names, such as "Lerrner_Id" or
 * "WishlistCount".
 */
package com.telsalor.brainzorg.Model;

public class login_pojo {
    private String uname;
    private String LImage;
    private String headline;
    private String def_language;
    private String WishlistCount;
    private String ShortName;
    private String biography;
    private String Shareurl;
    private String Institute;
    private String fullname;
    private String login_msg;
    private String Lerrner_Id;
    private String pwd;
    private String status;

    public String getBiography() {
        return biography;
    }

    public String getDef_language() {
        return def_language;
    }

    public String getFullname() {
        return fullname;
    }

    public String getHeadline() {
        return headline;
    }

    public String getInstitute() {
        return Institute;
    }

    public String getLImage() {
        return LImage;
    }

    public String getLerrner_Id() {
        return Lerrner_Id;
    }

    public String getLogin_msg() {
        return login_msg;
    }

    public String getPwd() {
        return pwd;
    }

    public String getShareurl() {
        return Shareurl;
    }

    public String getShortName() {
        return ShortName;
    }

    public String getStatus() {
        return status;
    }

    public String getUname() {
        return uname;
    }

    public String getWishlistCount() {
        return WishlistCount;
    }

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public void setDef_language(String def_language) {
        this.def_language = def_language;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    /**
     * Assigns without "this." because the parameter differs from the field only by case (institute
     * versus Institute). Renaming the parameter to Institute would turn this line into a
     * self-assignment and leave the field unset. setLerrner_Id, setShareurl, setShortName and
     * setWishlistCount follow the same pattern.
     */
    public void setInstitute(String institute) {
        Institute = institute;
    }

    public void setLImage(String LImage) {
        this.LImage = LImage;
    }

    public void setLerrner_Id(String lerrner_Id) {
        Lerrner_Id = lerrner_Id;
    }

    public void setLogin_msg(String login_msg) {
        this.login_msg = login_msg;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setShareurl(String shareurl) {
        Shareurl = shareurl;
    }

    public void setShortName(String shortName) {
        ShortName = shortName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setWishlistCount(String wishlistCount) {
        WishlistCount = wishlistCount;
    }
}
