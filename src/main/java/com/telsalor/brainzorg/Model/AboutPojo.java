/*
 * Carries five text values side by side as independent string fields with getters and setters.
 * Nothing checks or transforms them, and each reads as null until it is set.
 */
package com.telsalor.brainzorg.Model;

public class AboutPojo {

    /**
     * Each setter parameter has the same name as its field, so the this. prefix is what makes each
     * assignment reach the field rather than the parameter.
     */
    private String WelcomeVideo;
    private String WelcomeNote;
    private String TermCondition;
    private String PrivacyPolicy;
    private String AboutUs;

    public String getWelcomeVideo() {
        return WelcomeVideo;
    }

    public void setWelcomeVideo(String WelcomeVideo) {
        this.WelcomeVideo = WelcomeVideo;
    }

    public String getWelcomeNote() {
        return WelcomeNote;
    }

    public void setWelcomeNote(String WelcomeNote) {
        this.WelcomeNote = WelcomeNote;
    }

    public String getTermCondition() {
        return TermCondition;
    }

    public void setTermCondition(String TermCondition) {
        this.TermCondition = TermCondition;
    }

    public String getPrivacyPolicy() {
        return PrivacyPolicy;
    }

    public void setPrivacyPolicy(String PrivacyPolicy) {
        this.PrivacyPolicy = PrivacyPolicy;
    }

    public String getAboutUs() {
        return AboutUs;
    }

    public void setAboutUs(String AboutUs) {
        this.AboutUs = AboutUs;
    }
}
