/*
 * Shows the PC login screen as a fragment whose view is built entirely by a PCLoginDelegate. That
 * delegate is created in onCreateView and stored in the inherited delegate field. The other
 * overrides only call through to the base fragment, bracketing each super call with NetworkBench
 * fragment session hooks that name this class. No state is kept here beyond the trace unit and the
 * delegate.
 */
package com.ixdevex.uplive.qrcode.ui.fragment;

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

import unnamed.PCLoginDelegate;

/**
 * PC端登录
 */
@NBSInstrumented
public class PCLogInFragment extends BaseUpFragment {
    public NBSTraceUnit traceUnit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ixdevex.uplive.qrcode.ui.fragment.PCLogInFragment", container);
        // A new delegate is made on every view creation, replacing any earlier one, and its view
        // holder's content view becomes the fragment's view.
        delegate = new PCLoginDelegate(this, inflater, container);
        View view = delegate.getViewHolder().getContentView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ixdevex.uplive.qrcode.ui.fragment.PCLogInFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // isVisible is read and passed to the session hook before super.onPause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ixdevex.uplive.qrcode.ui.fragment.PCLogInFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ixdevex.uplive.qrcode.ui.fragment.PCLogInFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.qrcode.ui.fragment.PCLogInFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ixdevex.uplive.qrcode.ui.fragment.PCLogInFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint is reported to the session before the base fragment updates its own visibility
        // state.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
