package com.ixdevex.uplive.chat.contracts.friendslists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.webview.model.ManorModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment2;
import unnamed.FragmentPresenter2;

/**
 * The view side of the friend list: the friends, and a hint while there are none. In the share mode
 * (showFollow) a row's tap picks or unpicks its friend.
 */
public class FriendListDC extends BaseFragment2 {

    private final List<UserInfo> friends = new ArrayList<>();
    private final FriendListAdapter adapter;
    private final boolean shareMode;

    public FriendListDC(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container, boolean showFollow,
                        JsonObject selectConfig) {
        super(presenter, inflater, container);
        shareMode = showFollow;
        setContentView(R.layout.im_friend_list, inflater, container);
        RecyclerView list = findViewById(R.id.rvFriends);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FriendListAdapter(friends, presenter, showFollow, selectConfig);
        list.setAdapter(adapter);
    }

    /** Hands a command (a message code) to the list's manager. */
    public void sendCommand(int what) {
        presenter.sendEmptyMessage(what);
    }

    /** Reads the friends again. */
    public void refreshData() {
        sendCommand(FriendListManager.MSG_LOAD);
    }

    public void setFriends(List<UserInfo> users) {
        List<Long> picked = getPickedUids();
        friends.clear();
        friends.addAll(users);
        // In the share mode a row's follow type tells whether it is picked (a tap turns 0 into 1); the
        // friends read again stay picked or not.
        for (int i = 0; shareMode && i < friends.size(); i++) {
            friends.get(i).setFollowType(picked.contains(friends.get(i).getUid()) ? 1 : 0);
        }
        adapter.notifyDataSetChanged();
        findViewById(R.id.txtEmpty).setVisibility(friends.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The uids of the friends picked in the share mode. */
    public List<Long> getPickedUids() {
        List<Long> uids = new ArrayList<>();
        for (UserInfo user : friends) {
            if (user.getFollowType() > 0) {
                uids.add(user.getUid());
            }
        }
        return uids;
    }

    /** A friend was picked or unpicked in the share mode. */
    public void onSelectionChanged() {
        adapter.notifyDataSetChanged();
    }

    /** A friend was picked or unpicked: its row shows it. */
    public void onEvent(ManorModel model) {
        if (model.getType() == ManorModel.ManorModelType.FRIEND && model.getPosition() < friends.size()) {
            adapter.notifyItemChanged(model.getPosition(), model);
        }
    }
}
