/*
 * Adapter for FollowUserModel items. Each row inflates item_focus_list and is bound by a
 * DiscoverLanguageFollowHolder created with showWeb set to true.
 */
package com.ixdevex.uplive.main.discover;

import android.view.View;
import android.view.ViewGroup;

import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.cia.lv.R;

import java.util.List;

import unnamed.FragmentPresenter2;

public class DiscoverLanguageFollowAdapter extends RecyclerAdapter<FollowUserModel> {
    public DiscoverLanguageFollowAdapter(List<FollowUserModel> datas, FragmentPresenter2 manager) {
        super(datas, manager);
    }

    @Override
    public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout attributes on the XML root are dropped and
        // RecyclerView supplies default layout params.
        View convertView = View.inflate(parent.getContext(), R.layout.item_focus_list, null);
        return new DiscoverLanguageFollowHolder(manager, convertView, true);
    }
}
