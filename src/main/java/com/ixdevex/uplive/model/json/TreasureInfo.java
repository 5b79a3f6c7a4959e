/*
 * Holds one treasure entry as a mutable bean with a toString for logging. It has a target gift id,
 * a transaction id, an int action, a long time left and a sequence.
 */
package com.ixdevex.uplive.model.json;

public class TreasureInfo {
    private long targetGiftId;
    private String targetTransactionId;
    private int action;
    /**
     * Stored as given; the class neither counts it down nor fixes its unit.
     */
    private long timeLeft;
    private int sequence;

    public TreasureInfo() {
    }

    public long getTargetGiftId() {
        return this.targetGiftId;
    }

    public void setTargetGiftId(long targetGiftId) {
        this.targetGiftId = targetGiftId;
    }

    public String getTargetTransactionId() {
        return this.targetTransactionId;
    }

    public void setTargetTransactionId(String targetTransactionId) {
        this.targetTransactionId = targetTransactionId;
    }

    public int getAction() {
        return this.action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public long getTimeLeft() {
        return this.timeLeft;
    }

    public void setTimeLeft(long timeLeft) {
        this.timeLeft = timeLeft;
    }

    public int getSequence() {
        return this.sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    @Override
    public String toString() {
        // targetTransactionId is left out, so two entries that differ only in it print the same.
        return "TreasureInfo{targetGiftId=" + targetGiftId + ", action=" + action + ", timeLeft=" + timeLeft + ", sequence=" + sequence + "}";
    }
}
