/*
 * Binds a list of users to UserInfoListHolder rows inflated from the fans item layout. The adapter
 * passes the same flags to every holder it creates, so all rows behave alike. Every bind first
 * stores the row's position in the holder. A bind that carries payloads only repaints the check
 * icon, while a plain bind runs the parent adapter's full data bind.
 */
package com.ixdevex.uplive.chat.contracts.friendslists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.cia.lv.R;
import com.google.gson.JsonObject;

import java.util.List;

import unnamed.ListUtils;
import unnamed.FragmentPresenter2;

public class FriendListAdapter extends RecyclerAdapter<UserInfo> {
    /**
     * Passed to each holder as its showFollow flag. It stays false when the adapter is built with
     * the two-argument constructor.
     */
    private boolean selectMode;
    /**
     * Stays null unless it is given. A non-null value puts every holder into multi-select mode.
     */
    private JsonObject selectConfig;

    public FriendListAdapter(List<UserInfo> datas, FragmentPresenter2 manager) {
        super(datas, manager);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder instanceof UserInfoListHolder) {
            UserInfoListHolder holder1 = (UserInfoListHolder) holder;
            holder1.setPosition(position);
            // Non-empty payloads mark a partial update, so only the check icon is redrawn and the
            // rest of the row is left as it is.
            if (ListUtils.isNotEmpty(payloads)) {
                holder1.updateFocusIcon(datas.get(position));
            } else {
                super.onBindViewHolder(holder, position, payloads);
            }

        } else {
            super.onBindViewHolder(holder, position, payloads);
        }

    }

    @Override
    public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(manager.getActivity()).inflate(R.layout.item_fans_list, parent, false);
        // The adapter's selectMode becomes the holder's showFollow.
        return new UserInfoListHolder(manager, view, selectMode, selectConfig);
    }

    public FriendListAdapter(List<UserInfo> datas, FragmentPresenter2 manager, boolean selectMode, JsonObject selectConfig) {
        super(datas, manager);
        this.selectMode = selectMode;
        this.selectConfig = selectConfig;
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        if (holder instanceof UserInfoListHolder) {
            UserInfoListHolder holder1 = (UserInfoListHolder) holder;
            // The position is refreshed before the full bind, so selection events sent from this
            // row carry the current index.
            holder1.setPosition(position);
        }
        super.onBindViewHolder(holder, position);
    }
}
