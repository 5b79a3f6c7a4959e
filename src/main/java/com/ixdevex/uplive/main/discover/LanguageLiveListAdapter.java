/*
 * Supplies the horizontal row of live rooms inside one discover section and picks a holder layout
 * per row from the section's label type. The parent holder sets the default view type, replaces
 * the room list and then notifies. getViewHolder passes the `items` list by reference to the game,
 * multi-live, nearby and default holders, so they see every later in-place replacement. Only rows
 * flagged DISCOVER_MULTIPLE_FIND keep their own type.
 */
package com.ixdevex.uplive.main.discover;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevex.uplive.live.model.LanguageLabelModel;
import com.ixdevex.uplive.main.social.LiveListSocialNearbyHolder;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.cia.lv.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentPresenter2;
import unnamed.ListUtils;
import unnamed.LiveListCallback;

public class LanguageLiveListAdapter extends RecyclerAdapter<LiveListModel> {
    private LayoutInflater inflater;
    /**
     * Kept apart from the constructor's list and handed to child holders by reference, so it is
     * cleared and refilled in place and never reassigned.
     */
    private List<LiveListModel> items;
    private LiveListCallback listener;
    private int defaultViewType;

    /**
     * Does not notify the adapter, so the caller must call notifyDataSetChanged afterwards. Input
     * that ListUtils.isNotEmpty rejects leaves the list empty.
     */
    public void replaceItems(List<LiveListModel> items) {
        this.items.clear();
        if (ListUtils.isNotEmpty(items)) {
            this.items.addAll(items);
        }
    }

    public LanguageLiveListAdapter(List<LiveListModel> datas, FragmentPresenter2 m) {
        super(datas, m);
        inflater = LayoutInflater.from(m.context);
        items = new ArrayList<>();
    }

    public void setListener(LiveListCallback l) {
        listener = l;
    }

    /**
     * Every row other than the find button gets this type, so it must be set before rows are
     * bound. Until then it is 0.
     */
    public void setDefaultViewType(int viewType){
        defaultViewType = viewType;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: in a DISCOVER_MULTIPLE section the first row carries DISCOVER_MULTIPLE_FIND and
        // keeps it, while the remaining rows take defaultViewType, which is DISCOVER_MULTIPLE.
        if (datas.get(position).getViewType() == LanguageLabelModel.LabelType.DISCOVER_MULTIPLE_FIND.getValue()) {
            return LanguageLabelModel.LabelType.DISCOVER_MULTIPLE_FIND.getValue();
        }
        return defaultViewType;
    }

    /**
     * Items and listener reach a holder only when it is created, so a listener set later misses
     * holders that already exist. The PK and find holders get neither.
     */
    @Override
    public RecyclerHolder getViewHolder(ViewGroup group, int viewType) {
        if(viewType == LanguageLabelModel.LabelType.DISCOVER_GAME.getValue()){
            View view = inflater.inflate(R.layout.item_game_live_list_discover, group, false);
            LiveListDiscoverHolder holder = new LiveListDiscoverGameHolder(manager, view, "e_explore_new_click");
            holder.setItems(items);
            holder.setListener(listener);
            holder.setLanguageHost(true);
            return holder;
        }else if(viewType == LanguageLabelModel.LabelType.DISCOVER_PK.getValue()){
            View view = inflater.inflate(R.layout.item_discover_live_list_pk, group, false);
            LiveListPkHolder liveListPkHolder = new LiveListPkHolder(manager, view, "e_explore_new_click");
            return liveListPkHolder;
        }else if(viewType == LanguageLabelModel.LabelType.DISCOVER_MULTIPLE.getValue()){
            View view = inflater.inflate(R.layout.item_main_live_list_multilive, group, false);
            LiveListMultiLiveHolder holder = new LiveListMultiLiveHolder(manager, view, "e_explore_new_click");
            holder.setRoomList(items);
            return holder;
        }else if(viewType == LanguageLabelModel.LabelType.DISCOVER_MULTIPLE_FIND.getValue()){
            View view = inflater.inflate(R.layout.item_main_live_list_multilive_start, group, false);
            return new LiveListMultiLiveStartHolder(manager, view);
        }else if(viewType == LanguageLabelModel.LabelType.SOCIAL_NEARBY.getValue()){
            View itemView = inflater.inflate(R.layout.item_social_live_list_nearby_item, group, false);
            LiveListSocialNearbyHolder holder = new LiveListSocialNearbyHolder(manager, itemView);
            holder.setNearbyList(items);
            return holder;
        }else{
            // Any type not matched above falls back to the language discover tile.
            View view = inflater.inflate(R.layout.item_main_live_list_discover, group, false);
            LiveListDiscoverHolder holder = new LiveListDiscoverLanguageHolder(manager, view, "e_explore_new_click",true);
            holder.setItems(items);
            holder.setListener(listener);
            holder.setLanguageHost(true);
            return holder;
        }
    }
}
