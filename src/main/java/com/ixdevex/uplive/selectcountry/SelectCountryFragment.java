/*
 * Hosts a screen whose view and behaviour come from a LoginEvent delegate built in onCreateView;
 * the fragment itself only returns that delegate holder's content view. Each lifecycle override
 * places the matching superclass call between NBS session or trace calls keyed by the class name.
 * The begin or start call runs before the superclass step and the end call after it, so moving a
 * superclass call outside that pair changes what the session records.
 */
package com.ixdevex.uplive.selectcountry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import unnamed.LoginEvent;

@NBSInstrumented
public class SelectCountryFragment extends BaseUpFragment {
    /**
     * Sets no arguments, so everything the screen needs comes from the delegate built in
     * onCreateView.
     */
    public static SelectCountryFragment newInstance() {
        SelectCountryFragment fragment = new SelectCountryFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ixdevex.uplive.selectcountry.SelectCountryFragment", container);
        // A new delegate is built on every view creation and replaces any earlier one in the
        // inherited field; the returned view is the delegate holder's content view, not one
        // inflated here.
        delegate = new LoginEvent(this, inflater, container);
        View view = delegate.getHolder().getContentView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ixdevex.uplive.selectcountry.SelectCountryFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate runs, and the create end is marked only after the
        // superclass has finished.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // isVisible() is read before super.onPause(), so the reported visibility is the state at
        // the moment the pause begins.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ixdevex.uplive.selectcountry.SelectCountryFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ixdevex.uplive.selectcountry.SelectCountryFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.selectcountry.SelectCountryFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ixdevex.uplive.selectcountry.SelectCountryFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    public NBSTraceUnit _nbs_trace;

}
