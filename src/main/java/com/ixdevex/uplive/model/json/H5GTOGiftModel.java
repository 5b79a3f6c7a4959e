/*
 * Carries one gift's details as a plain bean: ids, counts, a name and a big picture URL. It has
 * getters and setters and does no checks on the values.
 */
package com.ixdevex.uplive.model.json;

public class H5GTOGiftModel {
    private long sendtoUid;
    private long giftId;
    /**
     * Stored and read back unchanged; nothing here ties numContinuous to giftAmount or to
     * isContinuous.
     */
    private int numContinuous;
    private int giftAmount;
    /**
     * Public and written directly, since it has no setter; Java keeps fields and methods in
     * separate namespaces, so this field and isContinuous() can share the name.
     */
    public boolean isContinuous;
    private String giftName;
    private String giftBigPicUrl;

    public H5GTOGiftModel() {
    }

    public long getSendtoUid() {
        return this.sendtoUid;
    }

    public void setSendtoUid(long sendtoUid) {
        this.sendtoUid = sendtoUid;
    }

    public long getGiftId() {
        return this.giftId;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public int getNumContinuous() {
        return this.numContinuous;
    }

    public void setNumContinuous(int numContinuous) {
        this.numContinuous = numContinuous;
    }

    public int getGiftAmount() {
        return this.giftAmount;
    }

    public void setGiftAmount(int giftAmount) {
        this.giftAmount = giftAmount;
    }

    public String getGiftName() {
        return this.giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftBigPicUrl() {
        return this.giftBigPicUrl;
    }

    public void setGiftBigPicUrl(String giftBigPicUrl) {
        this.giftBigPicUrl = giftBigPicUrl;
    }

    public boolean isContinuous() {
        return isContinuous;
    }
}
