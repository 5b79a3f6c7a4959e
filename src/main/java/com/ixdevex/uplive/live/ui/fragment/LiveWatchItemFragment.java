/*
 * Shows one live room inside a vertically paged watch screen and delegates playback and room UI to
 * a LiveWatchManager and its watchController. The room model and list info travel in the arguments
 * bundle, while the cover holder and page config are set on the instance and copied into the
 * manager when it is created. The fragment registers on the event bus in onCreate and turns bus
 * events into calls on the manager, including leaving the room when another room announces that it
 * opened. It also listens to the orientation sensor, maps readings to two states and passes
 * changes to the controller, whose views the paging code reads through the getters near the end.
 */
package com.ixdevex.uplive.live.ui.fragment;

import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.live.base.BaseLiveFragment;
import com.ixdevex.uplive.live.model.ListModel;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.proto.UserShareReward;
import com.ixdevex.uplive.widget.snap.VerticalViewPager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AudioVolumeEvent;
import unnamed.GameMessageEvent;
import unnamed.GiftWebEvent;
import unnamed.GuestChangeEvent;
import unnamed.LiveRoomEvent;
import unnamed.LiveTopEvent;
import unnamed.LiveWatchManager;
import unnamed.Logger;
import unnamed.LoginDialogManager;
import unnamed.OutsideViewEvent;
import unnamed.PageConfig;
import unnamed.PlayerCoverHolder;
import unnamed.RequestPacket;
import unnamed.ShareRewardEvent;
import unnamed.VolumeChangedEvent;
import unnamed.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class LiveWatchItemFragment extends BaseLiveFragment {

    /**
     * Kept so that a config set before onCreateView is still applied when the manager is built.
     */
    private PageConfig pageConfig;

    public LiveWatchManager presenter;

    /**
     * Applied to the controller only when the manager is created, so setting it later does not
     * reach an existing controller.
     */
    public PlayerCoverHolder callback;

    private VerticalViewPager viewPager;

    public NBSTraceUnit traceUnit;

    /**
     * Set true after the first onViewCreated and reset only when a new manager is built, so a
     * recreated view on the same manager skips super.onViewCreated.
     */
    private boolean loaded = false;
    /**
     * Last orientation state forwarded, 0 or 1. It starts at 0, so an initial landscape reading
     * forwards nothing.
     */
    private int orientationState;
    public OrientationEventListener orientationListener;

    public static LiveWatchItemFragment newInstance(LiveListModel liveListModel, ListModel listModel) {
        LiveWatchItemFragment fragment = new LiveWatchItemFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("listmodel", liveListModel);
        bundle.putParcelable("listInfo", listModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Read from the arguments on every call, so it returns whatever newInstance stored, or null if
     * nothing was stored under that key.
     */
    public LiveListModel getLiveModel() {
        return getArguments().getParcelable("listmodel");

    }

    public ListModel getListInfo() {
        return getArguments().getParcelable("listInfo");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveTopEvent event) {
        // Refreshes only when the event is enabled and a room model is present.
        if (null != presenter && null != getLiveModel() && event.isEnabled()) {
            presenter.watchController.refreshLiveTop();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Registered before the view exists, so handlers can run while presenter is still null,
        // and most of them check it first.
        EventBusHelper.register(this);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareRewardEvent event) {

        if (event != null && presenter != null && getLiveModel() != null) {
            // Only dynamic items of type 5 lead to a reward request. The request is built with
            // activity 6 and sent through the reward handler with the event's target id and extra.
            if (event.getDynamicItem().getDynamicType() == 5) {
                RequestPacket requestPacket = new RequestPacket();
                UserShareReward.Request req = UserShareReward.Request.newBuilder().setActivity(6).build();
                requestPacket.setBody(req);
                presenter.watchController.getWatchComponents().getRewardHandler().sendRewardRequest(requestPacket, event.getTargetId(), event.getExtra(), false);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ixdevex.uplive.live.ui.fragment.LiveWatchItemFragment", container);
        // The manager is built once and reused if the view is recreated, so room state is kept
        // across view rebuilds.
        if (null == presenter) {
            presenter = new LiveWatchManager(this, inflater, container, getLiveModel(), getListInfo());
            presenter.watchController.setPlayerCoverHolder(callback);
            setDelegate(presenter);
            presenter.setRoomCallback(pageConfig);
            loaded = false;
            if (getLiveModel() != null) {
                Logger.debug("authorList", "首次创建直播间 uid " + getLiveModel().getUid());
                // Announces the new room on the bus. Other watch fragments receive it in
                // onEvent(LiveRoomEvent) and exit; this fragment, also registered, stays because
                // the source matches its own user id.
                EventBusHelper.post(new LiveRoomEvent(getLiveModel().getUid(), 1, delegate.getUserId()));
            }
        }
        // The listener is created once and lives until releaseResources disables and clears it.
        if (null == orientationListener) {
            orientationListener = new OrientationEventListener(getActivity(), SensorManager.SENSOR_DELAY_NORMAL) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // -1 表示无法检测方向
                    if (orientation == -1) {
                        return;
                    }
                    // 90、270 附近按横屏(0)处理，0、180 附近按竖屏(1)处理
                    if (orientation <= 350 && orientation >= 10) {
                        // Readings inside 10–350 that fall outside the three windows, such as 45
                        // or 135, change nothing, so the state holds until the device is near an
                        // axis. For example, 85 gives 0, 185 gives 1, and 355 goes to the else
                        // branch and gives 1.
                        if (orientation > 80 && orientation < 100) {
                            applyOrientation(LiveWatchItemFragment.this, 0);
                        } else if (orientation > 170 && orientation < 190) {
                            applyOrientation(LiveWatchItemFragment.this, 1);
                        } else if (orientation > 260 && orientation < 280) {
                            applyOrientation(LiveWatchItemFragment.this, 0);
                        }
                    } else {
                        applyOrientation(LiveWatchItemFragment.this, 1);
                    }

                }
            };
            // On devices without a usable sensor the listener stays disabled, and the orientation
            // state never leaves its start value.
            if (orientationListener.canDetectOrientation()) {
                orientationListener.enable();
            } else {
                orientationListener.disable();
            }
        }
        View view = presenter.getViewHolder().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ixdevex.uplive.live.ui.fragment.LiveWatchItemFragment");
        return view;
    }

    /**
     * Static entry point the anonymous listener uses to reach the private setOrientation.
     */
    public static void applyOrientation(LiveWatchItemFragment phoneCallFragment, int orientation) {
        phoneCallFragment.setOrientation(orientation);
    }

    private void setOrientation(int orientation) {
        // Repeated readings in the same state are dropped, so the controller sees only
        // transitions.
        if (orientationState != orientation) {
            orientationState = orientation;
            if (presenter != null && presenter.watchController != null) {
                presenter.watchController.waitAvatarView(orientation);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Skips super.onViewCreated when a view was already loaded once for this manager.
        if (!loaded) {
            super.onViewCreated(view, savedInstanceState);
        }
        // Logs the time elapsed since LiveWatchActivity.liveEnterTime as the room's load time.
        Logger.debug("LiveWatchItemFragment", "Live watch loading time: " + (System.currentTimeMillis() - LiveWatchActivity.liveEnterTime));
        loaded = true;
    }

    public void setCallback(PlayerCoverHolder callback) {
        this.callback = callback;
    }

    /**
     * Applies the config at once if the manager exists; otherwise onCreateView applies the stored
     * value.
     */
    public void setPageConfig(PageConfig roomCallback) {
        this.pageConfig = roomCallback;
        if (null != presenter) {
            presenter.setRoomCallback(roomCallback);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveRoomEvent event) {
        if (null != presenter && null != getLiveModel()) {
            Logger.debug("authorList", "收到关闭直播间消息 当前uid " + event.getUid() + " 被关闭 " + getLiveModel().getUid());
            // A different uid always makes this fragment exit. The same uid with type 1 exits only
            // when the source is non-null and differs from this fragment's user id. The same uid
            // with any other type also exits.
            if (event.getUid() != getLiveModel().getUid()) {
                presenter.exitWatch(false);
            } else if (1 == event.getType()) {
                if (event.getSource() != null && event.getSource() != delegate.getUserId()) {
                    presenter.exitWatch(false);
                }
            } else {
                presenter.exitWatch(false);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AudioVolumeEvent event) {
        if (null != presenter && null != getLiveModel() && null != presenter.watchController) {
            presenter.watchController.updateVolume();
        }
    }

    /**
     * 音量监听
     *
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(VolumeChangedEvent event) {
        // EventBus delivers this on a background thread, unlike the main-thread AudioVolumeEvent
        // handler, so updateVolume runs off the main thread here.
        if (null != presenter && null != presenter.watchController) {
            presenter.watchController.updateVolume();
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ixdevex.uplive.live.ui.fragment.LiveWatchItemFragment");
        super.onResume();
        Logger.debug("LiveWatchItemFragment", "onResume.watchManager=" + presenter);
        // Refreshes the volume each time the fragment returns to the foreground.
        if (null != presenter && null != presenter.watchController) {
            presenter.watchController.updateVolume();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ixdevex.uplive.live.ui.fragment.LiveWatchItemFragment");
    }

    /**
     * Called by the owner to free the manager and stop orientation updates. Clearing the listener
     * lets a later onCreateView create a fresh one.
     */
    public void releaseResources() {
        Logger.debug("authorList", " real onDestroy");
        if (null != presenter) {
            presenter.onRelease();
        }
        if (orientationListener != null){
            orientationListener.disable();
            orientationListener = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Exceptions from unregistering or releasing are logged and swallowed so onDestroy
        // completes.
        try {
            EventBusHelper.unregister(this);
            Logger.debug("authorList", "onDestroy");
            if (null != presenter) {
                presenter.releaseWatch();
            }
        } catch (Exception e) {
            Logger.error(e);
        }

    }


    /**
     * The controller itself serves as the pager's touch switcher; this returns null until the
     * manager and controller exist.
     */
    public VerticalViewPager.onTouchSwitcher getTouchSwitcher() {
        if (null != presenter && presenter.watchController != null) {
            return presenter.watchController;
        }
        return null;
    }


    public SimpleDraweeView getBlurView() {

        if (null != presenter && presenter.watchController != null) {
            return presenter.watchController.getNextOneView();
        }
        return null;
    }

    /**
     * Returns the parent of the controller's root view, or null when there is no controller or no
     * root view.
     */
    public ViewParent getViewParent() {
        if (null != presenter && presenter.watchController != null) {
            View rootView = presenter.watchController.rootView;
            if (null != rootView) {
                return rootView.getParent();
            }

        }
        return null;
    }

    public SimpleDraweeView getCoverView() {
        if (null != presenter && presenter.watchController != null) {
            return presenter.watchController.getLastOneView();
        }
        return null;
    }

    /**
     * Releases playback through the manager without unregistering from the bus or destroying the
     * fragment.
     */
    public void stopWatch() {
        if (null != presenter) {
            presenter.releaseWatch();
        }
    }

    /**
     * Hands the new room model to the existing manager. The arguments bundle keeps the old model,
     * so getLiveModel still returns it.
     */
    public void switchLive(LiveListModel model) {
        if (null != presenter) {
            presenter.updateRoomModel(model);
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameMessageEvent event) {
        if (event != null && presenter != null && getLiveModel() != null) {
            presenter.handleMessage(event);
        }
    }

    public void refreshLive(LiveListModel liveModel) {
        if (null != presenter && null != liveModel) {
            presenter.setRoomData(liveModel);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GuestChangeEvent event) {
        // Login dialogs are dismissed even when no manager exists.
        LoginDialogManager.dismissDialogs();
        if (null != presenter) {
            presenter.relogin();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OutsideViewEvent event) {
        // Forwards the event only when both the controller and its top holder exist.
        if (null != presenter && null != presenter.watchController && presenter.watchController.getTopHolder() != null) {
            presenter.watchController.getTopHolder().outsideView(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiftWebEvent webEvent) {
        if (null != presenter) {
            presenter.watchController.onReceiveGiftWebResponse(webEvent);
        }

    }


    /**
     * Fragment to user visible
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Fragment onPause
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    /**
     * Fragment onStart
     */
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ixdevex.uplive.live.ui.fragment.LiveWatchItemFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ixdevex.uplive.live.ui.fragment.LiveWatchItemFragment");
    }

}
