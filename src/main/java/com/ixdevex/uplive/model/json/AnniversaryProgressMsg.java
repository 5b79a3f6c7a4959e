/*
 * Holds a progress update: a current full count, a wait time, and a gift given as its type, id and
 * amount. It has plain accessors and no logic.
 */
package com.ixdevex.uplive.model.json;

public class AnniversaryProgressMsg {
    private int currentFullCount;
    private int waitTime;
    /**
     * giftType and giftId are boxed Integers, so a missing gift type or id stays null, while the
     * int fields fall back to 0.
     */
    private Integer giftType;
    private Integer giftId;
    private int num;

    public AnniversaryProgressMsg() {
    }

    public int getCurrentFullCount() {
        return this.currentFullCount;
    }

    public void setCurrentFullCount(int currentFullCount) {
        this.currentFullCount = currentFullCount;
    }

    public int getWaitTime() {
        return this.waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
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
