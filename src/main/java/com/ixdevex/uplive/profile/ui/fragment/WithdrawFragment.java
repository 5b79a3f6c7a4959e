/*
 * Shows the withdraw screen as a fragment whose content view is supplied by a WithdrawViewHelper
 * created in onCreateView and held in the inherited delegate field. Every lifecycle override
 * forwards to the superclass and reports to the networkbench NBSFragmentSession. Each begin and
 * end pair surrounds the super call, so the measured time includes the superclass work.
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

import unnamed.WithdrawViewHelper;

@NBSInstrumented
public class WithdrawFragment extends BaseUpFragment {
    public NBSTraceUnit traceUnit;

    /**
     * Returns a plain instance with no arguments bundle, so the fragment needs no extra state
     * before it is attached.
     */
    public static WithdrawFragment newInstance() {
        WithdrawFragment withdrawFragment = new WithdrawFragment();
        return withdrawFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),"com.ixdevex.uplive.profile.ui.fragment.WithdrawFragment", container);
        // The helper builds the layout from the inflater and container, and
        // getDelegateView().getContentView() yields the root view returned to the framework.
        delegate = new WithdrawViewHelper(this, inflater, container);
        View view = delegate.getDelegateView().getContentView();
        // The end hook runs only after the helper has produced its view, so the reported span
        // covers inflation and helper setup.
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),"com.ixdevex.uplive.profile.ui.fragment.WithdrawFragment");
        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Starting the trace before super.onCreate keeps the superclass work inside the traced
        // interval.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),"com.ixdevex.uplive.profile.ui.fragment.WithdrawFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),"com.ixdevex.uplive.profile.ui.fragment.WithdrawFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.ixdevex.uplive.profile.ui.fragment.WithdrawFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),"com.ixdevex.uplive.profile.ui.fragment.WithdrawFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint reaches the session before the superclass handles it, so the report reflects
        // the new value.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
