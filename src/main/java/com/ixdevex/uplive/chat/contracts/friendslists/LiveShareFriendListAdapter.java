/*
 * Feeds users to LiveShareFriendListHolder rows inflated from the live-share item layout. Every
 * holder gets the same inherited selectionState object, so a tap in any row changes the state that
 * all rows read.
 */
package com.ixdevex.uplive.chat.contracts.friendslists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevex.uplive.chat.group.create.GroupCreateAdapter;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.cia.lv.R;

import java.util.List;

import unnamed.FragmentPresenter2;

public class LiveShareFriendListAdapter extends GroupCreateAdapter {
    public LiveShareFriendListAdapter(List<UserInfo> datas, FragmentPresenter2 manager) {
        super(datas, manager);
    }

    /**
     * Reports exactly the number of users in the list, with no extra rows.
     */
    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(manager.getActivity()).inflate(R.layout.item_live_share_friend_list, parent, false);

        return new LiveShareFriendListHolder(manager, view, selectionState);
    }
}
