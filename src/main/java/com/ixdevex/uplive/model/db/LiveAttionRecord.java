/*
 * Stores a room id, a user id and a date key for one record, and tests or stamps that date against
 * the key returned by LiveUtils.getDateKey.
 */
package com.ixdevex.uplive.model.db;

import android.text.TextUtils;

import unnamed.LiveUtils;

public class LiveAttionRecord {
    public Long id;

    public long roomId;

    public long uid;

    public String date;

    public LiveAttionRecord(Long id, long roomId, long uid, String date) {
        this.id = id;
        this.roomId = roomId;
        this.uid = uid;
        this.date = date;
    }

    public LiveAttionRecord() {
    }

    public String getDate() {
        return date;
    }

    public Long getId() {
        return id;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getUid() {
        return uid;
    }

    /**
     * Null or empty dates count as not matching; otherwise the stored text must equal the current
     * key exactly, so a record stamped by recordDate matches until getDateKey returns a different
     * key.
     */
    public boolean hasHintToday() {
        if (!TextUtils.isEmpty(date)) {
            return LiveUtils.getDateKey().equals(date);
        }
        return false;
    }

    public void recordDate() {
        setDate(LiveUtils.getDateKey());
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
