/*
 * Drives the main screen: four bottom buttons over a ViewPager whose `HomePageAdapter` holds page
 * ids 0 to 3. `bindViews` is the entry point. It finds the views, wires the clicks, builds the
 * pager, optionally selects page 0, registers an activity lifecycle observer and finally applies
 * any push jump. `currentTab` and `previousTab` hold page ids and are updated by page selection,
 * navigation and the lifecycle observer. `reportTabState` reports those transitions and forwards
 * resume and pause to pages that implement `TabPage`. The class also handles the double back-press
 * exit, permission results for the current page, the message badge and a one-shot sound player.
 */
package com.ixdevex.uplive.main.home;

import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.ViewPager;

import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;
import com.ixdevex.uplive.main.dynamic.MainDynamicFragment;
import com.ixdevex.uplive.main.social.SocialFragment;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.proto.UserConfigInfo;
import com.ixdevex.uplive.utils.ClipBoardHandler;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AccountModeChecker;
import unnamed.AdConfig;
import unnamed.AppNavigator;
import unnamed.BaseFragment2;
import unnamed.CountManager;
import unnamed.EventPoster;
import unnamed.FragmentPresenter2;
import unnamed.LifecycleReporter;
import unnamed.ListUtils;
import unnamed.LiveUtils;
import unnamed.Logger;
import unnamed.MultipleLiveEvent;
import unnamed.RedDotEvent;
import unnamed.ScreenUtils;
import unnamed.TabMessage;
import unnamed.TabPage;
import unnamed.TabSwitchEvent;
import unnamed.UserConfigEvent;
import unnamed.UserPrefs;

/**
 * Main screen with four bottom tabs (battle, live, social, own profile) over a ViewPager. Page ids
 * 0, 1, 2 and 3 map to those tabs.
 */
@NBSInstrumented
public class MainDC extends BaseFragment2 implements View.OnClickListener {

    /**
     * A page id, not a pager position. It is set by `onPageSelected`, `navigateToTabWithData` and
     * `reportResumeTab`, and it decides which page a repeated button tap refreshes.
     */
    public int currentTab = 0; //当前选中的tab
    public int selectedTab = 0;
    private TextView battleTab, liveTab, socialTab, profileTab;
    /**
     * Copied from the constructor's `initTab0`; `bindViews` calls `selectFirstTab` only when this
     * is true.
     */
    private boolean showInitialTab = true;
    public ViewPager viewPager; //主ViewPager
    public HomePageAdapter homeAdapter; //首页主Adapter
    private boolean isReady = false;
    public int initialTab = 0;
    private long lastBackPressTime; //上一次点击返回键的时间（用来判断两次点击是不是在规定间隔内）
    private AlertDialog exitDialog;
    /**
     * Read by `reportTabState` to pick the page to pause. `onPageSelected` must reassign it only
     * after both reports, so that the page being left is the one paused.
     */
    public int previousTab = 0; //上一次选中的tab
    /**
     * Created by `initPlayer`, then released and set to null when playback completes, by
     * `resetPlayer` and in `onDestroy`. A null value means the next `initPlayer` builds a new
     * player.
     */
    private MediaPlayer mediaPlayer;
    public boolean soundPlayed = false;
    public ConstraintLayout bottomLayout;

    public MediaPlayer.OnPreparedListener onPreparedListener;
    private TextView badgeView;
    public List<TextView> tabViews;
    private boolean pendingFlag;

    /**
     * `showInitialTab` is assigned before `inflateLayout` runs.
     */
    public MainDC(@NonNull FragmentPresenter2 presenter, @NonNull LayoutInflater inflater, ViewGroup contianer, boolean initTab0) {
        super(presenter, inflater, contianer);
        showInitialTab = initTab0;
        inflateLayout(R.layout.activity_main, inflater, contianer);
    }

    /**
     * 解压web游戏并打开
     */
    private void unzipAndOpenGame() {
        // When the extracted folder already exists, its `index.html` opens at once. Otherwise the
        // cached zip is unpacked into that folder and the page opens only if unpacking succeeded.
        // Any exception is logged.
        try {
            File file = new File(presenter.getActivity().getCacheDir() + "/game/ludo_webgame");
            if (file.exists()) {
                AppNavigator.openWebViewWithUrl(presenter.getActivity(), "file://" + presenter.getActivity().getCacheDir() + "/game/ludo_webgame/index.html");
                return;
            }
            if (ListUtils.unzip(presenter.getActivity().getCacheDir() + "/game/cache/ludo_webgame.zip", presenter.getActivity().getCacheDir() + "/game/ludo_webgame")) {
                //打开网页
                AppNavigator.openWebViewWithUrl(presenter.getActivity(), "file://" + presenter.getActivity().getCacheDir() + "/game/ludo_webgame/index.html");
            } else {
                Logger.debug("解压失败");
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        try {
            // The prepared listener is built once and reused by every later player. It starts
            // whichever player is held in the field at that moment.
            if (null == onPreparedListener) {
                onPreparedListener = new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mediaPlayer.start();
                    }
                };
            }
            // `MediaPlayer.create` returns an already prepared player, so it is started directly.
            // The completion listener releases it and clears the field so the sound can be played
            // again later. A failure inside this block is only printed.
            if (null == mediaPlayer) {
                mediaPlayer = MediaPlayer.create(presenter.getActivity(), R.raw.check_in);
                mediaPlayer.setVolume(1, 1);
                mediaPlayer.setOnPreparedListener(onPreparedListener);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                });
                mediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理推送跳转，定位到首页对应的tab
     */
    private void handlePushJump() {
        // Acts only for premium users whose launch intent carries the extra. Push code 101 selects
        // page id 0, codes 102 to 105 select page id 1, and codes 106 to 108 select page id 2.
        // Each id is looked up in the adapter's page ids to find its pager index. For example, 104
        // with page ids [0, 1, 2, 3] finds index 1 and moves the pager there. Code 0, codes
        // outside these ranges, and a found index of 0 never move the pager.
        try {
            if (!UserPrefs.isPremiumUser()) {
                return;
            }
            if (!presenter.getActivity().getIntent().hasExtra("push_jump_main_position")) {
                return;
            }
            Intent intent = presenter.getActivity().getIntent();
            final int pushPosition = intent.getIntExtra("push_jump_main_position", 0);
            Logger.debug("main push jump position=" + pushPosition);
            List<Integer> tags = homeAdapter.getPageIds();
            if (ListUtils.isEmpty(tags)) {
                Logger.debug("main push jump tags=null");
                return;
            }
            Logger.debug("main push jump tags=" + tags.toString() + ",size=" + tags.size());
            int poiTabIndex = 0;
            if (pushPosition != 0) {
                if (pushPosition == 101) {
                    poiTabIndex = ListUtils.indexOf(0, tags);
                } else if (pushPosition >= 102 && pushPosition <= 105) {
                    poiTabIndex = ListUtils.indexOf(1, tags);
                } else if (pushPosition >= 106 && pushPosition <= 108) {
                    poiTabIndex = ListUtils.indexOf(2, tags);
                }
                Logger.debug("main push jump poiTabIndex=" + poiTabIndex);
                if (poiTabIndex != 0) {
                    viewPager.setCurrentItem(poiTabIndex);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 上报页面状态
     */
    private void reportTabState(int tab, String state) {
        // The report key depends on the page id and the account mode. Page 0 reports
        // `main_tab_social` in social mode and `main_tab_hot` otherwise. Page 1 reports
        // `main_tab_social_party` in social mode, `haya_main_tab` in that mode, and
        // `main_tab_social` otherwise. Pages 2 and 3 have fixed keys.
        try {
            Logger.info("首页标签,tab=" + tab + ",state=" + state);
            if (tab == 0) {
                if (AccountModeChecker.isSocialMode()) {
                    LifecycleReporter.INSTANCE.reportCustom("main_tab_social", state);
                } else {
                    LifecycleReporter.INSTANCE.reportCustom("main_tab_hot", state);
                }
            } else if (tab == 1) {
                if (AccountModeChecker.isSocialMode()) {
                    LifecycleReporter.INSTANCE.reportCustom("main_tab_social_party", state);
                } else {
                    if (AccountModeChecker.isHayaMode()) {
                        LifecycleReporter.INSTANCE.reportCustom("haya_main_tab", state);
                    } else {
                        LifecycleReporter.INSTANCE.reportCustom("main_tab_social", state);
                    }
                }

            } else if (tab == 2) {
                LifecycleReporter.INSTANCE.reportCustom("main_tab_focus", state);
            } else if (tab == 3) {
                LifecycleReporter.INSTANCE.reportCustom("main_tab_profile", state);
            } else if (tab == 4) {
                LifecycleReporter.INSTANCE.reportCustom("main_tab_message", state);
            }
            // The `TabPage` check uses the page for `tab`, but the call itself goes to
            // `currentTab` on resume and `previousTab` on stop. Callers rely on this:
            // `onPageSelected` reports before it updates `previousTab`, so the page just left is
            // paused.
            if (homeAdapter.getFragment(tab) instanceof TabPage) {
                if (state.equals("onResume")) {
                    ((TabPage) homeAdapter.getFragment(currentTab)).onPageResume();
                } else if (state.equals("onStop")) {
                    ((TabPage) homeAdapter.getFragment(previousTab)).onPagePause();
                }
            }

        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 通用跳转指定首页中tab的方法，
     */
    private void navigateToTabWithData(int tab, FeedPublishLocalModel model, TabMessage message) {
        // Returns without doing anything once the activity is finishing.
        if (presenter.activity.isFinishing()) {
            return;
        }
        // `currentTab` is set before the pager moves, so it is already correct when the pager does
        // not fire `onPageSelected`, for example when that page is already shown. `getPositionOf`
        // converts the page id to a pager position.
        try {
            currentTab = tab;
            viewPager.setCurrentItem(homeAdapter.getPositionOf(tab));
            // For page 1, type 13 posts a red dot carrying the message value, and any other type
            // posts `TabSwitchEvent(true)`. For page 2, type 13 posts the valued red dot and type
            // 14 posts `RedDotEvent(0)`. Pages 1, 2 and 0 post nothing when there is no message.
            if (tab == 1) {
                if (message == null) return;
                if (message.getType() == 13) {
                    EventPoster.post(new RedDotEvent(1, message.getValue()));
                } else {
                    EventPoster.post(new TabSwitchEvent(true));
                }
            } else if (tab == 2) {
                if (message == null) return;
                int e = message.getType();
                if (e == 13) {
                    EventPoster.post(new RedDotEvent(1, message.getValue()));
                } else if (e == 14) {
                    EventPoster.post(new RedDotEvent(0));
                }
            } else if (tab == 0) {
                if (message == null) return;
                message.getType();
            } else {
                // Reached for page 3 and any other id, and posts `TabSwitchEvent(false)` whether
                // or not a message was given.
                EventPoster.post(new TabSwitchEvent(false));
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 更新所有tab按钮的选中状态
     */
    public void updateTabButtons() {
        // Built once, in the order battle, live, social, profile, so each list index equals the
        // page id that `initViewPager` assigns. `updateTabEnabled` relies on that match.
        if (tabViews == null) {
            tabViews = new ArrayList<TextView>();
            //battle 模块
            tabViews.add(battleTab);
            //直播
            tabViews.add(liveTab);
            //社交
            tabViews.add(socialTab);
            tabViews.add(profileTab);
        }
        for (int index = 0; index < tabViews.size(); index++) {
            updateTabEnabled(index);
        }
    }

    /**
     * 获取选中的tab
     */
    public int getSelectedTab() {
        return selectedTab;
    }

    /**
     * 启用battle tab （battle module)
     */
    public void enableBattleTab() {
        // Lasts only until the next `updateTabButtons`, which enables just the button of the
        // current page.
        battleTab.setEnabled(true);
    }

    /**
     * 初始化ViewPager
     */
    public void initViewPager() {
        // Page ids 0, 1, 2 and 3 are battle, live, social and the own profile, in that order.
        initialTab = 0;
        List<Integer> tabIds = new ArrayList<>();
        tabIds.add(0);

        tabIds.add(1);
        tabIds.add(2);
        tabIds.add(3);

        // Uses the activity's support FragmentManager, so the page fragments belong to the
        // activity rather than to this view.
        homeAdapter = new HomePageAdapter(presenter.getActivity(), presenter.getActivity().getSupportFragmentManager(), tabIds);
        viewPager.setAdapter(homeAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // The steps run in this order. The page id is taken from the new position, the
                // buttons and adapter are updated, the new page is resumed and the old page is
                // stopped, and only then is `previousTab` moved. For example, swiping from page 1
                // to page 2 sets `currentTab` to 2, resumes page 2, pauses page 1 (still
                // `previousTab`), and then sets `previousTab` to 2.
                currentTab = homeAdapter.getPageId(position);
                updateTabButtons();
                homeAdapter.onPageChanged(currentTab);
                reportTabOf(MainDC.this, currentTab, "onResume");
                reportTabOf(MainDC.this, previousTab, "onStop");
                previousTab = currentTab;
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The clipboard handler's state is reset before it checks the clipboard against this
        // activity.
        ClipBoardHandler clipBoardHandler = ClipBoardHandler.instance;
        clipBoardHandler.reset();
        clipBoardHandler.check(presenter.activity);
    }

    /**
     * 选中第一个tab
     */
    public void selectFirstTab() {
        // Repeats the button update and `onPageChanged` that `onPageSelected` would do, because
        // the pager reports no selection when it is already on that position.
        navigateToTab(0);
        updateTabButtons();
        homeAdapter.onPageChanged(0);
    }

    /**
     * 再按一次退出程序
     */
    public boolean handleBackPress() {
        //退出应用
        long currentTime = System.currentTimeMillis();
        // The first press, or a press more than 3000 ms after the recorded one, records the time,
        // shows a toast and returns false. A second press within the window returns true, telling
        // the caller to exit. For example, presses at 10000 and then 12000 return true, because
        // 13000 is not less than 12000. A later press at 14000 shows the toast again and records
        // 14000.
        if (lastBackPressTime == 0 || lastBackPressTime + 3000 < currentTime) {
            lastBackPressTime = currentTime;
            presenter.showToast(R.string.back_press);
        } else {
            return true;
        }
        return false;
    }

    /**
     * 将所需的权限申请的回调结果分发到对应的receiver
     */

    public void dispatchPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only these three request codes are forwarded, and only to the page currently shown when
        // it is a `SocialFragment` or a `MainDynamicFragment`. Results for other pages are dropped
        // here.
        if (requestCode == 1003 ||
                requestCode == 1004 ||
                requestCode == 1006) {
            if (homeAdapter != null) {
                Fragment fg = homeAdapter.getItem(viewPager.getCurrentItem());
                if (fg instanceof SocialFragment || fg instanceof MainDynamicFragment) {
                    fg.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }

        }
    }

    public void onMessageEvent(AdConfig adConfig) {

    }

    /**
     * `LiveUtils.isConnecting` is assigned before the events are posted, so subscribers read the
     * new value. A null response changes nothing.
     */
    public void onUserConfigLoaded(UserConfigInfo.Response response) {
        if (response != null) {
            LiveUtils.isConnecting = response.getMultipleLiveOpened();
            EventPoster.post(new MultipleLiveEvent(response.getMultipleLiveOpened()));
            EventPoster.post(new UserConfigEvent());
        }
    }

    /**
     * Puts the splash picture and its skip label above the pager and the bottom bar while the
     * splash shows.
     */
    public void showSplash() {
        // `bringToFront` moves a view to the end of its parent's child order. Raising the skip
        // label second keeps it drawn above the splash picture.
        rootView.findViewById(R.id.ivSplash).bringToFront();
        rootView.findViewById(R.id.tvSkip).bringToFront();
    }

    /** The page the user is on (a page id), handed to pages opened from it. */
    public int getPageSource() {
        return currentTab;
    }

    /** Refreshes the page the user is on, where the page can refresh. */
    public void refresh() {
        if (homeAdapter != null) {
            // Converts the current page id to its pager position before asking the adapter to
            // refresh it.
            homeAdapter.refreshSocialPage(homeAdapter.getPositionOf(currentTab), false);
        }
    }

    /**
     * Releasing first means the following `initPlayer` always builds and starts a fresh player, so
     * the sound replays from the beginning.
     */
    public void resetPlayer() {
        if (null != mediaPlayer) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        initPlayer();
    }

    /**
     * 更新消息提醒徽标
     */

    public void updateBadge() {
        // Returns quietly if `bindViews` found no badge view. Empty badge text hides the view, and
        // any other text shows it. VdsAgent is told the new visibility.
        if (null == badgeView) return;
        String badge = CountManager.getBadgeText(presenter.getActivity());
        int visibility = TextUtils.isEmpty(badge) ? View.GONE : View.VISIBLE;
        badgeView.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(badgeView, visibility);
        badgeView.setText(badge);
    }

    /**
     * 切换到指定tab
     */
    public void navigateToTab(int whichTab) {
        navigateToTabWithData(whichTab, null, null);
    }

    /**
     * 根据消息切换到对应的tab
     */
    public void navigateToTabWithInfo(TabMessage message) {
        // The message's own tab is used as the page id, and the message is then read again for the
        // event it posts.
        navigateToTabWithData(message.getTab(), null, message);
    }

    /**
     * 重置为第一个tab
     */
    public void resetToHomeTab(int whichTab) {
        // Always goes to page id 0.
        navigateToTab(0);
    }

    /**
     * 进入选中的tab
     */
    public void openSelectedTab(BaseActivity activity) {
        AppNavigator.openMainTab(activity, selectedTab);
    }

    @Override
    public void bindViews() {
        // Battle，直播，Social
        battleTab = (TextView) rootView.findViewById(R.id.btnBattle);
        // The lookups must come first: `enableBattleTab` needs `battleTab`, `initViewPager` needs
        // `viewPager`, `selectFirstTab` needs the adapter built by `initViewPager`, and
        // `handlePushJump` runs last so it can move the finished pager.
        liveTab = (TextView) rootView.findViewById(R.id.btnLive);
        socialTab = (TextView) rootView.findViewById(R.id.btnSocial);
        profileTab = (TextView) rootView.findViewById(R.id.btnProfile);
        bottomLayout = (ConstraintLayout) rootView.findViewById(R.id.layoutBottom);
        viewPager = rootView.findViewById(R.id.containerMain);
        badgeView = rootView.findViewById(R.id.txtBadge);
        // Battle，直播，Social
        rootView.findViewById(R.id.layoutBattle).setOnClickListener(this);
        rootView.findViewById(R.id.layoutLive).setOnClickListener(this);
        rootView.findViewById(R.id.layoutSocial).setOnClickListener(this);
        rootView.findViewById(R.id.layoutProfile).setOnClickListener(this);
        enableBattleTab();
        initViewPager();
        if (showInitialTab) {
            selectFirstTab();
        }
        if (!ScreenUtils.isStorageEnough()) {
            presenter.showMessage(R.string.space_out_memory);
        }
        // On resume, the report is delayed by 100 ms. `reportResumeTab` then reads the page id
        // from the pager, makes `previousTab` equal to it, and reports `onResume`. On pause,
        // `onStop` is reported for `currentTab`, and because `previousTab` matches it then, that
        // same page gets `onPagePause`.
        presenter.activity.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public void onResume() {
                getHost(MainDC.this).postDelayed(() -> reportResumeTab(), 100);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            public void onPause() {
                MainDC.reportTabOf(MainDC.this, currentTab, "onStop");
            }

            private void reportResumeTab() {
                currentTab = homeAdapter.getPageId(viewPager.getCurrentItem());
                previousTab = currentTab;
                reportTabOf(MainDC.this, currentTab, "onResume");
            }
        });
        handlePushJump();
    }

    @Override
    public void onDestroy() {
        // Releases the clipboard handler and the sound player, if one is still held.
        ClipBoardHandler.instance.release();
        if (null != mediaPlayer) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    @Override
    public void onResume2() {
        super.onResume2();
        updateBadge();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Tapping the button of the page already shown asks the adapter to refresh that page. If
        // the adapter reports that it did, the tap ends there without navigating. The battle
        // button passes position 0 directly, while live and social convert their page id first.
        // The profile button always navigates. Every path calls `onClickEventExit` once before
        // leaving.
        VdsAgent.onClick(this, view);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.layoutBattle:
                if (currentTab == 0 && homeAdapter.refreshSocialPage(0, true)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                navigateToTab(0);
                // Only the battle button records the tab source with `ClientReporter`.
                ClientReporter reporter = ClientReporter.INSTANCE;
                reporter.saveFrom(reporter.getTabPk());
                break;
            case R.id.layoutLive:
                if (currentTab == 1 && homeAdapter.refreshSocialPage(homeAdapter.getPositionOf(1), true)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                navigateToTab(1);
                break;
            case R.id.layoutSocial:
                if (currentTab == 2 && homeAdapter.refreshSocialPage(homeAdapter.getPositionOf(2), true)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                navigateToTab(2);
                break;
            case R.id.layoutProfile:
                navigateToTab(3);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void updateTabEnabled(int index) {
        // `reversePosition` turns the pager's current position into a page id, and only the button
        // at that index is enabled, marking it as selected. For example, position 2 with page ids
        // [0, 1, 2, 3] leaves only the social button enabled.
        if (index == homeAdapter.reversePosition(viewPager.getCurrentItem())) {
            tabViews.get(index).setEnabled(true);
        } else {
            tabViews.get(index).setEnabled(false);
        }
    }

    /**
     * Gives the anonymous lifecycle observer in `bindViews` access to the presenter.
     */
    public static FragmentPresenter2 getHost(MainDC dc) {
        return dc.presenter;
    }

    /**
     * Lets the anonymous listeners call the private `reportTabState`.
     */
    public static void reportTabOf(MainDC dc, int targetTab, String lifecycle) {
        dc.reportTabState(targetTab, lifecycle);
    }

    public static MediaPlayer getPlayer(MainDC dc) {
        return dc.mediaPlayer;
    }

    /**
     * Stores the given player in the private field and returns the same instance.
     */
    public static MediaPlayer setPlayer(MainDC dc, MediaPlayer mediaPlayer) {
        dc.mediaPlayer = mediaPlayer;
        return mediaPlayer;
    }
}
