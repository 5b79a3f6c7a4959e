/*
 * Hosts the home screen: onCreateView builds a HomeSplashManager as the delegate, wraps it in a
 * MainPresenter and returns the data controller's content view. The fragment registers on the
 * EventBus once the activity is created and stays registered until onDestroy unregisters it.
 * Meanwhile it turns each incoming event into a call on the delegate, or on its data controller
 * cast to MainDC, mostly after checking that the delegate exists. onDestroy also resets static
 * fields on UserPrefs and HomeSplashManager. The NBS calls record per-fragment tracing sessions
 * around the matching super calls.
 */
package com.ixdevex.uplive.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.chat.model.event.BadgeEvent;
import com.ixdevex.uplive.chat.model.event.FriendApplyEvent;
import com.ixdevex.uplive.chat.model.event.ProfileBadgeEvent;
import com.ixdevex.uplive.feed.list.FeedListActivity;
import com.ixdevex.uplive.feed.model.FeedConfig;
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;
import com.ixdevex.uplive.feed.model.db.FeedPublishSuccessEvent;
import com.ixdevex.uplive.model.db.VisitorMessage;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.GameRecommendEvent;
import unnamed.HomeActionEvent;
import unnamed.InitializeEvent;
import unnamed.TabInfoEvent;
import unnamed.HomeSplashManager;
import unnamed.CacheManager;
import unnamed.UserPrefs;
import unnamed.GuestChangeEvent;
import unnamed.BadgeUpdateEvent;
import unnamed.MainPresenter;
import unnamed.GameEvent;
import unnamed.HomeMessageEvent;
import unnamed.GuestLoginSuccessEvent;
import unnamed.ResetHomeTabEvent;
import unnamed.EmptyRetryEvent;
import unnamed.ConnectionManager;
import unnamed.RedDotEvent;
import unnamed.NetworkStatusEvent;
import unnamed.Logger;
import unnamed.TabSwitchEvent;
import unnamed.EditResultEvent;
import unnamed.EventBusUtils;
import unnamed.HomeMessageClickEvent;
import unnamed.NotificationCountEvent;
import unnamed.LastPlayGameEvent;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class MainFragment extends BaseUpFragment {

    /**
     * Built in onCreateView around the same delegate, so it stays null before the view exists and
     * an InitializeEvent arriving earlier is ignored.
     */
    private MainPresenter presenter;
    public NBSTraceUnit traceUnit;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public boolean isFullScreen() {
        // Without a delegate or a data controller the result is true; otherwise it is whatever
        // MainDC.handleBackPress returns.
        if (delegate == null || delegate.getDataController() == null) {
            return true;
        }
        return ((MainDC) delegate.getDataController()).handleBackPress();
    }

    public void refreshContent() {
        // The instanceof test also rejects a null delegate, so onRestart is reached only for a
        // HomeSplashManager.
        if (delegate != null && delegate instanceof HomeSplashManager) {
            ((HomeSplashManager) delegate).onRestart();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pairs with the unregister in onDestroy; events posted before this point are not
        // delivered to this fragment.
        EventBusUtils.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ixdevex.uplive.main.home.MainFragment", container);
        // The delegate must exist before the presenter, which takes it in its constructor, and
        // before the content view is read from its data controller.
        delegate = new HomeSplashManager(this, inflater, container);
        presenter = new MainPresenter((HomeSplashManager) delegate);
        View view = delegate.getDataController().getContentView();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ixdevex.uplive.main.home.MainFragment");
        return view;
    }

    @Override
    public void onDestroy() {
        // Static fields outlive this instance, so they are cleared here; otherwise the next
        // MainFragment would start with the previous live list, ad configs and refresh flag.
        UserPrefs.liveList = null;
        super.onDestroy();
        // From here on no further events reach this instance.
        EventBusUtils.unregister(this);
        HomeSplashManager.isConfigRefreshing = false;
        HomeSplashManager.adConfig = null;
        HomeSplashManager.pendingAdConfig = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(InitializeEvent instalzeEvent) {
        if (presenter != null) {
            presenter.onInitialize();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPublishFeed(FeedPublishLocalModel model) {
        // The upload starts only when both a delegate and a model are present.
        if (delegate != null && model != null) {
            ((HomeSplashManager)delegate).startUpload(model);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateFriendRequestBadge(FriendApplyEvent event) {
        // Friend-request, message and BadgeUpdateEvent changes all end in the same
        // MainDC.updateBadge call.
        if (delegate != null && delegate.getDataController() != null) {
            ((MainDC) delegate.getDataController()).updateBadge();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateMessageBadge(BadgeEvent event) {
        if (delegate != null && delegate.getDataController() != null) {
            ((MainDC) delegate.getDataController()).updateBadge();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateProfileBadge(VisitorMessage visitorMessage) {
        // A visitor message refreshes the home with true, while ProfileBadgeEvent below passes
        // false.
        if (delegate != null) {
            ((HomeSplashManager) delegate).refreshHome(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (delegate != null) {
            ((HomeSplashManager) delegate).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ixdevex.uplive.main.home.MainFragment");
        super.onResume();
        // Both exits close the NBS resume session begun above; the privacy dialog is requested on
        // every resume that finds a delegate.
        if (delegate == null) {
            NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ixdevex.uplive.main.home.MainFragment");
            return;
        }
        ((HomeSplashManager)delegate).showPrivacyDialog();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ixdevex.uplive.main.home.MainFragment");
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(GuestChangeEvent guestChangeEvent) {
        Logger.d("MainFragment", "GuestChangeSuccessEvent");
        if (delegate !=null && guestChangeEvent != null)
            ((HomeSplashManager)delegate).refreshConfig();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateMessageBadge(BadgeUpdateEvent event) {
        if (delegate != null && delegate.getDataController() != null) {
            ((MainDC) delegate.getDataController()).updateBadge();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateProfileBadge(ProfileBadgeEvent event) {
        if (delegate != null) {
            ((HomeSplashManager) delegate).refreshHome(false);
        }
    }

    /**
     * Handle guest login success
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GuestLoginSuccessEvent event) {
        Logger.d("MainFragment", "GuestLoginSuccessEvent");
        try {
            // The cache is initialised with the application context, which outlives the activity,
            // and only while the activity is alive; any exception is logged instead of leaving the
            // subscriber.
            if (getActivity() != null && !getActivity().isFinishing()) {
                CacheManager.getInstance().init(getActivity().getApplicationContext());
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResetHomeTabEvent event) {
        // All three must be present; event.getData() is handed unchanged to MainDC.resetToHomeTab.
        if (delegate != null && event != null && delegate.getDataController() != null) {
            ((MainDC) delegate.getDataController()).resetToHomeTab(event.getData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkStatusEvent event) {
        try {
            if (delegate != null && event != null) {
                // Only a status that is not offline triggers a reconnect; an offline status does
                // nothing.
                if (!event.offline) {
                    ConnectionManager.getInstance().reconnect();
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeActionEvent event) {
        if (delegate != null) {
            ((HomeSplashManager) delegate).onEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedPublishSuccessEvent event) {
        try {
            if (delegate != null && event != null) {
                // Opens the feed list for the current user: the config is built from
                // UserPrefs.getUserId() and true, then marked flagged, and the published model
                // travels under the extra key "FeedPublishLocalModel". Exceptions are logged
                // rather than passed back to EventBus.
                Intent intent = new Intent(getContext(), FeedListActivity.class);
                FeedConfig config = new FeedConfig(UserPrefs.getUserId(), true);
                config.setFlagged(true);
                intent.putExtra("config", config);
                intent.putExtra("FeedPublishLocalModel", event.getModel());
                getContext().startActivity(intent);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditResultEvent event) {
        if (delegate != null && delegate.getDataController() != null) {
            // Every edit type except "AVATAR_EDIT_EVENT" clears the profile modify flag; an avatar
            // edit leaves it as it is.
            if (!event.getType().equals("AVATAR_EDIT_EVENT")) {
                ((HomeSplashManager) delegate).clearProfileModifyFlag();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyRetryEvent event) {
        try {
            // An empty-state retry selects tab index 0, while RedDotEvent below selects index 2.
            if (delegate != null && delegate.getDataController() != null) {
                ((MainDC) delegate.getDataController()).navigateToTab(0);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RedDotEvent event) {
        try {
            if (delegate != null && delegate.getDataController() != null) {
                ((MainDC) delegate.getDataController()).navigateToTab(2);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameEvent event) {
        try {
            // GameEvent, LastPlayGameEvent and GameRecommendEvent each pass event.getGame() to a
            // different delegate method: showGame, showLastPlayGame and showLiveRoom respectively.
            if (delegate == null) {
                return;
            }
            ((HomeSplashManager) delegate).showGame(event.getGame());
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LastPlayGameEvent event) {
        try {
            if (delegate == null) {
                return;
            }
            ((HomeSplashManager) delegate).showLastPlayGame(event.getGame());
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameRecommendEvent event) {
        try {
            if (delegate == null) {
                return;
            }
            ((HomeSplashManager) delegate).showLiveRoom(event.getGame());
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabSwitchEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabInfoEvent event) {
        try {
            // The whole event, not just an index, goes to navigateToTabWithInfo.
            if (delegate != null && delegate.getDataController() != null) {
                ((MainDC) delegate.getDataController()).navigateToTabWithInfo(event);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeMessageEvent homeMessageEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeMessageClickEvent homeMessageClickEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationCountEvent event) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class's creation falls inside the
        // measured span, which fragmentOnCreateEnd closes.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ixdevex.uplive.main.home.MainFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ixdevex.uplive.main.home.MainFragment");
    }

    @Override
    public void onPause() {
        // Records the pause together with whether the fragment is visible at that moment.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
    }

}
