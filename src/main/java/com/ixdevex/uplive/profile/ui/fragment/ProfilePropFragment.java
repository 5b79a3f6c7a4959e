/*
 * Shows a screen whose view and behaviour come entirely from a ProfilePropPresenter. onCreateView
 * creates the presenter, stores it in the inherited delegate field and returns the root view of
 * its view controller. The remaining overrides only report lifecycle steps to the NBS tracing
 * session around the matching super calls, with begin before and end after. They add no logic of
 * their own, and the fragment registers for no bus events.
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

import unnamed.ProfilePropPresenter;

@NBSInstrumented
public class ProfilePropFragment extends BaseUpFragment {

    public NBSTraceUnit _nbs_trace;
    /**
     * Factory with no arguments bundle, so the presenter receives nothing beyond the fragment,
     * inflater and container.
     */
    public static ProfilePropFragment newInstance() {
        return new ProfilePropFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.ProfilePropFragment",container);
        // A new presenter is built each time the view is created, replacing whatever delegate held
        // before.
        delegate = new ProfilePropPresenter(this,  inflater, container);
        View view=delegate.getDC().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.ProfilePropFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        // The create span opens before and closes after super.onCreate(), so it covers the base
        // class's setup.
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        // The visibility flag is captured before super.onPause() runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.ProfilePropFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.ProfilePropFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.ProfilePropFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.ProfilePropFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint goes to the tracer first and is then stored by the base class.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
