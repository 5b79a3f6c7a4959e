/*
 * Renders one row per topic: a header with the topic name, its video count and a hot flag, above a
 * horizontal nested list of video covers. Each row holder owns a nested adapter and the list
 * behind it, and refills that list in place on every bind. The cover size is computed once in the
 * constructor and shared by every cover and by each row's load-more cell. Tapping the header's
 * show-more area, or triggering load-more at the end of the nested list, opens the topic screen
 * for that row's topic. Tapping a cover opens the video detail screen.
 */
package com.ixdevex.uplive.video.topic;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.video.detail.VideoDetailActivity;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.ixdevex.uplive.widget.ScrollRightLoadMoreView;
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
import unnamed.AppNavigator;
import unnamed.FragmentPresenter2;
import unnamed.ScreenUtils;
import unnamed.TopicItemModel;

public class VideoTopicListAdapter extends RecyclerAdapter<TopicItemModel> {

    private LayoutInflater inflater;
    private int itemWidth;
    private int itemHeight;
    private boolean isRtl;

    public VideoTopicListAdapter(List<TopicItemModel> models, FragmentPresenter2 presenter) {
        super(models, (FragmentPresenter2) presenter);
        inflater = LayoutInflater.from(presenter.getContext());
        // Cover width is two sevenths of the screen width minus a 20dp inset. The division runs
        // before the multiplication, so it truncates first: for a 1080 px screen with a 60 px
        // inset, (1080 - 60) / 7 = 145, and 145 * 2 = 290.
        itemWidth = (ScreenUtils.getScreenWidth(presenter.getContext()) - presenter.getContext().getResources().getDimensionPixelSize(R.dimen.twenty_dp)) / 7 * 2;
        // Height keeps a 268:200 ratio to the width, again in integer math: 290 * 268 / 200 = 388
        // (388.6 truncated).
        itemHeight = itemWidth * 268 / 200;
        // Read once here; every holder created later picks its load-more margin side from this
        // captured value.
        isRtl = isRtlLayoutDirection();
    }

    @Override
    public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_topic_list, parent, false);
        return new TopicHolder(manager, view);
    }

    /**
     * Layout direction exists from API 17; on older versions the layout is treated as
     * left-to-right.
     */
    public boolean isRtlLayoutDirection() {
        if (Build.VERSION.SDK_INT >= 17) {
            return manager.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        } else {
            return false;
        }
    }

    @NBSInstrumented
    public class TopicHolder extends RecyclerHolder<TopicItemModel> implements View.OnClickListener, ScrollRightLoadMoreView.OnRefreshListener{

        private View showMoreView;
        private TextView titleView;
        private TextView videoCountView;
        private View hotFlagView;
        private RecyclerView topicRecycler;
        private ScrollRightLoadMoreView loadMoreView;
        private TopicVideoAdapter videoAdapter;
        /**
         * The same list object is handed to videoAdapter, so setDatas must mutate it in place
         * rather than replace it, or the adapter would keep showing the old list.
         */
        private List<FeedInfoModel> videoList;

        public TopicHolder(FragmentPresenter2 presenter, View itemView) {
            super((FragmentPresenter2) presenter, itemView);
            initView(itemView);
        }

        private void setupRecyclerView(){
            // Vertical scrolling is disabled so the nested horizontal list does not take vertical
            // drags meant for the outer list.
            LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(manager.getContext()){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            topicRecycler.setLayoutManager(layoutManager);

            videoList = new ArrayList<>();
            videoAdapter = new TopicVideoAdapter(videoList ,manager);
            topicRecycler.setAdapter(videoAdapter);
        }
        @Override
        public void initView(View rootView) {
            showMoreView = rootView.findViewById(R.id.layoutShowMore);
            titleView = rootView.findViewById(R.id.txtTitle);
            hotFlagView = rootView.findViewById(R.id.txtHotFlag);
            videoCountView = rootView.findViewById(R.id.txtVideoCount);
            topicRecycler = rootView.findViewById(R.id.recyclerTopic);
            titleView =   rootView.findViewById(R.id.txtTitle);
            loadMoreView = rootView.findViewById(R.id.rightLoadMore);
            // The load-more cell is sized like one cover and gets a negative margin of one cover
            // width on the trailing edge: left in RTL, right in LTR.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemWidth, itemHeight);
            if (isRtl) {
                layoutParams.setMargins(-itemWidth, 0, 0, 0);
            } else {
                layoutParams.setMargins(0, 0, -itemWidth, 0);
            }
            loadMoreView.setMoreViewLayoutParams(layoutParams);
            loadMoreView.setOnRefreshListener(this);
            showMoreView.setOnClickListener(this);
            // Must run after topicRecycler has been looked up above, because it attaches the
            // layout manager and adapter to that view.
            setupRecyclerView();
        }

        @Override
        public void setDatas(@NonNull TopicItemModel data, int position) {
            super.setDatas(data);
            // Both views carry the bound model so the click and load-more handlers can read it at
            // event time; rebinding a recycled holder overwrites the tags.
            loadMoreView.setTag(data);
            showMoreView.setTag(data);
            titleView.setText(data.getTopic().getTopicName());
            videoCountView.setText(String.valueOf(data.getTopic().getAllVideoNum()));
            // A value above zero shows the flag, and zero or below hides it. Both branches set
            // visibility explicitly, because a recycled holder would otherwise keep the previous
            // row's state.
            if (data.getTopic().getIsHot()> 0){
                hotFlagView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(hotFlagView, View.VISIBLE);
            }else{
                hotFlagView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(hotFlagView, View.GONE);
            }
            // Clear, refill, then notify the adapter that shares videoList. addAll throws if
            // getVideos returns null.
            videoList.clear();
            videoList.addAll(data.getVideos());
            videoAdapter.notifyDataSetChanged();
        }


        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (v.getId() == R.id.layoutShowMore) {
                if (v.getTag() != null && v.getTag() instanceof TopicItemModel) {
                    Analytics.onEvent("Topics_list_topics_details_click");
                    TopicItemModel topicItemModel = (TopicItemModel) v.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("topic", topicItemModel.getTopic());
                    AppNavigator.startActivityWithBundle(manager.getContext(), TopicActivity.class,bundle);
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void onRefresh() {
            if (loadMoreView.getTag() != null && loadMoreView.getTag() instanceof TopicItemModel) {
                TopicItemModel topicItemModel = (TopicItemModel) loadMoreView.getTag();
                Bundle bundle = new Bundle();
                bundle.putSerializable("topic", topicItemModel.getTopic());
                AppNavigator.startActivityWithBundle(manager.getContext(), TopicActivity.class,bundle);
            }
        }
    }

    /**
     * Inner class that reuses the outer adapter's inflater, so it only works inside a
     * VideoTopicListAdapter instance.
     */
    public class TopicVideoAdapter extends RecyclerAdapter<FeedInfoModel>{

        public TopicVideoAdapter(List<FeedInfoModel> models, FragmentPresenter2 presenter) {
            super(models, (FragmentPresenter2) presenter);
        }

        @Override
        public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_topic_list_item, parent, false);
            return new VideoItemHolder(manager, view);
        }
    }

    @NBSInstrumented
    public class VideoItemHolder extends RecyclerHolder<FeedInfoModel> implements View.OnClickListener{

        private SimpleDraweeView coverImage;
        public VideoItemHolder(FragmentPresenter2 presenter, View itemView) {
            super(presenter, itemView);
            initView(itemView);
        }

        /**
         * Cycles through eight placeholder drawables by position, so position 11 gives video_bg_3.
         * The fallback is used only if the lookup throws.
         */
        private int getBackgroundResId(int position) {
            try {
                return manager.getContext().getResources().getIdentifier("video_bg_" + position % 8, "drawable", manager.getContext().getPackageName());
            } catch (Exception e) {
                return R.drawable.video_bg_0;
            }
        }

        @Override
        public void initView(View rootView) {
            coverImage = (SimpleDraweeView) rootView.findViewById(R.id.ivVideo);
            // The cast requires the cover's parent in item_topic_list_item to be a FrameLayout,
            // otherwise it throws ClassCastException.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)coverImage.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            coverImage.setLayoutParams(layoutParams);
            coverImage.setOnClickListener(this);
        }

        @Override
        public void setDatas(@NonNull FeedInfoModel data, int position) {
            super.setDatas(data);
            // The model is stored on the view so onClick can open the matching video.
            coverImage.setTag(data);
            coverImage.getHierarchy().setPlaceholderImage(getBackgroundResId(position));
            coverImage.setImageURI(data.getContent().getCoverUrl());
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Only cover taps are handled. The model is passed as a Parcelable under the key
            // "feedinfo" to the video detail screen.
            if (v.getId() == R.id.ivVideo) {
                if (v.getTag() != null && v.getTag() instanceof FeedInfoModel) {
                    Analytics.onEvent("Topics_list_video_list_click");
                    FeedInfoModel feedInfoModel = (FeedInfoModel) v.getTag();
                    AppNavigator.startActivityWithParcelable(manager.getContext(), VideoDetailActivity.class,"feedinfo",feedInfoModel);
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
