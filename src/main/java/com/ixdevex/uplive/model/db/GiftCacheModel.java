/*
 * Holds a giftResponse string together with sence, a country code, ext and an update time, plus a
 * boxed Long id that neither constructor sets, so it stays null until setId.
 */
package com.ixdevex.uplive.model.db;

public class GiftCacheModel {
    private Long id;
    private long sence;
    private String countryCode;
    private String giftResponse;
    private String ext;
    private long updateTime;

    public GiftCacheModel() {
    }

    /**
     * countryCode comes last, after updateTime, unlike the field order; giftResponse and ext are
     * both Strings, so swapping those two arguments still compiles.
     */
    public GiftCacheModel(long sence, String giftResponse, String ext, long updateTime, String countryCode) {
        this.sence = sence;
        this.giftResponse = giftResponse;
        this.ext = ext;
        this.updateTime = updateTime;
        this.countryCode = countryCode;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getSence() {
        return this.sence;
    }

    public void setSence(long sence) {
        this.sence = sence;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getGiftResponse() {
        return this.giftResponse;
    }

    public void setGiftResponse(String giftResponse) {
        this.giftResponse = giftResponse;
    }

    public String getExt() {
        return this.ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Prints only sence, countryCode and updateTime, leaving out id, giftResponse and ext; a
        // null countryCode prints as the text null.
        return "GiftCacheModel{sence=" + sence + ", countryCode=" + countryCode + ", updateTime=" + updateTime + "}";
    }
}
