/*
 * Shows the VIP settings screen by creating a VipSettingsManager in the inherited delegate field
 * and returning that manager's root view. Unlike the sibling fragments it has no factory method
 * and is built through its public constructor. The lifecycle hooks report to the NBS agent around
 * the base-class calls, with onCreate starting the trace.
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

import unnamed.VipSettingsManager;

@NBSInstrumented
public class VipSettingsFragment extends BaseUpFragment {
    public NBSTraceUnit _nbs_trace;

    /**
     * Android re-creates fragments through a public no-argument constructor, and this one sets no
     * arguments Bundle.
     */
    public VipSettingsFragment() {
    }

    @Nullable
    @Override
    @SuppressWarnings("NullableProblems")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.VipSettingsFragment", container);
        // The manager is stored before its view holder is read. A re-created view gets a new
        // manager.
        delegate = new VipSettingsManager(this, inflater, container);
        View view = delegate.getViewHolder().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.VipSettingsFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The trace is opened before super.onCreate and closed after it.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // isVisible() is taken before the base class pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // The resume reports bracket super.onResume.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.VipSettingsFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.VipSettingsFragment");
    }

    @Override
    public void onStart() {
        // The start reports bracket super.onStart.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.VipSettingsFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.VipSettingsFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The agent gets the hint before the base class does.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
