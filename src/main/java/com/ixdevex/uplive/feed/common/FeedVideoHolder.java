/*
 * Binds a video feed item to a VideoPlayer that inflateDoubleClickView creates, and decides
 * whether it plays. setDatas reloads the player only when it has no content, when the first
 * resource URL differs from the new item's, or when the player is not in its default state. It
 * then prepares and plays on Wi-Fi when isAutoPlay is true, and otherwise pauses and stops. For
 * dynamicType 5 items with a source user whose uid is not 0, a label is shown with that user's
 * name coloured through an HTML font tag, and tapping it opens the user's profile.
 */
package com.ixdevex.uplive.feed.common;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.feed.model.db.FeedContentModel;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import unnamed.AppNavigator;
import unnamed.Analytics;
import unnamed.ScreenUtils;
import unnamed.ListUtils;
import unnamed.FeedItem;
import unnamed.VideoPlayer;
import unnamed.OnClickCallback;
import unnamed.FragmentPresenter2;
import unnamed.StringFormatter;

public class FeedVideoHolder extends FeedGeneralHolder {
    private VideoPlayer player;
    private TextView screenRecordView;

    public FeedVideoHolder(FragmentPresenter2 manager, View itemView, int feedType) {
        super(manager, itemView, feedType);
    }

    @Override
    public void setDatas(@NonNull FeedItem feedData, int index) {
        super.setDatas(feedData, index);

        // The superclass has already been given the item; without info there is nothing to load,
        // so player and label keep their previous state.
        if (feedData == null || feedData.getInfo() == null) return;

        if (feedData.getInfo().getContent() != null) {
            FeedContentModel content = player.getContent();
            // Example: the player holds a.mp4 and the new item starts with b.mp4, so it reloads;
            // same URL and default state skips the reload.
            if (content == null || // 没有数据
                    (
                            (ListUtils.isNotEmpty(content.getResourceUrls()) && ListUtils.isNotEmpty(feedData.getInfo().getContent().getResourceUrls())
                                    && !content.getResourceUrls().get(0).equals(feedData.getInfo().getContent().getResourceUrls().get(0))) //播放地址不一样
                                    || player.getState() != VideoPlayer.State.defaultState())//播放源变化
            ) {
                player.load(feedData.getInfo().getContent(), VideoPlayer.State.defaultState());
            }
        }

        //视频播放设置
        if (isAutoPlay()) {
            // Preparing first; playback then starts only on Wi-Fi, otherwise the player is
            // stopped.
            player.prepare();
            playWhenConnected();

        } else {
            // Not auto-playing: pause and then stop.
            stopPlayback();
            player.stop();
        }

        FeedContentModel content = feedData.getInfo().getContent();
        //来源于录屏的视频
        if (feedData.getInfo().getDynamicType() == 5 && content != null && content.getUserModel() != null && content.getUserModel().getUid() != 0) {
            screenRecordView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(screenRecordView, View.VISIBLE);

            // The user name is wrapped in <name> tags so the regex below can turn it into a font
            // tag coloured with color_feed_title; "Ann" becomes <font color="…">Ann</font> before
            // Html.fromHtml renders it.
            String sourceText = StringFormatter.format(manager.getString(R.string.feed_video_screen_title), "<name>" + feedData.getInfo().getContent().getUserModel().getUserName() + "</name>");
            screenRecordView.setText(Html.fromHtml(sourceText.replaceAll("<name>(.*?)</name>", "<font color=\\\"" + manager.getString(R.string.color_feed_title) + "\\\">$1</font>")));

        } else {
            // Text is cleared as well as hidden so a recycled holder never shows the previous
            // item's label.
            screenRecordView.setText("");
            screenRecordView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(screenRecordView, View.GONE);
        }

    }

    public boolean isAutoPlay() {
        // True when the bound item's state is 0 or the holder was created with feedType 1.
        if (feedData.getState() == 0 || 1 == feedType) {
            return true;
        }
        return false;
    }

    public VideoPlayer getPlayer() {
        return player;
    }

    // 只在 WiFi 下播放
    public void playWhenConnected() {
        // Off Wi-Fi the player is stopped rather than paused.
        if (!ScreenUtils.isWifiConnected(manager.getContext())) {
            player.stop();
        } else {
            player.play();
        }
    }

    // 取消播放
    public void stopPlayback() {
        player.pause();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }


    @Override
    public View inflateDoubleClickView(ViewGroup container) {
        View view = inflater.inflate(R.layout.feedlist_item_video, container, false);
        // One player per inflated view, set to loop, owned by this holder and exposed through
        // getPlayer.
        player = new VideoPlayer(manager);
        screenRecordView = view.findViewById(R.id.tvScreenRecord);
        player.initViews(view);
        player.setLooping(true);
        screenRecordView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View v) {
                super.onClicked(v);
                Analytics.onEvent("feed_list_record_source_click");
                // Reads feedData at tap time, so the profile opened is that of the item currently
                // bound, not the one bound at inflation.
                if (feedData != null && feedData.getInfo() != null && feedData.getInfo().getContent() != null && feedData.getInfo().getContent().getUserModel() != null) {
                    AppNavigator.openProfileByUid(manager.getContext(), feedData.getInfo().getContent().getUserModel().getUid());
                }
            }
        });
        View bg = view.findViewById(R.id.ivFeedListBg);
        // The list background inside the video layout is always made visible.
        bg.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(bg, View.VISIBLE);
        return view;
    }


    @Override
    public void onContentClick() {
        super.onContentClick();
    }


}
