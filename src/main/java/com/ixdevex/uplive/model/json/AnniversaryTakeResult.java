/*
 * Holds the gift a take returns as a type, an id and a number, the same three fields that close
 * AnniversaryProgressMsg. It has no logic.
 */
package com.ixdevex.uplive.model.json;

public class AnniversaryTakeResult {
    /**
     * Boxed so that absence reads as null, while num defaults to 0.
     */
    private Integer giftType;
    private Integer giftId;
    private int num;

    public AnniversaryTakeResult() {
    }

    public Integer getGiftType() {
        return this.giftType;
    }

    public void setGiftType(Integer giftType) {
        this.giftType = giftType;
    }

    public Integer getGiftId() {
        return this.giftId;
    }

    public void setGiftId(Integer giftId) {
        this.giftId = giftId;
    }

    public int getNum() {
        return this.num;
    }

    public void setNum(int num) {
        this.num = num;
    }

}
