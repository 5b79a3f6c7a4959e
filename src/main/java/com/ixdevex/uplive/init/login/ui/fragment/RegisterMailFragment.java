/*
 * Shows the mail registration screen as a fragment. onCreateView builds a RegisterMailView, stores
 * it in the inherited delegate field and returns the root view of the object that delegate.getDc()
 * returns. isReady asks that same object, cast to RegisterMailLogic, whether it is ready. The
 * other lifecycle overrides place NBSFragmentSession or NBSTraceEngine calls before or around each
 * super call, so the traced spans include the base-class work.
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

import unnamed.Logger;
import unnamed.RegisterMailLogic;
import unnamed.RegisterMailView;

@NBSInstrumented
public class RegisterMailFragment extends BaseUpFragment {
    /**
     * Public tracing field that no method in this class reads or writes.
     */
    public NBSTraceUnit traceUnit;

    /**
     * Builds the fragment with no arguments bundle; the view and its delegate are only created
     * later, in onCreateView.
     */
    public static RegisterMailFragment newInstance() {
        return new RegisterMailFragment();
    }

    /**
     * Returns false while delegate is null, and also when the cast or the call throws: the
     * exception is logged and swallowed. For example, a getDc() result that is not a
     * RegisterMailLogic raises a ClassCastException, which ends up as a false result and not a
     * crash.
     */
    public boolean isReady() {
        boolean isReady = false;
        try {
            if (delegate != null) {
                isReady = ((RegisterMailLogic) delegate.getDc()).isReady();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return isReady;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The begin and end markers bracket delegate creation, so the traced span covers inflating
        // and wiring the view.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterMailFragment", container);
        // Once this assignment runs, isReady can give a real answer; before it, isReady reports
        // false.
        delegate = new RegisterMailView(this, inflater, container);
        View view = delegate.getDc().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterMailFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end marker follows it, so the base-class
        // creation is measured.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // Reports the pause and the current visibility before the base class pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterMailFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterMailFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterMailFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterMailFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The tracing session records the hint before the base fragment applies it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
