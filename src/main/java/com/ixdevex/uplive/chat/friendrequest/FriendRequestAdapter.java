/*
 * Supplies the rows of the friend-request list. The RecyclerAdapter base keeps the UserInfo list
 * and the presenter, and getViewHolder wraps each inflated item in a FriendRequestHolder that
 * shares that presenter.
 */
package com.ixdevex.uplive.chat.friendrequest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.cia.lv.R;

import java.util.List;

import unnamed.FragmentPresenter2;

public class FriendRequestAdapter extends RecyclerAdapter<UserInfo> {

    public FriendRequestAdapter(List<UserInfo> list, FragmentPresenter2 presenter) {
        super(list, presenter);
    }

    @Override
    public RecyclerHolder getViewHolder(ViewGroup viewGroup, int i) {
        // Uses the manager context from the base class. Passing false for attachToRoot leaves it
        // to the RecyclerView to attach the row.
        View rootView = LayoutInflater.from(manager.getContext()).inflate(R.layout.item_fans_list, viewGroup, false);
        return new FriendRequestHolder(manager, rootView);
    }
}
