/*
 * Hosts a screen driven by a ProfileWelfarePresenter, which onCreateView creates and keeps in the
 * inherited delegate field before returning the root view of its view controller. The other
 * overrides wrap their super calls in NBS tracing calls, opening a span before and closing it
 * after. Beyond that they change nothing, and no events or results are handled here.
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

import unnamed.ProfileWelfarePresenter;

@NBSInstrumented
public class ProfileWelfareFragment extends BaseUpFragment {

    public NBSTraceUnit _nbs_trace;
    public static ProfileWelfareFragment newInstance() {
        // Creates the fragment without an arguments bundle; the presenter needs only the fragment,
        // inflater and container.
        return new ProfileWelfareFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.ProfileWelfareFragment",container);
        // delegate is replaced with a fresh presenter on every view creation, and the view
        // returned is the one that presenter's controller built.
        delegate = new ProfileWelfarePresenter(this,  inflater, container);
        View view=delegate.getDC().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.ProfileWelfareFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        // The create span is opened before and closed after super.onCreate(), so the base class's
        // setup falls inside it.
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        // isVisible() is sampled before the base class handles the pause.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.ProfileWelfareFragment");
        // The resume span wraps super.onResume() so the time spent in the base class is measured.
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.ProfileWelfareFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.ProfileWelfareFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.ProfileWelfareFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The tracer sees the new hint before the base class records it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
