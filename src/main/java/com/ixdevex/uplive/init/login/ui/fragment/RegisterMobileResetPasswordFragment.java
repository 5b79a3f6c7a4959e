/*
 * Shows the mobile reset-password screen as a fragment. onCreateView creates a
 * RegisterMobileResetPasswordView, stores it in the inherited delegate field and returns the root
 * view of the object that delegate.getDc() returns. The other overrides pass each lifecycle step
 * on to the base fragment. NBSFragmentSession or NBSTraceEngine calls placed before or around each
 * step mark where it starts and ends, so the recorded timing includes the base-class work.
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

import unnamed.RegisterMobileResetPasswordView;

@NBSInstrumented
public class RegisterMobileResetPasswordFragment extends BaseUpFragment {
    /**
     * Public tracing field that no method in this class reads or writes.
     */
    public NBSTraceUnit traceUnit;

    /**
     * Creates the fragment with no arguments bundle; the view is only built in onCreateView.
     */
    public static RegisterMobileResetPasswordFragment newInstance() {
        return new RegisterMobileResetPasswordFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Begin and end markers bracket creation of the delegate, so the traced span covers
        // building the view.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterMobileResetPasswordFragment", container);
        // The view object receives this fragment, and the base class reaches it through the
        // delegate field.
        delegate = new RegisterMobileResetPasswordView(this, inflater, container);
        View view = delegate.getDc().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterMobileResetPasswordFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base-class creation falls inside the span.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // Records the pause and the current visibility before the base class pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resume begin and end surround super.onResume, so the timing includes the base-class
        // resume.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterMobileResetPasswordFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterMobileResetPasswordFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterMobileResetPasswordFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterMobileResetPasswordFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The tracing session sees the hint first, then the base fragment applies it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
