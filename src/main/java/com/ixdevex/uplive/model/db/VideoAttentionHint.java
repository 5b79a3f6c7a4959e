/*
 * Wraps one boxed user id, which stays null until the constructor or setUid gives it a value.
 */
package com.ixdevex.uplive.model.db;

public class VideoAttentionHint {
    private Long uid;

    public VideoAttentionHint() {
    }

    public VideoAttentionHint(Long uid) {
        this.uid = uid;
    }

    public Long getUid() {
        return this.uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

}
