/*
 * Shows its screen through a FollowCloakingPresenter built in onCreateView, returning the root
 * view of the presenter's holder. It declares no factory, constructor, arguments or event-bus
 * handlers, and holds no state beyond delegate and traceUnit. Every other override wraps the base
 * lifecycle call in NBS begin and end calls keyed by the runtime class name.
 */
package com.ixdevex.uplive.profile.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import unnamed.FollowCloakingPresenter;

@NBSInstrumented
public class FollowCloakingFragment extends BaseUpFragment {
    public NBSTraceUnit traceUnit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.FollowCloakingFragment", container);
        // Each onCreateView builds a fresh presenter and replaces delegate, so nothing from an
        // earlier view carries over.
        delegate = new FollowCloakingPresenter(this, inflater, container);
        View view = delegate.getHolder().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.FollowCloakingFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and fragmentOnCreateEnd runs after it, so the span
        // includes the base class's setup.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // Reports isVisible() to NBS before the base class pauses the fragment.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.FollowCloakingFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.FollowCloakingFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.FollowCloakingFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.FollowCloakingFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint is reported to NBS and then passed to the base class. Nothing here acts on it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
