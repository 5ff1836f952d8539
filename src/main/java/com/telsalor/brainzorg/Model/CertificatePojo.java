package com.telsalor.brainzorg.Model;

/**
 * Holds a single URL string, null when the key is absent.
 */
public class CertificatePojo {

    private String URL;

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
