/*
 * Hosts a screen whose view and behaviour come from a RankCloakingSearchPresenter. onCreateView
 * creates the presenter, keeps it in the inherited delegate field and returns the root view its
 * controller built. The remaining overrides only bracket their super calls with NBS tracing begin
 * and end calls. The fragment has no factory method, no arguments bundle and no event
 * subscriptions.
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

import unnamed.RankCloakingSearchPresenter;

@NBSInstrumented
public class RankCloakingSearchFragment extends BaseUpFragment {

    public NBSTraceUnit _nbs_trace;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.RankCloakingSearchFragment",container);
        // A fresh presenter replaces delegate each time the view is created, receiving only the
        // fragment, inflater and container.
        delegate = new RankCloakingSearchPresenter(this,  inflater, container);
        View view=delegate.getDC().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.RankCloakingSearchFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate() and the create span closes after it, so the base
        // class's setup is measured.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        // isVisible() is read before the base class processes the pause.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.RankCloakingSearchFragment");
        // super.onResume() runs between the begin and end calls so its time is counted.
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.RankCloakingSearchFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.RankCloakingSearchFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.RankCloakingSearchFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The tracer receives the hint first, and then the base class records it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
