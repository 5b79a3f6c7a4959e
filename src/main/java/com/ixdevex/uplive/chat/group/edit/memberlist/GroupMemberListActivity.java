package com.ixdevex.uplive.chat.group.edit.memberlist;

import com.ixdevex.uplive.base.BaseSimpleActivity;

/** The screen of a group chat's members (the group is the intent's KEY_GROUP_INFO). */
public class GroupMemberListActivity extends BaseSimpleActivity<GroupMemberListFragment> {

    @Override
    public GroupMemberListFragment createFragment() {
        return GroupMemberListFragment.newInstance();
    }
}
