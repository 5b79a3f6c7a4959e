/*
 * A plain bean of a boxed Long id, null until set, and two primitive longs, uid and roomId, which
 * default to 0, with getters and setters only.
 */
package com.ixdevex.uplive.model.db;

public class ForbidenModel {
    private Long id;
    private long uid;
    private long roomId;

    public ForbidenModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getRoomId() {
        return this.roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

}
