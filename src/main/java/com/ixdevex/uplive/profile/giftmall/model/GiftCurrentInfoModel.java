/*
 * Holds one gift's totals for a user: its id, name, image and icon urls, a unit price and a count,
 * marked Serializable so the object can be written as a whole. The count starts at zero and grows
 * only through updateGiftCount or a direct setCount.
 */
package com.ixdevex.uplive.profile.giftmall.model;

import java.io.Serializable;

public class GiftCurrentInfoModel implements Serializable {
    private long uid;
    private long giftId;
    private String giftName;
    private String giftUrl;
    private String iconUrl;
    private long price;
    private long count;

    public GiftCurrentInfoModel() {
    }

    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getGiftId() {
        return this.giftId;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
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

    public String getIconUrl() {
        return this.iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public long getPrice() {
        return this.price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getCount() {
        return this.count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    /** Sets the gift id (the same as {@link #setGiftId(long)}). */
    public void setGifId(long gifId) {
        this.giftId = gifId;
    }

    /** Adds the gifts a record reports to this gift's count. */
    public void updateGiftCount(long giftCount) {
        // Adds with no bounds check: count 5 and giftCount 3 give 8, a negative giftCount lowers
        // the count, and a sum past Long.MAX_VALUE wraps to a negative number.
        this.count += giftCount;
    }
}
