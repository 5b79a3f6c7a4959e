package com.ixdevex.uplive.chat.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.uplive.chat.chat.base.ChatBaseDC;
import com.ixdevex.uplive.chat.group.edit.GroupEditFragment;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.chat.model.MessageListParam;
import com.ixdevex.uplive.proto.fans.FansGroupInfo;
import com.ixdevex.uplive.proto.fans.FansInfoOuterClass;

import java.util.List;

import unnamed.ChatManager;

/**
 * The view side of a group chat: the group's name and member count are the title (a tap opens the
 * group's settings); a fans group's
 * rows show its members' fans names. A group that no longer exists shows a hint in place of the
 * input bar.
 */
public class GroupChatDC extends ChatBaseDC {

    private GroupInfo groupInfo;
    private FansGroupInfo.GroupInfo fansGroupInfo;

    public GroupChatDC(ChatManager presenter, LayoutInflater inflater, ViewGroup container, GroupInfo groupInfo,
                       MessageListParam messageListParam) {
        super(presenter, inflater, container);
        updateGroupInfo(groupInfo);
        toolbar.setTitleClickListener(v -> openSettings());
    }

    /** The group's settings (GroupEditFragment) over the chat. */
    public void openSettings() {
        GroupEditFragment settings = GroupEditFragment.newInstance();
        Bundle arguments = new Bundle();
        arguments.putParcelable("KEY_GROUP_INFO", groupInfo);
        settings.setArguments(arguments);
        presenter.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, settings)
                .addToBackStack(null).commit();
    }

    public Long getGroupId() {
        return groupInfo.getGid();
    }

    public void updateGroupInfo(GroupInfo groupInfo) {
        if (groupInfo == null) {
            return;
        }
        this.groupInfo = groupInfo;
        setTitle(context.getString(R.string.im_group_title, groupInfo.getName(), groupInfo.getTotal()));
    }

    /** The fans group this group chat belongs to; null until its members are known. */
    public FansGroupInfo.GroupInfo getGroupInfo() {
        return fansGroupInfo;
    }

    public void setGroupInfo(FansGroupInfo.GroupInfo fansGroupInfo) {
        this.fansGroupInfo = fansGroupInfo;
        adapter.setFansGroupInfo(fansGroupInfo);
        adapter.notifyDataSetChanged();
    }

    public void setMembers(List<FansInfoOuterClass.FansInfo> members) {
        adapter.setFansInfoList(members);
        adapter.notifyDataSetChanged();
    }

    /** The group is gone: its chat can't be written in. */
    public void showEmptyState() {
        findViewById(R.id.llInputBar).setVisibility(View.GONE);
        findViewById(R.id.txtGroupGone).setVisibility(View.VISIBLE);
    }

    @Override
    public int getChatType() {
        return 1;
    }

    @Override
    public long getTargetUid() {
        return groupInfo.getGid();
    }
}
