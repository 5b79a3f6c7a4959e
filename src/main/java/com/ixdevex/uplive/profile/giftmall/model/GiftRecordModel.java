/*
 * One gift record: a gift's id, name, image URL, price and count, plus a send flag and a uid.
 * GiftRecordsHolder turns each record into a grid cell. It copies gifId, name, price and count,
 * and uses the URL as both the gift URL and the icon URL; uid and send are not copied.
 */
package com.ixdevex.uplive.profile.giftmall.model;

import java.io.Serializable;

public class GiftRecordModel implements Serializable {
    /**
     * There is a setter but no getter, so nothing outside the class can read this value back.
     */
    private long uid;
    private long gifId;
    private String giftName;
    private String giftUrl;
    private long price;
    private long giftCount;
    private boolean send;

    public GiftRecordModel() {
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getGifId() {
        return this.gifId;
    }

    public void setGifId(long gifId) {
        this.gifId = gifId;
    }

    public String getGiftName() {
        return this.giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftUrl() {
        return this.giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public long getPrice() {
        return this.price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getGiftCount() {
        return this.giftCount;
    }

    public void setGiftCount(long giftCount) {
        this.giftCount = giftCount;
    }

    public boolean isSend() {
        return this.send;
    }

    public void setSend(boolean send) {
        this.send = send;
    }

}
