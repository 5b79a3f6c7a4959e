/*
 * Shows the VIP grade screen by building a VipGradeManager into the inherited delegate field and
 * returning that manager's root view. onCreate opens an NBS trace before the base class runs. The
 * start, resume, pause and visibility hooks report to NBSFragmentSession around the base-class
 * calls in lifecycle order.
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

import unnamed.VipGradeManager;

@NBSInstrumented
public class VipGradeFragment extends BaseUpFragment {
    public NBSTraceUnit _nbs_trace;

    /**
     * No arguments Bundle is set, and nothing here reads one.
     */
    public static VipGradeFragment newInstance() {
        VipGradeFragment fragment = new VipGradeFragment();
        return fragment;
    }

    @Nullable
    @Override
    @SuppressWarnings("NullableProblems")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.VipGradeFragment", container);
        // delegate must be assigned before the next line reads the root view through it. Each
        // onCreateView call replaces the previous manager.
        delegate = new VipGradeManager(this, inflater,container);
        View view = delegate.getViewHolder().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.VipGradeFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and fragmentOnCreateEnd follows it.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // Visibility is sampled before super.onPause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // The begin and end reports bracket super.onResume.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.VipGradeFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.VipGradeFragment");
    }

    @Override
    public void onStart() {
        // The started and end reports bracket super.onStart.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.VipGradeFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.VipGradeFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The agent receives the hint before the base class stores it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
