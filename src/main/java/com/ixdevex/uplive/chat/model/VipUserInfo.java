/*
 * Keeps a nullable uid. getUid maps a null uid to 0 instead of throwing when unboxing.
 */
package com.ixdevex.uplive.chat.model;

public class VipUserInfo {
    public Long uid;

    public VipUserInfo() {
    }

    public long getUid() {
        return this.uid == null ? 0L : this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

}
