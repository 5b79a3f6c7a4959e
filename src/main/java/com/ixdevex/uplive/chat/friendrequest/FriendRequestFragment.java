/*
 * Hosts the friend-request screen. The factory methods can put a MessageListParam into the
 * arguments, and onCreateView reads it back to build a FriendRequestController that owns the view.
 * The fragment hands full-screen queries and refresh triggers to that controller. It registers
 * with the event bus once the controller exists and unregisters in onDestroy; posts of
 * FriendApplyEvent and FriendListModel both make the controller refresh on the main thread. The
 * other lifecycle overrides only wrap the superclass calls in tracing enter/exit calls.
 */
package com.ixdevex.uplive.chat.friendrequest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.chat.model.FriendListModel;
import com.ixdevex.uplive.chat.model.MessageListParam;
import com.ixdevex.uplive.chat.model.event.FriendApplyEvent;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.FriendRequestController;
import org.greenrobot.eventbus.Subscribe;
import unnamed.EventBusHelper;

/**
 * Fragment showing the list of friend requests
 */
@NBSInstrumented
public class FriendRequestFragment extends BaseUpFragment {

    public static FriendRequestFragment newInstance() {
        FriendRequestFragment fragment = new FriendRequestFragment();
        return fragment;
    }

    /**
     * A null param still gives an empty Bundle, so onCreateView finds no key and passes null to
     * the controller.
     */
    public static FriendRequestFragment newInstanceWithParams(MessageListParam param) {
        Bundle args = new Bundle();
        if (param != null) {
            args.putParcelable("msg_list_param", param);
        }
        FriendRequestFragment fragment = new FriendRequestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isFullScreen() {
        // delegate is only assigned in onCreateView, so before the view exists the base class
        // decides.
        if (null != delegate) {
            return ((FriendRequestController) delegate).isFullScreen();
        }

        return super.isFullScreen();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ixdevex.uplive.chat.friendrequest.FriendRequestFragment", container);
        MessageListParam param = null;
        // The containsKey check means newInstance(), which sets no arguments, and a null param
        // both end up with param left null.
        if (getArguments() != null && getArguments().containsKey("msg_list_param")) {
            param = getArguments().getParcelable("msg_list_param");
        }
        // A new controller is built on every onCreateView call, replacing the previous delegate
        // along with its root view.
        delegate = new FriendRequestController(this, inflater, container, param);

        // Paired with EventBusHelper.unregister(this) in onDestroy.
        EventBusHelper.register(this);
        View view = delegate.getViewDelegate().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ixdevex.uplive.chat.friendrequest.FriendRequestFragment");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddFriend(FriendApplyEvent event) {
        // Registration happens only after delegate is assigned, so this guard covers events
        // delivered once delegate is null again or was never set.
        if (delegate == null) {
            return;
        }

        ((FriendRequestController) delegate).refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddFriend(FriendListModel event) {
        if (delegate == null) {
            return;
        }

        ((FriendRequestController) delegate).refresh();
    }

    /**
     * Holds the tracing unit for this fragment and is not used by the fragment's own logic.
     */
    public NBSTraceUnit _nbs_trace;

    /**
     * Tracing starts before super.onCreate, so the base-class work falls inside the measured span.
     */
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ixdevex.uplive.chat.friendrequest.FriendRequestFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ixdevex.uplive.chat.friendrequest.FriendRequestFragment");
    }

    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.ixdevex.uplive.chat.friendrequest.FriendRequestFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ixdevex.uplive.chat.friendrequest.FriendRequestFragment");
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
