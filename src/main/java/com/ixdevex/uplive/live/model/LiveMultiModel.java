/*
 * Holds one seat on a multi-live board: the user and room ids, the seat index, name, avatar,
 * coins, state, a selection flag and a list of uids. Every value is stored as given, with no
 * checks.
 */
package com.ixdevex.uplive.live.model;

import java.util.ArrayList;
import java.util.List;

public class LiveMultiModel {
    /**
     * These public fields sit beside their getters and setters; both paths read and write the same
     * field.
     */
    public long uid;
    public long rid;
    public int index;
    public String userName;
    public String avatar;
    private long coins;
    /**
     * Null until set, so a seat reports neither PREPARE nor LIVING at first.
     */
    private State state;
    private boolean selected;
    /**
     * Kept by reference and may be null; changes the caller makes to the list show through.
     */
    private List<Long> uids;

    public LiveMultiModel() {
    }

    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getRid() {
        return this.rid;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getCoins() {
        return this.coins;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }

    public State getState() {
        return this.state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<Long> getUids() {
        return this.uids;
    }

    public void setUids(List<Long> uids) {
        this.uids = uids;
    }

    /** A seat's state on the multi-live board. */
    public enum State {
        /**
         * The two constants are in declaration order, so PREPARE has ordinal 0 and LIVING has
         * ordinal 1.
         */
        PREPARE, LIVING
    }
}
