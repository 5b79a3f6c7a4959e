package com.ixdevex.uplive.chat.model;

/** The host's rank notice (extra JSON of a system notice), shown in the room's top bar. */
public class AuthorRank {
    private boolean show;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
