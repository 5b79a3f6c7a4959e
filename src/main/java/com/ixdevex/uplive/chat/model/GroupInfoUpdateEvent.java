/*
 * Wraps one GroupInfo for an event: the constructor stores the given reference, and the getter
 * hands back that same object.
 */
package com.ixdevex.uplive.chat.model;

import com.ixdevex.uplive.chat.model.GroupInfo;

/** A group chat's information changed. */
public class GroupInfoUpdateEvent {

    private GroupInfo groupInfo;

    public GroupInfoUpdateEvent(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }
}
