/*
 * Holds a PK user's uid, username and a float fight value. The fields are public and also have
 * getters and setters, so either path reads or writes the same value.
 */
package com.ixdevex.uplive.model.json;

public class PkUserInfo {
    public long uid;
    public String username;
    public float fight;

    public PkUserInfo() {
    }

    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public float getFight() {
        return this.fight;
    }

    public void setFight(float fight) {
        this.fight = fight;
    }

}
