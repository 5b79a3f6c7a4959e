/*
 * Hosts a VIP list screen whose view and behaviour come from a presenter built in onCreateView and
 * kept in the inherited delegate field. Each other lifecycle override wraps the matching super
 * call with performance-tracing hooks keyed by the class name, so the timing covers the base
 * class's own work.
 */
package com.ixdevex.uplive.chat.vip;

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

import unnamed.VipListPresenter;

@NBSInstrumented
public class VipListFragment extends BaseUpFragment {
    /**
     * Public slot for the tracing instrumentation's trace unit; nothing in this class reads or
     * writes it.
     */
    public NBSTraceUnit _nbs_trace;

    public static VipListFragment newInstance() {
        return new VipListFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ixdevex.uplive.chat.vip.VipListFragment", container);
        // The presenter inflates the content itself from the given inflater and container, and is
        // kept in the inherited delegate field for the rest of the fragment's life.
        VipListPresenter it = new VipListPresenter(this, inflater, container);
        this.delegate = it;
        // The returned view is the presenter manager's content view, not one inflated by this
        // fragment.
        View contextView = it.getManager().getContentView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ixdevex.uplive.chat.vip.VipListFragment");
        return contextView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class's creation work falls inside the
        // traced span.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ixdevex.uplive.chat.vip.VipListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ixdevex.uplive.chat.vip.VipListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.chat.vip.VipListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ixdevex.uplive.chat.vip.VipListFragment");
    }

    @Override
    public void onPause() {
        // Pause is reported together with the current visibility before the base class pauses;
        // unlike the other callbacks there is no end hook.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
