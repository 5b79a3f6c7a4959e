/*
 * Drives the youth mode screen: a two-column grid of videos with pull-to-refresh, a state helper
 * that switches among content, empty and error views, and a footer text that opens youth mode.
 * onViewCreated wires the views, shows the empty state, calls refreshContent and asks the
 * YouthModeManager singleton to load data. Results come back through updateVideoList, which stops
 * the spinner and picks a state from the list. onResume attaches the presenter to the singleton
 * and onPause pauses it, so loading is tied to the screen's visibility.
 */
package com.ixdevex.uplive.youth.dc;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixdevex.uplive.model.json.YouthVideoModel;
import com.cia.lv.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import unnamed.AppNavigator;
import unnamed.BaseDC;
import unnamed.FragmentPresenter;
import unnamed.StateLayoutHelper;
import unnamed.YouthModeManager;

public final class YouthModeMainDC extends BaseDC {
    /**
     * Zero means no press has been recorded yet.
     */
    private long lastBackPressTime;

    private StateLayoutHelper emptyView;

    private YouthModeMainDC.VideoListAdapter videoListAdapter;

    // The first press, or one more than 3 seconds after the last, shows a hint and consumes the event
    public final boolean handleBackPress() {
        long nowTime = System.currentTimeMillis();
        // Example: a press at 10,000 ms stores that time and returns true; a press at 12,000 ms is
        // within 3000 ms and returns false so the caller handles it; a press at 14,000 ms is past
        // 13,000 and shows the hint again.
        if (this.lastBackPressTime == 0L || this.lastBackPressTime + (long)3000 < nowTime) {
            this.lastBackPressTime = nowTime;
            this.manager.showToast(R.string.back_press);
            return true;
        } else {
            return false;
        }
    }

    public final void updateVideoList(List<YouthVideoModel> videoList) {
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)this.view.findViewById(R.id.mRefreshLayout);
        // The spinner is stopped whatever the result, including a null list.
        refreshLayout.setRefreshing(false);
        StateLayoutHelper stateHelper = this.emptyView;
        // A null list means the load failed and shows the error state without touching the
        // adapter; an empty list shows the empty state but is still handed to the adapter, so old
        // rows are cleared.
        if (videoList != null) {
            if (videoList.size() > 0) {
                if (stateHelper != null) {
                    stateHelper.showContent();
                }
            } else if (stateHelper != null) {
                stateHelper.showEmpty();
            }

            YouthModeMainDC.VideoListAdapter adapter = this.videoListAdapter;
            if (adapter != null) {
                adapter.setVideoList(videoList);
            }
        } else if (stateHelper != null) {
            stateHelper.showError();
        }

    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)this.view.findViewById(R.id.mRefreshLayout);
        // Tints the refresh spinner with the app's primary color.
        refreshLayout.setColorSchemeColors(this.manager.getColor(R.color.colorPrimary));
        refreshLayout = (SwipeRefreshLayout)this.view.findViewById(R.id.mRefreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                YouthModeMainDC.this.refreshContent();
            }
        });
        this.videoListAdapter = new YouthModeMainDC.VideoListAdapter(this.manager);
        RecyclerView recyclerView = (RecyclerView)this.view.findViewById(R.id.mRecycleView);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this.manager.activity, 2));
        recyclerView = (RecyclerView)this.view.findViewById(R.id.mRecycleView);
        recyclerView.setAdapter(this.videoListAdapter);
        // The helper is taken from setEmptyText's return value, so that call must return the
        // helper itself for emptyView to be set.
        this.emptyView = (new StateLayoutHelper(this.view, this.manager)).setEmptyText(R.string.empty);
        StateLayoutHelper stateHelper = this.emptyView;
        if (stateHelper != null) {
            stateHelper.attachRecyclerView((RecyclerView)this.view.findViewById(R.id.mRecycleView));
        }

        stateHelper = this.emptyView;
        if (stateHelper != null) {
            // The empty state stays up until the first updateVideoList call replaces it.
            stateHelper.showEmpty();
        }

        TextView bottomTit = (TextView)this.view.findViewById(R.id.bottomTit);
        bottomTit.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppNavigator.openYouthMode(YouthModeMainDC.this.manager.activity, 2);
            }
        });
        // The first load uses the same path as a pull-to-refresh before asking the singleton for
        // data.
        this.refreshContent();
        YouthModeManager.getInstance().loadData();
    }

    private final void refreshContent() {
        // Both the first load and every pull-to-refresh go through this state switch in BaseDC.
        this.switchState(4);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here and attaching in onResume keeps the singleton working only while this
        // screen is in front.
        YouthModeManager.getInstance().pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        YouthModeManager.getInstance().attach(this.manager);
    }

    @Override
    public int getTitleResId() {
        return R.string.youth_mode;
    }

    @Override
    public boolean shouldShowToolbar() {
        // The toolbar is hidden, though a title resource is still supplied.
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.youth_mode_main;
    }

    public YouthModeMainDC(FragmentPresenter manager, LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
    }

    public static final class VideoListAdapter extends RecyclerView.Adapter<YouthModeMainDC.VideoListAdapter.ViewHolder> {
        private final FragmentPresenter manager;
        /**
         * The caller's list is stored as given; later changes to it show only after the next
         * rebind.
         */
        private List<YouthVideoModel> videoList;

        @Override
        public void onBindViewHolder(YouthModeMainDC.VideoListAdapter.ViewHolder holder, int position) {
            List<YouthVideoModel> list = this.videoList;
            if (list != null) {
                // The bounds check skips binding if the list shrank without a notify.
                if (position < list.size()) {
                    holder.bindVideo(list.get(position));
                }
            }

        }

        @Override
        public YouthModeMainDC.VideoListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_youth_mode_main, parent, false);
            YouthModeMainDC.VideoListAdapter.ViewHolder viewHolder = new YouthModeMainDC.VideoListAdapter.ViewHolder(this.manager, itemView);
            return viewHolder;
        }

        public final void setVideoList(List<YouthVideoModel> videoList) {
            this.videoList = videoList;
            // Every row is rebound on each update, since no finer change events are sent.
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A list not yet set counts as zero items.
            return this.videoList != null ? this.videoList.size() : 0;
        }

        public final FragmentPresenter getManager() {
            return this.manager;
        }

        public VideoListAdapter(FragmentPresenter manager) {
            super();
            this.manager = manager;
        }

        public final class ViewHolder extends RecyclerView.ViewHolder {
            private final FragmentPresenter manager;

            public final void bindVideo(YouthVideoModel videoModel) {
                SimpleDraweeView coverView = (SimpleDraweeView)this.itemView.findViewById(R.id.coverSimpleDV);
                coverView.setImageURI(videoModel.getImage());
                TextView nameView = (TextView)this.itemView.findViewById(R.id.videoNameTv);
                nameView.setText(videoModel.getTitle());
                TextView hotView = (TextView)this.itemView.findViewById(R.id.videoHotTv);
                // The hot count is turned into a String before it is set as the text.
                hotView.setText(String.valueOf(videoModel.getHot()));
                SimpleDraweeView hotIconView = (SimpleDraweeView)this.itemView.findViewById(R.id.hotIconSd);
                // The icon gets its own Fresco controller so its animation plays on its own.
                hotIconView.setController(Fresco.newDraweeControllerBuilder().setUri(Uri.parse("res:///2131624237")).setAutoPlayAnimations(true).build());
                coverView = (SimpleDraweeView)this.itemView.findViewById(R.id.coverSimpleDV);
                // A new listener replaces the old one on each bind, so a recycled cover opens the
                // video it shows now.
                coverView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        AppNavigator.openYouthVideo(ViewHolder.this.getManager().activity, videoModel);
                    }
                });
            }

            public final FragmentPresenter getManager() {
                return this.manager;
            }

            /**
             * The presenter comes from the adapter and is used only to reach the activity on
             * click.
             */
            public ViewHolder(FragmentPresenter manager, View itemView) {
                super(itemView);
                this.manager = manager;
            }
        }
    }
}
