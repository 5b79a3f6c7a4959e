/*
 * Hosts the watch-history screen as a fragment whose content view comes from a
 * WatchHistoryViewHelper built in onCreateView and kept in the inherited delegate field. Each
 * lifecycle callback also reports to the networkbench NBSFragmentSession, bracketing the
 * superclass call with begin and end hooks so that the measured span covers that call.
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

import unnamed.WatchHistoryViewHelper;

@NBSInstrumented
public class WatchHistoryFragment extends BaseUpFragment {
    public NBSTraceUnit traceUnit;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),"com.ixdevex.uplive.profile.ui.fragment.WatchHistoryFragment", container);
        // The helper gets this fragment, the inflater and the possibly null container, and is kept
        // in delegate so later code reaches the same view object.
        delegate = new WatchHistoryViewHelper(this, inflater, container);
        View view = delegate.getDelegateView().getContentView();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),"com.ixdevex.uplive.profile.ui.fragment.WatchHistoryFragment");
        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the superclass setup falls inside the traced
        // span, which fragmentOnCreateEnd then closes.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        // Visibility is read and reported before super.onPause runs, so the session records the
        // state as it was when the pause began.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),this.isVisible());
        super.onPause();
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),"com.ixdevex.uplive.profile.ui.fragment.WatchHistoryFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),"com.ixdevex.uplive.profile.ui.fragment.WatchHistoryFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
    @Override
    public void onStart() {
        // The first argument is the runtime class name and the second a fixed string, so a
        // subclass would report two different names.
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(this.getClass().getName(),"com.ixdevex.uplive.profile.ui.fragment.WatchHistoryFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),"com.ixdevex.uplive.profile.ui.fragment.WatchHistoryFragment");
    }

}
