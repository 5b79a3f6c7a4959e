package com.ixdevex.uplive.model.json;

/** A combo webp gift carried on a gift message (extra key 16): the gift it plays. */
public class CommonboWebpGiftInfo {
    private int giftId;

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    @Override
    public String toString() {
        return "CommonboWebpGiftInfo{giftId=" + giftId + "}";
    }
}
