/*
 * Sizes a banner carousel inside a list row and fills it from either a live list's banner models
 * or a video model's banner infos. Width is the screen width less two side margins, and height
 * follows a 750:260 design ratio; both are computed again when the configuration changes. A banner
 * click records an analytics event, may stop at a login dialog, and then opens a profile, web
 * page, view intent, topic screen or main-screen tab, depending on the banner's type. onResume and
 * onStop start and stop autoplay.
 */
package com.ixdevex.uplive.main.banner;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.json.BannerModel;
import com.ixdevex.uplive.proto.DynamicTopicOuterClass;
import com.ixdevex.uplive.video.model.VideoInfoModel;
import com.ixdevex.uplive.video.topic.TopicActivity;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.ixdevex.uplive.widget.banner.BannerLayout;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import unnamed.SwitchTabEvent;
import unnamed.AppNavigator;
import unnamed.Analytics;
import unnamed.ScreenUtils;
import unnamed.ListUtils;
import unnamed.Logger;
import unnamed.LoginDialogManager;
import unnamed.EventBus;
import unnamed.FragmentPresenter2;

public class BannerMainHolder extends RecyclerHolder<LiveListModel> implements BannerLayout.OnBannerClickListener, RecyclerAdapter.OnStateUpdateListener {

    /**
     * Only the ratio of these two values matters: height = usable width × 260 / 750.
     */
    private static final int DESIGN_WIDTH = 750;
    private static final int DESIGN_HEIGHT = 260;
    private BannerLayout banner;


    public BannerMainHolder(FragmentPresenter2 manager, View view, boolean showDivider, String showFrom) {
        super(manager, view);
        initBanner(view, showDivider, showFrom);
    }

    /**
     * Layout direction exists from API 17 on, so older devices are always treated as
     * left-to-right.
     */
    private boolean isRtl() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            return manager.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        return false;
    }

    /**
     * Type 0 opens a profile for an all-digit link and a web view for any other link. Types 1 and
     * 2 both fire a plain VIEW intent, type 3 opens a topic screen, and type 4 returns to the main
     * screen. Any other type does nothing. Failures are only logged, for example a digit string
     * too long for a long or a VIEW intent no app can handle.
     */
    private void openBannerJump(BannerModel bannerM) {
        try {
            String link = bannerM.getJump();
            int type = bannerM.getType();
            if (type == 0) {
                //内部链接
                if (!TextUtils.isEmpty(link)) {
                    if (TextUtils.isDigitsOnly(link)) {
                        AppNavigator.openProfileByUid(manager.getContext(), Long.parseLong(link));
                    } else {
                        AppNavigator.openWebViewWithUrl(manager.getContext(), link);
                    }
                }
            } else if (type == 1) {
                //外部连接
                if (!TextUtils.isEmpty(link)) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    Uri uri = Uri.parse(link);
                    intent.setData(uri);
                    manager.getContext().startActivity(intent);
                }
            } else if (type == 2) {
                if (!TextUtils.isEmpty(link)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(link));
                    manager.getContext().startActivity(intent);
                }
            } else if (type == 3) {
                if (!TextUtils.isEmpty(link) && TextUtils.isDigitsOnly(link)) {
                    // Only the topic id is set on the proto, and it goes to the topic screen as a
                    // serializable under the "topic" key.
                    DynamicTopicOuterClass.DynamicTopic topic = DynamicTopicOuterClass.DynamicTopic.newBuilder().setTopicId(Long.parseLong(link)).build();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("topic", topic);
                    AppNavigator.startActivityWithBundle(manager.getContext(), TopicActivity.class, bundle);
                }
            } else if (type == 4) {
                // CLEAR_TOP removes activities above an existing MainActivity, and the posted
                // event then selects the tab.
                Intent intent = new Intent(manager.getContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                manager.getContext().startActivity(intent);
                EventBus.post(new SwitchTabEvent(1, 12));
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }


    @Override
    public void click(BannerLayout.Banner banner) {
        // The event fires before the login and null checks, so a blocked click is still counted. A
        // null banner reports "banner1", and position 0 also reports "banner1".
        Analytics.onEvent("e_explore_banner_click", banner == null ? "banner1" : "banner" + (banner.getPosition() + 1));

        if (LoginDialogManager.showLoginDialog(manager.getActivity())) return;
        if (banner == null || banner.getBannerModel() == null) return;
        // Models of any other type are ignored here.
        if (banner.getBannerModel() instanceof BannerModel) {
            BannerModel bannerM = (BannerModel) banner.getBannerModel();
            openBannerJump(bannerM);
        }
    }


    public void initBanner(View view, boolean showDivider, String showFrom) {

        banner = (BannerLayout) view.findViewById(R.id.bannerLayout);
        int bWidth = ScreenUtils.getScreenWidth(manager.getContext());
        // Height is taken from the width before the margins are removed, with multiplication
        // before integer division. For example, with a screen width of 1080 and a margin of 48:
        // (1080 − 96) × 260 / 750 = 341.
        int bHeight = (bWidth - 2 * manager.getDimensionPixelSize(R.dimen.sixteen_dp)) * DESIGN_HEIGHT / DESIGN_WIDTH;
        bWidth -= 2 * manager.getDimensionPixelSize(R.dimen.sixteen_dp);
        banner.setImageWidth(bWidth);
        banner.setBannerHeight(bHeight);
        // Adding the margins back makes the layout span the full screen width, while the images
        // use the narrower width.
        banner.setLayoutParams(new LinearLayout.LayoutParams(bWidth + 2 * manager.getDimensionPixelSize(R.dimen.sixteen_dp), bHeight));
        banner.setOnBannerClickListener(this);
        banner.setRTL(isRtl());
        // The divider is only ever made visible here, never hidden. The VdsAgent call reports that
        // visibility change.
        if (showDivider || (!TextUtils.isEmpty(showFrom) && showFrom.equals("e_explore_follow_click"))) {
            View divider = view.findViewById(R.id.divider);
            divider.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(divider, View.VISIBLE);
        }
    }

    private boolean shouldTrack(String from) {
        return true;
    }

    @Override
    public void setDatas(LiveListModel livelist) {
        if (livelist == null || ListUtils.isEmpty(livelist.getBannerModels())) {
            return;
        }
        try {
            // Existing children mean the carousel was already built, so it is updated in place. An
            // empty or null list returns early and keeps the banners already shown.
            if (banner.getChildCount() > 0) {
                banner.update(livelist.getBannerModels());
            } else {
                banner.addBanner(livelist.getBannerModels()).build();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }


    public void bindVideoBanners(VideoInfoModel model) {
        if (model == null || ListUtils.isEmpty(model.getBannerInfos())) return;
        try {
            if (banner.getChildCount() > 0) {
                banner.update(model.getBannerInfos());
            } else {
                banner.addBanner(model.getBannerInfos()).build();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void startAutoPlay() {
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int bWidth = ScreenUtils.getScreenWidth(manager.getContext());
        int bHeight = (bWidth - 2 * manager.getDimensionPixelSize(R.dimen.sixteen_dp)) * DESIGN_HEIGHT / DESIGN_WIDTH;
        bWidth -= 2 * manager.getDimensionPixelSize(R.dimen.sixteen_dp);
        banner.setImageWidth(bWidth);
        banner.setBannerHeight(bHeight);
        banner.setLayoutParams(new LinearLayout.LayoutParams(bWidth + 2 * manager.getDimensionPixelSize(R.dimen.sixteen_dp), bHeight));
        // This repeats the sizing from initBanner, then lets the carousel apply the new size.
        banner.resetLayoutParams();

    }

    @Override
    public void onResume() {
        startAutoPlay();
    }

    @Override
    public void onStop() {
        stopAutoPlay();
    }

    public void stopAutoPlay() {
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }
}
