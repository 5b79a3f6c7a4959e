/*
 * Shows the screen that a RegisterEmailValidatePresenter builds and drives, kept in the base
 * delegate field from onCreateView on. The fragment adds no logic of its own: there is no
 * event-bus subscription and no release step, and each lifecycle override only reports to tracing
 * before and after the base call.
 */
package com.ixdevex.uplive.init.login.ui.fragment;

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

import unnamed.RegisterEmailValidatePresenter;

@NBSInstrumented
public class RegisterEmailValidateFragment extends BaseUpFragment {
    public NBSTraceUnit traceUnit;

    /**
     * Returns a new fragment without arguments.
     */
    public static RegisterEmailValidateFragment newInstance() {
        return new RegisterEmailValidateFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterEmailValidateFragment", container);
        // Created on each view creation, so a view rebuilt after returning from the back stack
        // gets a new presenter.
        delegate = new RegisterEmailValidatePresenter(this, inflater, container);
        View view = delegate.getBinding().getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterEmailValidateFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so base creation is included.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // The visibility at pause time goes with the report.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resume and start each get a begin report before the base call and an end report after
        // it.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterEmailValidateFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterEmailValidateFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterEmailValidateFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterEmailValidateFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint is reported before the base class applies it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
