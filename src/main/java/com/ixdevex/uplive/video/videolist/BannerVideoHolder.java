/*
 * Holds a list row that shows a banner carousel, sized from the screen width at a fixed 730:150
 * ratio. setDatas builds the banners on the first call and updates them in place afterwards. A
 * banner tap goes from click to handleJump, which chooses the destination by banner type. Autoplay
 * starts in onResume and stops in onStop. An optional header opens the banner zone screen.
 */
package com.ixdevex.uplive.video.videolist;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdevex.uplive.main.banner.BannerZoneActivity;
import com.ixdevex.uplive.model.json.BannerModel;
import com.ixdevex.uplive.proto.DynamicTopicOuterClass;
import com.ixdevex.uplive.video.model.VideoInfoModel;
import com.ixdevex.uplive.video.topic.TopicActivity;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.ixdevex.uplive.widget.banner.BannerLayout;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.ActivityNavigator;
import unnamed.Analytics;
import unnamed.AppNavigator;
import unnamed.FragmentPresenter2;
import unnamed.ListUtils;
import unnamed.Logger;
import unnamed.ScreenUtils;
import unnamed.StringFormatter;

@NBSInstrumented
public class BannerVideoHolder extends RecyclerHolder<VideoInfoModel> implements View.OnClickListener,
        BannerLayout.OnBannerClickListener, RecyclerAdapter.OnStateUpdateListener {

    private BannerLayout bannerLayout;

    /**
     * Width and height terms of the banner image ratio, used in setupBanner and
     * onConfigurationChanged.
     */
    private final static int ASPECT_WIDTH = 730;

    private final static int ASPECT_HEIGHT = 150;

    public BannerVideoHolder(FragmentPresenter2 manager, View view, boolean showTitle, String followPage) {
        super(manager, view);
        setupBanner(view, showTitle, followPage);
    }

    /**
     * Header title comes from the activity_title template filled with the short app name.
     */
    private void initMoreView(View view) {
        View layoutView = view.findViewById(R.id.layoutMore);
        layoutView.setOnClickListener(this);
        TextView textView = (TextView) view.findViewById(R.id.txtTitle);
        textView.setText(StringFormatter.format(manager.getString(R.string.activity_title), manager.getString(R.string.app_name_short)));
    }

    private boolean isRtlLayout() {
        if (Build.VERSION.SDK_INT >= 17) {
            return manager.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        }
        return false;
    }

    /**
     * Type 0 opens a profile when the jump is all digits, otherwise a web view. Types 1 and 2 send
     * the jump as an ACTION_VIEW intent. Type 3 opens a topic built from the numeric id alone.
     * Other types do nothing. Failures, such as a digit string too long for a long, are logged and
     * not thrown.
     */
    private void handleJump(BannerModel bannerModel) {
        try {
            String jump =bannerModel.getJump();
            if (TextUtils.isEmpty(jump)) {
                return;
            }
            if (bannerModel.getType() == 0) {
                if (TextUtils.isDigitsOnly(jump)) {
                    AppNavigator.openProfileByUid(manager.getContext(), Long.parseLong(jump));
                } else {
                    AppNavigator.openWebViewWithUrl(manager.getContext(),jump);
                }
            } else if (bannerModel.getType() == 1) {
                //浏览器打开
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(jump);
                intent.setData(content_url);
                manager.getContext().startActivity(intent);
            } else if(bannerModel.getType() == 2){
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(jump);
                intent.setData(content_url);
                manager.getContext().startActivity(intent);
            }else if(bannerModel.getType() == 3){
                if (TextUtils.isDigitsOnly(bannerModel.getJump())){
                    DynamicTopicOuterClass.DynamicTopic topic = DynamicTopicOuterClass.DynamicTopic.newBuilder().setTopicId(Long.parseLong(bannerModel.getJump())).build();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("topic", topic);
                    AppNavigator.startActivityWithBundle(manager.getContext(), TopicActivity.class, bundle);
                }
            }
        }catch (Exception e){
            Logger.logError(e);
        }
    }

    @Override
    public void click(BannerLayout.Banner banner) {
        Analytics.onEventWithValue("e_explore_banner_click",
                banner == null ? "banner1" : "banner" + (banner.getPosition() + 1));
        if (banner != null && banner.getBannerModel() != null && banner.getBannerModel() instanceof  BannerModel) {
            if(TextUtils.isEmpty(banner.getBannerModel().getJump())) {
                return;
            }
            handleJump(banner.getBannerModel());
        }
    }

    /**
     * The image is the screen width minus 30dp, and its height follows the ratio: with 1080 px and
     * a 90 px inset, width is 990 and height is 990 * 150 / 730 = 203. The view itself is the
     * screen width minus 5dp.
     */
    public void setupBanner(View view, boolean showTitle, String followPage) {
        bannerLayout = (BannerLayout) view.findViewById(R.id.bannerLayout);
        int width = ScreenUtils.getScreenWidth(manager.getContext());
        int height = (width - manager.getDimenPixels(R.dimen.thirty_dp)) * ASPECT_HEIGHT / ASPECT_WIDTH;
        bannerLayout.setImageWidth(width - manager.getDimenPixels(R.dimen.thirty_dp));
        bannerLayout.setBannerHeight(height);
        // LinearLayout params, so the parent of bannerLayout is expected to be a LinearLayout.
        bannerLayout.setLayoutParams(new LinearLayout.LayoutParams(width - manager.getContext().getResources().getDimensionPixelSize(R.dimen.five_dp),height));

        bannerLayout.setOnBannerClickListener(this);
        bannerLayout.setRTL(isRtlLayout());
        // With no title, the divider is shown only when followPage equals that exact event name.
        if (showTitle) {
            initMoreView(view);
        } else {
            if(!TextUtils.isEmpty(followPage) && followPage.equals("e_explore_follow_click")) {
                View divider = view.findViewById(R.id.divider);
                divider.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(divider, View.VISIBLE);
            }
        }
    }

    @Override
    public void setDatas(VideoInfoModel data) {
        // Null data or an empty banner list returns early and leaves any banners already shown
        // untouched.
        if (data == null || ListUtils.isEmpty(data.getBannerInfos())) return;
        try {
            // Existing children mean the carousel was already built, so it is updated; otherwise
            // it is built from scratch.
            if (bannerLayout.getChildCount() > 0) {
                bannerLayout.update(data.getBannerInfos());
            } else {
                bannerLayout.addBanner(data.getBannerInfos()).build();
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public void resumeAutoPlay() {
        if (bannerLayout != null) {
            bannerLayout.startAutoPlay();
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.layoutMore) {
            Analytics.onEvent(manager.getContext().getApplicationContext(),"e_explore_new_activity_click");
            ActivityNavigator.startActivity(manager.getContext(), BannerZoneActivity.class);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int width = ScreenUtils.getScreenWidth(manager.getContext());
        int height = (width - manager.getDimenPixels(R.dimen.thirty_dp)) * ASPECT_HEIGHT / ASPECT_WIDTH;
        bannerLayout.setImageWidth(width - manager.getDimenPixels(R.dimen.thirty_dp));
        bannerLayout.setBannerHeight(height);
        bannerLayout.setLayoutParams(new LinearLayout.LayoutParams(width - manager.getContext().getResources().getDimensionPixelSize(R.dimen.five_dp),height));
        bannerLayout.resetLayoutParams();
    }

    @Override
    public void onResume() {
        resumeAutoPlay();
    }

    @Override
    public void onStop() {
        pauseAutoPlay();
    }

    public void pauseAutoPlay() {
        if (bannerLayout != null) {
            bannerLayout.stopAutoPlay();
        }
    }

    private boolean isEnabled(String flag) {
        return true;
    }
}
