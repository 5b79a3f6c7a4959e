package com.ixdevex.uplive.chat.group.list.groupavatar;

import androidx.recyclerview.widget.GridLayoutManager;

/** Lays the avatars of a group's members out as one picture: two to a row. */
public class GroupAvatarLayoutManager extends GridLayoutManager {

    public GroupAvatarLayoutManager() {
        super(null, 2);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
