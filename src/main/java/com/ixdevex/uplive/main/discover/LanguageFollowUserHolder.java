/*
 * Shows a row's followed users as a nested list inside the live list. initView runs from the
 * constructor, creates the followUsers list and hands that same list to a
 * DiscoverLanguageFollowAdapter. setDatas then clears and refills the list from the LiveListModel
 * and notifies the adapter. Taps on each user row are handled by DiscoverLanguageFollowHolder.
 */
package com.ixdevex.uplive.main.discover;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.ixdevex.uplive.widget.WrapContentLinearLayoutManager;
import com.cia.lv.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentPresenter2;
import unnamed.ListUtils;

public class LanguageFollowUserHolder extends RecyclerHolder<LiveListModel> {

    private RecyclerView recyclerView;
    private DiscoverLanguageFollowAdapter adapter;
    private  WrapContentLinearLayoutManager layoutManager;

    private List<FollowUserModel> followUsers;

    public LanguageFollowUserHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
        initView(itemView);
    }

    @Override
    public void setDatas(@NonNull LiveListModel data) {
        // The model must not be null, as annotated; a null or empty user list leaves the nested
        // list empty once it has been cleared.
        followUsers.clear();
        if (ListUtils.isNotEmpty(data.getFollowUserModels())) {
            followUsers.addAll(data.getFollowUserModels() );
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView(View itemView) {
        recyclerView =  itemView.findViewById(R.id.recyclerCommon);

        // The adapter keeps this instance, so setDatas must refill it in place instead of
        // assigning a new list.
        followUsers = new ArrayList<>();
        layoutManager = new WrapContentLinearLayoutManager(manager.getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DiscoverLanguageFollowAdapter(followUsers, manager);
        recyclerView.setAdapter(adapter);


    }
}
