/*
 * Shows the rank list through a RankListManager kept in the inherited delegate field, and can
 * close its host activity when a RoomEvent arrives. newInstance stores an isFromRoom flag in the
 * arguments. onCreateView builds the manager, subscribes the fragment to the event bus and returns
 * the manager's root view, and onDestroy unsubscribes it. The remaining lifecycle hooks report to
 * the NBS agent around the base-class calls.
 */
package com.ixdevex.uplive.profile.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.profile.manager.RankListManager;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.RoomEvent;
import unnamed.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class RankListFragment extends BaseUpFragment {
    public NBSTraceUnit _nbs_trace;

    /**
     * The flag is kept in the arguments Bundle rather than in a field, so it survives when the
     * system re-creates the fragment, and onEventDestroy reads it from there.
     */
    public static RankListFragment newInstance(boolean isFromRoom) {
        RankListFragment fragment = new RankListFragment();
        Bundle bd = new Bundle();
        bd.putBoolean("isFromRoom", isFromRoom);
        fragment.setArguments(bd);
        return fragment;
    }

    @Nullable
    @Override
    @SuppressWarnings("NullableProblems")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.RankListFragment", container);
        delegate = new RankListManager(this, inflater, container);
        // Registration happens after delegate is set, so an event delivered from now on passes the
        // delegate check in onEventDestroy. The fragment stays subscribed until onDestroy.
        EventBusHelper.register(this);
        View view = delegate.getViewHolder().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.RankListFragment");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        EventBusHelper.unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so finishing the activity runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDestroy(RoomEvent enterRoom) {
        // Events that arrive before any view has been created, while delegate is still null, are
        // ignored, and so are null events.
        if (delegate != null && enterRoom != null) {
            // Only a fragment built with isFromRoom true closes its activity. For example,
            // newInstance(false) returns here, and so does a fragment with no arguments at all,
            // while newInstance(true) goes on to finish().
            if (getArguments() == null || !getArguments().getBoolean("isFromRoom")) return;
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.RankListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.RankListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.RankListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.RankListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
