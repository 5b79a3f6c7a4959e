/*
 * Binds a feed entry that shows a horizontally scrolling strip of topic cards, with a "more"
 * button that opens the full topic list. The outer holder owns one topic list that it shares by
 * reference with TopicAdapter, and setDatas refills that list in place. The adapter creates
 * TopicItemHolder instances, which are inner classes and so read the card width and height the
 * outer constructor computed. Tapping a card carries its DynamicTopic in the view tag and then in
 * a Bundle to TopicActivity.
 */
package com.ixdevex.uplive.video.videolist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.proto.DynamicTopicOuterClass.DynamicTopic;
import com.ixdevex.uplive.video.topic.TopicActivity;
import com.ixdevex.uplive.video.topic.VideoTopicListActivity;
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

import unnamed.ActivityNavigator;
import unnamed.Analytics;
import unnamed.AppNavigator;
import unnamed.FragmentPresenter2;
import unnamed.ListUtils;
import unnamed.ScreenUtils;
import unnamed.StringFormatter;

@NBSInstrumented
public class VideoTopicHolder extends RecyclerHolder<FeedInfoModel> implements View.OnClickListener {

    private RecyclerView recyclerView;

    private TopicAdapter adapter;

    private List<DynamicTopic> topics;


    private int mItmeTopicWidth;
    private int mItmeTopicHeight;


    public VideoTopicHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);

        // Integer division runs first, so a 1080-pixel screen gives 1080/9=120, then 120*4=480
        // wide, and 480*188/330 gives 273 high, a fixed card aspect ratio.
        mItmeTopicWidth = ScreenUtils.getScreenWidth(manager.getContext()) / 9 * 4;
        mItmeTopicHeight = mItmeTopicWidth * 188 / 330;

        // This has to run after the sizes are set, because inner holders read them when the
        // adapter creates them.
        initView(itemView);
    }


    @Override
    public void initView(View itemView) {
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerVideoTopic);
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(manager.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter keeps this same list, so setDatas must change it in place and never replace
        // it.
        topics = new ArrayList<>();
        adapter = new TopicAdapter(topics, manager);
        recyclerView.setAdapter(adapter);
        itemView.findViewById(R.id.layoutTopicMore).setOnClickListener(this);
    }

    @Override
    public void setDatas(@NonNull FeedInfoModel feed, int pos) {
        super.setDatas(feed);
        // When the feed has no topics, the previous contents stay in place, and the adapter is
        // still notified.
        if (ListUtils.isNotEmpty(feed.getTopics())) {
            topics.clear();
            topics.addAll(feed.getTopics());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The analytics and monitoring enter hooks wrap the handler, and the exit call runs after
        // the navigation.
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.layoutTopicMore) {
            ActivityNavigator.startActivity(manager.getContext(), VideoTopicListActivity.class);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @NBSInstrumented
    public class TopicItemHolder extends RecyclerHolder<DynamicTopic> implements View.OnClickListener {

        private SimpleDraweeView cover;
        private View layout;
        private TextView titleView;
        private TextView participantsView;

        public TopicItemHolder(FragmentPresenter2 manager, View itemView) {
            super(manager, itemView);
            initView(itemView);
        }

        @Override
        public void initView(View itemView) {
            super.initView(itemView);
            cover = (SimpleDraweeView) itemView.findViewById(R.id.ivVideoListTopic);
            layout = itemView.findViewById(R.id.layoutTopic);
            titleView = (TextView) itemView.findViewById(R.id.txtTopic);
            participantsView = (TextView) itemView.findViewById(R.id.txtTopicParticipants);
            // One params object sets both the image and the clickable layout to the computed card
            // size.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mItmeTopicWidth, mItmeTopicHeight);
            cover.setLayoutParams(params);
            layout.setLayoutParams(params);
            layout.setOnClickListener(this);
        }

        @Override
        public void setDatas(@NonNull DynamicTopic topic, int pos) {
            super.setDatas(topic);
            // The tag is how onClick finds the bound topic, so it must be set on every bind.
            layout.setTag(topic);
            // The placeholder depends on the adapter position, so neighbouring cards show
            // different backgrounds while images load.
            cover.getHierarchy().setPlaceholderImage(getBackgroundResId(pos));
            cover.setImageURI(topic.getNewUrl());
            titleView.setText(TextUtils.isEmpty(topic.getTopicName()) ? "" : topic.getTopicName());
            // The count is turned into a string by concatenation and fills the localized
            // participants template.
            participantsView.setText(StringFormatter.format(manager.getString(R.string.topic_participants), topic.getPartakeNum() + ""));
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // The instanceof check also rejects a null tag, so only a bound card navigates.
            if (v.getId() == R.id.layoutTopic && v.getTag() != null && v.getTag() instanceof DynamicTopic) {
                Analytics.onEvent("hot_topics_list_click");
                Bundle b = new Bundle();
                b.putSerializable("topic", (DynamicTopic) v.getTag());
                AppNavigator.startActivity(manager.getContext(), TopicActivity.class, b);
            }
            NBSActionInstrumentation.onClickEventExit();
        }

        // Cycles through the eight video_bg_N placeholder drawables by position
        private int getBackgroundResId(int pos) {
            int resId = R.drawable.video_bg_0;
            try {
                // pos % 8 gives 0 to 7, so position 10 looks up video_bg_2. The name is resolved
                // at runtime through the app package's resources.
                resId = manager.getContext().getResources().getIdentifier("video_bg_" + pos % 8, "drawable", manager.getContext().getPackageName());
            } catch (Exception e) {
                resId = R.drawable.video_bg_0;
            }
            return resId;
        }
    }

    public class TopicAdapter extends RecyclerAdapter<DynamicTopic> {

        private LayoutInflater inflater;

        public TopicAdapter(List<DynamicTopic> datas, FragmentPresenter2 manager) {
            super(datas, manager);
            inflater = LayoutInflater.from(manager.getContext());
        }

        @Override
        public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            View itemView = inflater.inflate(R.layout.item_video_topic_list, parent, false);
            // This creates an inner-class instance tied to this outer holder, which is where the
            // card sizes come from.
            return new TopicItemHolder(manager, itemView);
        }
    }
}
