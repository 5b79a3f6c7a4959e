/*
 * Holds one family task's values as reported: a type and four type codes, the current count, the
 * target, the reward, and the rewarded and claiming flags. isReached works out completion from
 * current and target only, and ignores both flags.
 */
package com.ixdevex.uplive.family.model;

public class FamilyTaskModel {
    private int type;
    private int inviteType;
    private int checkinType;
    private int watchType;
    private int giftType;
    private long current;
    private long target;
    private long reward;
    private boolean rewarded;
    /**
     * Stored only in this object and never checked against rewarded; the setters accept any pair
     * of values.
     */
    private boolean claiming;

    public FamilyTaskModel() {
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getInviteType() {
        return this.inviteType;
    }

    public void setInviteType(int inviteType) {
        this.inviteType = inviteType;
    }

    public int getCheckinType() {
        return this.checkinType;
    }

    public void setCheckinType(int checkinType) {
        this.checkinType = checkinType;
    }

    public int getWatchType() {
        return this.watchType;
    }

    public void setWatchType(int watchType) {
        this.watchType = watchType;
    }

    public int getGiftType() {
        return this.giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public long getCurrent() {
        return this.current;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    public long getTarget() {
        return this.target;
    }

    public void setTarget(long target) {
        this.target = target;
    }

    public long getReward() {
        return this.reward;
    }

    public void setReward(long reward) {
        this.reward = reward;
    }

    public boolean isRewarded() {
        return this.rewarded;
    }

    public void setRewarded(boolean rewarded) {
        this.rewarded = rewarded;
    }

    public boolean isClaiming() {
        return this.claiming;
    }

    public void setClaiming(boolean claiming) {
        this.claiming = claiming;
    }

    /** The task's goal is met once the current count reaches the target. */
    public boolean isReached() {
        // A target of 0 or less never counts as reached, so an unset task is not complete. For
        // example, current 5 with target 5 is reached, current 4 is not, and current 3 with target
        // 0 is not.
        return target > 0L && current >= target;
    }
}
