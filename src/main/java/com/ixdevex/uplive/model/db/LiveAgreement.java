/*
 * A plain bean pairing a country string with a url string, both null until set, with getters and
 * setters only.
 */
package com.ixdevex.uplive.model.db;

public class LiveAgreement {
    private String country;
    private String url;

    public LiveAgreement() {
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
