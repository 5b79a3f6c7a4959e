/*
 * Shows the user's withdrawal records in a fragment whose view comes from a
 * WithdrawRecordsViewHelper created in onCreateView and kept in the inherited delegate field. When
 * the activity is created, the fragment sends action code 102 to that helper's
 * WithdrawRecordsView. Each lifecycle override also reports to the networkbench NBSFragmentSession
 * around its superclass call.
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

import unnamed.WithdrawRecordsView;
import unnamed.WithdrawRecordsViewHelper;

@NBSInstrumented
public class WithdrawRecordsFragment extends BaseUpFragment {
    public NBSTraceUnit traceUnit;

    /**
     * Creates the fragment with no arguments bundle, so nothing is read from getArguments in the
     * shown code.
     */
    public static WithdrawRecordsFragment newInstance() {
        WithdrawRecordsFragment withdrawRecordsFragment = new WithdrawRecordsFragment();
        return withdrawRecordsFragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The superclass runs first, so any setup it does is finished before the action is
        // dispatched.
        super.onActivityCreated(savedInstanceState);
        // If delegate was never assigned, the method returns without dispatching, which avoids a
        // NullPointerException on getDelegateView().
        if (delegate == null) {
            return;
        }
        ((WithdrawRecordsView) delegate.getDelegateView()).dispatchAction(102);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),"com.ixdevex.uplive.profile.ui.fragment.WithdrawRecordsFragment", container);
        // The helper is created on every onCreateView call, so a recreated view replaces the
        // earlier delegate that onActivityCreated would use.
        delegate = new WithdrawRecordsViewHelper(this, inflater, container);
        View view = delegate.getDelegateView().getContentView();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),"com.ixdevex.uplive.profile.ui.fragment.WithdrawRecordsFragment");
        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing begins before super.onCreate, and fragmentOnCreateEnd closes the span once the
        // superclass returns.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        // Visibility is reported before super.onPause so the session sees it as it was before the
        // superclass handled the pause.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),this.isVisible());
        super.onPause();
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),"com.ixdevex.uplive.profile.ui.fragment.WithdrawRecordsFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),"com.ixdevex.uplive.profile.ui.fragment.WithdrawRecordsFragment");
    }

    @Override
    public void onStart() {
        // The started and end hooks surround super.onStart, so the recorded start span covers the
        // superclass work.
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.ixdevex.uplive.profile.ui.fragment.WithdrawRecordsFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),"com.ixdevex.uplive.profile.ui.fragment.WithdrawRecordsFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
