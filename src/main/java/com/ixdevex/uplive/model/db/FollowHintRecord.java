/*
 * Pairs a boxed Long uid with a long time; the two-argument constructor sets both, while the empty
 * one leaves uid null and time 0.
 */
package com.ixdevex.uplive.model.db;

public class FollowHintRecord {
    private Long uid;
    private long time;

    public FollowHintRecord() {
    }

    public FollowHintRecord(Long uid, long time) {
        this.uid = uid;
        this.time = time;
    }

    public Long getUid() {
        return this.uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
