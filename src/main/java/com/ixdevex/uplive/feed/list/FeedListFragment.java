/*
 * Shows a feed list whose logic lives in a FeedListManager created in onCreateView from the
 * "config" argument and the optional "FeedPublishLocalModel" argument. The fragment is subscribed
 * to the EventBus from onCreate to onDestroy and forwards events, on the main thread, to the
 * manager or its FeedListDC. Because events can arrive before the view is built, the handlers
 * check that the manager exists. Visibility changes from setUserVisibleHint, onResume and onStop
 * become onVisible and onInvisible calls on the DC. The publish model is removed when state is
 * saved, so a restored fragment is not given it again.
 */
package com.ixdevex.uplive.feed.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.feed.model.FeedConfig;
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;
import com.ixdevex.uplive.feed.model.db.FeedSquarePublishEvent;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountModeChecker;
import unnamed.CommentResponseEvent;
import unnamed.ChatMessageEvent;
import unnamed.ErrorEvent;
import unnamed.EventBus;
import unnamed.FeedActionEvent;
import unnamed.FeedEvent;
import unnamed.FeedListManager;
import unnamed.FeedMediaManager;
import unnamed.FeedStatusEvent;
import unnamed.ItemUpdateEvent;
import unnamed.ListUpdateEvent;
import unnamed.NetworkStatusEvent;
import unnamed.RedDotEvent;
import unnamed.RoomEvent2;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TopicEvent;
import unnamed.TypeEvent;

@NBSInstrumented
public class FeedListFragment extends BaseUpFragment {

    /**
     * Null until onCreateView. Every handler that uses it checks for null first, except
     * refreshFeedList, whose caller does the check.
     */
    private FeedListManager presenter;
    public NBSTraceUnit nbsTraceUnit;

    public static FeedListFragment newInstance(FeedConfig config) {
        FeedListFragment fragment = new FeedListFragment();
        Bundle args = new Bundle();
        args.putParcelable("config", config);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Unlike newInstance, this may add the publish model. A null model is left out, so the
     * argument is simply absent.
     */
    public static FeedListFragment newInstanceWithPublish(FeedConfig config, FeedPublishLocalModel feedPublishLocalModel) {
        FeedListFragment fragment = new FeedListFragment();
        Bundle args = new Bundle();
        args.putParcelable("config", config);
        if (feedPublishLocalModel != null) {
            args.putParcelable("FeedPublishLocalModel", feedPublishLocalModel);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Nothing is done here; the presenter is created in onCreateView, where the inflater and
     * container are available.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    public boolean isEnabled() {
//未隐藏且对用户可见
        return !isHidden() && getUserVisibleHint();
    }

    public void setRefreshEnabled(boolean b) {
        if (null != presenter) {
            presenter.getFeedListDC().setRefreshEnabled(b);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Starts as not visible. presenter is still null here, so only the hint and the session
        // are updated.
        setUserVisibleHint(false);
        // Registered before any view exists, so events that arrive while presenter is null are
        // dropped by the null checks.
        EventBus.register(this);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ixdevex.uplive.feed.list.FeedListFragment", container);
        // Both factories set the arguments, so getArguments is non-null here; the publish model
        // may still be null.
        presenter = new FeedListManager(this, inflater, container, (FeedConfig) getArguments().getParcelable("config"), (FeedPublishLocalModel) getArguments().getParcelable("FeedPublishLocalModel"));
        // The same object is kept both as presenter and as the inherited delegate.
        delegate = presenter;
        View view = presenter.getDC().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ixdevex.uplive.feed.list.FeedListFragment");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so this subscriber is removed from the bus
        // only when the fragment itself is destroyed.
        EventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListUpdateEvent event) {
        if (null != presenter) {
            presenter.onListUpdateEvent(event);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (null != presenter) {
            presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ixdevex.uplive.feed.list.FeedListFragment");
        super.onResume();
        // The manager's onResume is called on every resume, but the DC's onVisible only when the
        // hint is also true, for example not after the setUserVisibleHint(false) in onCreate with
        // no later true.
        if (null != presenter) {
            presenter.onResume();
        }
        if (null != presenter && getUserVisibleHint()) {
            presenter.getFeedListDC().onVisible();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ixdevex.uplive.feed.list.FeedListFragment");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        //clear FeedPublishLocalModel when restore;
        outState.putParcelable("FeedPublishLocalModel", null);
        // Removing the key from the arguments, as well as putting null in outState, means a
        // recreated fragment reads null for the publish model in onCreateView.
        getArguments().remove("FeedPublishLocalModel");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ixdevex.uplive.feed.list.FeedListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ixdevex.uplive.feed.list.FeedListFragment");
    }
    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            // Stopping always marks the DC invisible, and onResume makes it visible again only if
            // the hint is true.
            presenter.getFeedListDC().onInvisible();
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);


        // Calls made before onCreateView, including the one from onCreate, only set the hint;
        // later calls switch the DC between visible and invisible.
        if (null != presenter) {
            if (!isVisibleToUser) {
                presenter.getFeedListDC().onInvisible();
            } else {
                presenter.getFeedListDC().onVisible();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ItemUpdateEvent event) {
        if (null != presenter) {
            presenter.onItemUpdateEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedEvent event) {
        if (null != presenter) {
            presenter.onFeedEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentResponseEvent event) {
        if (null != presenter) {
            presenter.onCommentResponseEvent(event);
        } }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatMessageEvent event) {
        if (null != presenter) {
            presenter.onChatMessageEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TopicEvent event) {
        // Only topic events of type 1 are acted on; others are ignored.
        if (null != presenter && 1 == event.getType()) {
            presenter.getFeedListDC().onTopicUpdated();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedStatusEvent event) {
        if (null != presenter) {
            presenter.onFeedStatusEvent(event);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorEvent event) {

        if (null != presenter && null != event) {
            // An event with uid 0 while AccountModeChecker is not active is dropped unless its
            // request code is 1005. For example, uid 0 with code 1005 is passed on, but uid 0 with
            // any other code is not. A non-zero uid always passes.
            if (event.getUid() == 0 && !AccountModeChecker.isActive()) {
                if (event.getRequestCode() != 1005) {
                    return;
                }
            }
            presenter.onErrorEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedActionEvent event) {
        if (null != presenter && null != event) {
            presenter.onFeedActionEvent(event);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkStatusEvent event) {
        // This checks the inherited delegate instead of presenter; the two are set together in
        // onCreateView. Only a disconnect is acted on, and the media manager is called with two
        // nulls.
        if (null != delegate && null != event && !event.connected) {
            FeedMediaManager.getInstance().onNetworkLost(null, null);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomEvent2 event) {
        if (null != presenter && null != event) {
            presenter.onRoomEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedSquarePublishEvent event) {
        // Turns off pull-to-refresh on the DC; setRefreshEnabled does nothing while presenter is
        // null.
        setRefreshEnabled(false);
    }

    private void refreshFeedList() {
        // There is no null check here, so callers must make sure presenter exists, as the
        // RedDotEvent handler does before posting.
        presenter.getFeedListDC().refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RedDotEvent event) {
        if (null != event && presenter != null && presenter.getFeedListDC() != null) {
            // Only type 1 with action 1 triggers a refresh, which runs 200 ms later through the
            // presenter's postDelayed instead of at once.
            if (event.getType() == 1 && event.getAction() == 1) {
                presenter.postDelayed(() -> {
                    refreshFeedList();
                }, 200);
            }
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TypeEvent event) {
        // Type 5 tells the DC its type changed; any other type is ignored.
        if (presenter != null && event != null && event.getType() == 5) {
            presenter.getFeedListDC().onTypeChanged();
        }
    }




}
