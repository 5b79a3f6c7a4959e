/*
 * Shows the user's locally pending feed publishes as a non-scrolling vertical list inside one feed
 * row, each row offering retry and discard. initView builds the backing list and its adapter once.
 * setDatas copies FeedItem.publishList into that same list object and notifies the adapter, so the
 * adapter keeps reading the list it was created with. Each FeedPublishItemHolder renders a cover,
 * a video flag and either a progress bar or an error layout from a FeedPublishLocalModel, and
 * stores that model as the tag of its two buttons. onClick reads the tag back to retry through
 * FeedPublishManager.publish or, after a confirmation dialog, to send message 27 carrying the
 * model to the presenter.
 */
package com.ixdevex.uplive.feed.common;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.ixdevex.uplive.widget.WrapContentLinearLayoutManager;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.ScreenUtils;
import unnamed.ImageUrlUtil;
import unnamed.ListUtils;
import unnamed.FeedItem;
import unnamed.FeedPublishManager;
import unnamed.FragmentPresenter2;

public class FeedPublishListHolder extends FeedBaseHolder {

    private RecyclerView recyclerView;
    private PublishListAdapter adapter;
    /**
     * Shared with the adapter: it must be changed in place (clear, addAll), never reassigned, or
     * the adapter would keep showing the old list.
     */
    private List<FeedPublishLocalModel> localList;

    public FeedPublishListHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
    }

    @Override
    public void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerCommon);

        localList = new ArrayList<>();
        // The cast holds because localList was created as an ArrayList on the line above.
        adapter = new PublishListAdapter((ArrayList<FeedPublishLocalModel>) localList, manager);
        // Returning false stops this inner list from scrolling vertically, so all its rows are
        // laid out inside the feed row.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(manager.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setDatas(@NonNull final FeedItem feedData) {
        super.setDatas(feedData);

        // Clearing before addAll keeps rows from a previously bound item from piling up; a null or
        // empty publishList takes the else branch.
        if (ListUtils.isNotEmpty(feedData.publishList)) {
            localList.clear();
            localList.addAll(feedData.publishList);
            adapter.notifyDataSetChanged();

        } else {
            // Clears rows left from the previous item when this item has nothing pending.
            localList.clear();
            adapter.notifyDataSetChanged();
        }
    }


    public class PublishListAdapter extends RecyclerAdapter<FeedPublishLocalModel> {

        public PublishListAdapter(List<FeedPublishLocalModel> datas, FragmentPresenter2 manager) {
            super(datas, manager);
        }

        @Override
        public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same layout and holder type, whatever viewType is.
            return new FeedPublishItemHolder(manager,
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.feedlist_publish_item, parent, false));
        }

    }

    @NBSInstrumented
    public class FeedPublishItemHolder extends RecyclerHolder<FeedPublishLocalModel> implements View.OnClickListener {
        private SimpleDraweeView coverView;
        private ImageView publishIcon, removeIcon;
        private ProgressBar progressBar;
        private View errorLayout, videoFlag;

        public FeedPublishItemHolder(FragmentPresenter2 manager, View itemView) {
            super(manager, itemView);
            // Views are looked up at construction so setDatas and onClick can use them on the
            // first bind.
            bindViews(itemView);
        }

        public void bindViews(View itemView) {
            coverView = itemView.findViewById(R.id.ivFeedCover);
            publishIcon = itemView.findViewById(R.id.ivPublish);
            removeIcon = itemView.findViewById(R.id.ivRemove);
            progressBar = itemView.findViewById(R.id.progressBar);
            errorLayout = itemView.findViewById(R.id.layoutPublishError);
            videoFlag = itemView.findViewById(R.id.ivVideoFlag);

            publishIcon.setOnClickListener(this);
            removeIcon.setOnClickListener(this);
        }

        @Override
        public void setDatas(@NonNull FeedPublishLocalModel s) {
            super.setDatas(s);

            // Progress bar and error layout are both reset first because the holder is recycled;
            // the branches below then make exactly one of them visible.
            progressBar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(progressBar, View.GONE);
            errorLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(errorLayout, View.GONE);

            if (s.isVideo()) {
                videoFlag.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(videoFlag, View.VISIBLE);
            } else {
                videoFlag.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(videoFlag, View.GONE);
            }

            if (s.getCoverUrl().startsWith("http") || s.getCoverUrl().startsWith("https")) {
                coverView.setImageURI(ImageUrlUtil.getResizedUrl(s.getCoverUrl(), "_300_300"));

            } else {
                coverView.setImageURI("file://" + s.getCoverUrl());
            }
            // Checked in order: waiting shows an empty bar at 0; publishing with progress above 0
            // shows that value cast to int; every other case, including publishing with progress
            // 0, shows the error layout.
            if (s.isWaiting()) {
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(progressBar, View.VISIBLE);
            } else if (s.isPublish() && s.getProgress() > 0) {
                progressBar.setProgress((int) s.getProgress());
                progressBar.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(progressBar, View.VISIBLE);
            } else {
                //发布失败
                errorLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(errorLayout, View.VISIBLE);

            }

            // The tags carry the model to onClick, which has no other way to know which record a
            // button belongs to.
            publishIcon.setTag(s);
            removeIcon.setTag(s);
        }

        @Override
        @Instrumented
        public void onClick(final View v) {
            VdsAgent.onClick(this, v);
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // The tag check makes taps do nothing when no model has been bound yet.
            if (v.getTag() != null && v.getTag() instanceof FeedPublishLocalModel) {
                final FeedPublishLocalModel p = (FeedPublishLocalModel) v.getTag();
                switch (v.getId()) {
                    case R.id.ivPublish:  //重新发布
                        Analytics.onEvent(manager.getContext(), "Publish_failed_tips_retry_button_clicks");
                        // A retry tap on a record that is already publishing is logged but
                        // otherwise ignored.
                        if (p.isPublish()) { //正在发布
                            break;
                        } else {
                            // When offline, a toast is shown and an exposure event logged instead
                            // of publishing.
                            if (!ScreenUtils.isNetworkConnected(manager.getContext())) {
                                manager.showToast(R.string.net_error);
                                Analytics.onEvent("Publish_failed_tips_exposure");
                                break;
                            }
                            FeedPublishManager.publish(p);
                            break;
                        }
                    case R.id.ivRemove: //删除本地上传记录
                        Analytics.onEvent("Publish_failed_tips_close_button_clicks");
                        // Only the second listener acts: it dismisses, logs the abandon event and
                        // posts message 27 with the record; the first listener just dismisses the
                        // dialog.
                        manager.showConfirmDialog(0, R.string.feed_publish_give_up, R.string.cancel, R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                dialog.dismiss();
                                Analytics.onEvent("Publish_failed_tips_abandon_release_clicks");
                                // p is final so the anonymous listener can capture the record
                                // tapped when the dialog was opened.
                                manager.sendMessage(manager.obtainMessage(27, p));
                            }
                        });
                        break;
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
