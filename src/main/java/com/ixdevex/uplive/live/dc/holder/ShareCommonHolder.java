/*
 * Shows share items in the rvShare RecyclerView, as a grid by default or as a horizontal list.
 * Each layout switch builds a new layout manager and adapter over the same copied item list. Item
 * holders inflate the share item layout and set icon margins and item width by the compact flag,
 * which is true only for the horizontal list. They then bind the title, resource icon and coin
 * badge, and route clicks to this object's listener.
 */
package com.ixdevex.uplive.live.dc.holder;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentPresenter2;
import unnamed.OnClickCallback;
import unnamed.ShareItem;
import unnamed.ShareItemClickListener;

/**
 * 分享 - UI
 */
public class ShareCommonHolder {

    private FragmentPresenter2 manager;
    private RecyclerView recyclerView;
    private View rootView;
    private RecyclerView.LayoutManager layoutManager;
    private List<ShareItem> items;
    /**
     * Five columns unless the four-argument constructor sets another count.
     */
    private int spanCount = 5;
    private boolean horizontal = false;
    private ShareAdapter adapter;
    private ShareItemClickListener listener;

    public ShareCommonHolder(FragmentPresenter2 manager, View root, List<ShareItem> data, int spanCount) {
        this.manager = manager;
        this.rootView = root;
        // Takes a copy of the caller's list. updateItems refills this same list object, which each
        // adapter is built with, instead of replacing it.
        this.items = new ArrayList<>();
        this.items.addAll(data);
        this.spanCount = spanCount;
        initViews();
    }

    public ShareCommonHolder(FragmentPresenter2 manager, View root, List<ShareItem> data) {
        this.manager = manager;
        this.rootView = root;
        this.items = new ArrayList<>();
        this.items.addAll(data);
        initViews();
    }

    public void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rvShare);
        // Grid layout is the default; call useLinearLayout afterwards to switch.
        useGridLayout();
    }

    public void updateItems(List<ShareItem> items) {
        this.items.clear();
        this.items.addAll(items);
        // An adapter always exists by now, because the constructors call initViews.
        this.adapter.notifyDataSetChanged();
    }

    public void setListener(ShareItemClickListener listener) {
        this.listener = listener;
    }


    public void useLinearLayout() {
        // The flag is set before the adapter is built, so its items are created in compact form.
        this.horizontal = true;
        layoutManager = new LinearLayoutManager(manager.getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ShareAdapter(items, manager, horizontal);
        recyclerView.setAdapter(adapter);
    }

    public void useGridLayout() {
        this.horizontal = false;
        // spanCount is fixed at construction, so changing the column count needs a new holder.
        layoutManager = new GridLayoutManager(manager.getActivity(), spanCount);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ShareAdapter(items, manager, horizontal);
        recyclerView.setAdapter(adapter);
    }

    public class ShareAdapter extends RecyclerAdapter<ShareItem> {
        public boolean compact = false;

        public ShareAdapter(List<ShareItem> list, FragmentPresenter2 m, boolean c) {
            super(list, m);
            this.compact = c;
        }

        @Override
        public RecyclerHolder<ShareItem> getViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(manager.getActivity())
                    .inflate(R.layout.live_room_share_item, parent, false);
            return new LiveShareItemHolder(manager, itemView, compact);
        }
    }

    public class LiveShareItemHolder extends RecyclerHolder<ShareItem> {

        public TextView titleView;
        public SimpleDraweeView iconView;
        public View iconContainer;

        public View coinView;
        private ShareItem data;

        /**
         * 是否为横向列表
         */
        public boolean compact = false;

        public LiveShareItemHolder(FragmentPresenter2 manager, View itemView, boolean comp) {
            super(manager, itemView);

            this.compact = comp;
            bindViews();

        }

        public void bindViews() {
            itemView.setOnClickListener(new OnClickCallback() {
                @Override
                public void onClicked(View v) {
                    super.onClicked(v);
                    if (listener != null) {
                        // The listener is read at click time, so calling setListener after items
                        // are bound still works; data is the item most recently bound to this
                        // holder.
                        listener.onShareItemClick(data);
                    }
                }
            });

            titleView = (TextView) itemView.findViewById(R.id.tvShareTitle);
            iconContainer = itemView.findViewById(R.id.flIcon);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.sdShareItem);
            coinView = itemView.findViewById(R.id.ivCoin);

            int margin = 0;
            // The horizontal list uses a wider icon margin than the grid.
            if (compact) {
                margin = manager.getDimension(R.dimen.twenty_two_dp);
            } else {
                margin = manager.getDimension(R.dimen.tendp);
            }
            // The cast needs the icon container's parent to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iconContainer.getLayoutParams();
            params.leftMargin = margin;
            params.rightMargin = margin;
            iconContainer.setLayoutParams(params);

            // The item was inflated with a parent, so it already has layout params. Compact items
            // wrap their content, while grid items fill their cell.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = compact ? LinearLayout.LayoutParams.WRAP_CONTENT : LinearLayout.LayoutParams.MATCH_PARENT;
            itemView.setLayoutParams(layoutParams);
        }

        @Override
        public void setDatas(@NonNull ShareItem data) {
            super.setDatas(data);
            this.data = data;
            titleView.setText(data.getTitle());
            iconView.setImageURI(Uri.parse("res:///" + data.getIconRes()));

            // GONE, unlike INVISIBLE, also removes the badge's space from the layout.
            int visibility = data.hasCoin() ? View.VISIBLE : View.GONE;
            coinView.setVisibility(visibility);
            // Reports the visibility change to the auto-tracking agent.
            VdsAgent.onSetViewVisibility(coinView, visibility);
        }
    }
}
