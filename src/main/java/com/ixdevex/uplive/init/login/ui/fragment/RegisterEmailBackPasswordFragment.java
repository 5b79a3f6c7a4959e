/*
 * Builds its whole screen from a RegisterEmailBackPasswordPresenter, kept in the base delegate
 * field from onCreateView on. There is no event-bus subscription and no release step in onDestroy;
 * every other override just reports a lifecycle step to tracing around the base call.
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

import unnamed.RegisterEmailBackPasswordPresenter;

@NBSInstrumented
public class RegisterEmailBackPasswordFragment extends BaseUpFragment {
    public NBSTraceUnit traceUnit;

    /**
     * Plain factory; no arguments bundle is attached.
     */
    public static RegisterEmailBackPasswordFragment newInstance() {
        return new RegisterEmailBackPasswordFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterEmailBackPasswordFragment", container);
        // A fresh presenter is made each time the view is built, and its binding root becomes the
        // fragment's view.
        delegate = new RegisterEmailBackPasswordPresenter(this, inflater, container);
        View view = delegate.getBinding().getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterEmailBackPasswordFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing begins before super.onCreate and ends right after it.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // Reports the pause with the current visibility before the base pause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // Begin and end reports enclose super.onResume, as they do super.onStart below.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterEmailBackPasswordFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterEmailBackPasswordFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterEmailBackPasswordFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterEmailBackPasswordFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility hint is reported first, then stored by the base class.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
