/*
 * Shows the rank screen by creating a RankManager, storing it in the inherited delegate field, and
 * returning that manager's root view as the fragment's view. onCreate starts an NBS trace before
 * the base class runs. The start, resume, pause and visibility hooks report to NBSFragmentSession
 * around the matching base-class calls, so the agent sees each step in lifecycle order.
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

import unnamed.RankManager;

@NBSInstrumented
public class RankFragment extends BaseUpFragment {
    public NBSTraceUnit _nbs_trace;

    /**
     * Builds the fragment with no arguments Bundle, and nothing in this class reads
     * getArguments().
     */
    public static RankFragment newInstance() {
        RankFragment fragment = new RankFragment();
        return fragment;
    }

    @Nullable
    @Override
    @SuppressWarnings("NullableProblems")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.RankFragment", container);
        // The manager is assigned first because the next line reads the root view through
        // delegate. Each call to onCreateView makes a new manager that replaces the previous one.
        delegate = new RankManager(this, inflater,container);
        View view = delegate.getViewHolder().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.RankFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and fragmentOnCreateEnd runs after it, so the
        // base-class work falls between the two reports.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // isVisible() is read before super.onPause runs, so the reported value is the visibility
        // the fragment had when pausing began.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // The begin and end reports bracket super.onResume.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.RankFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.RankFragment");
    }

    @Override
    public void onStart() {
        // The started and end reports bracket super.onStart in the same way.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.RankFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.RankFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The agent gets the hint before the base class records it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
