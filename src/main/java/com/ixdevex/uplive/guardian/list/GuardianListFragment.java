/*
 * Hosts the guardian list screen, handing its view and logic to a GuardianListPresenter that
 * onCreateView creates and keeps in the inherited delegate field. It is subscribed to the event
 * bus from onActivityCreated until onDestroy, and it turns each GuardianListEvent into message 102
 * on the presenter. The other lifecycle overrides wrap their super calls with performance-tracing
 * hooks.
 */
package com.ixdevex.uplive.guardian.list;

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

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBus;
import unnamed.GuardianListEvent;
import unnamed.GuardianListPresenter;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class GuardianListFragment extends BaseUpFragment {

    /**
     * Takes no arguments, because all setup happens when the view is created.
     */
    public static GuardianListFragment newInstance() {
        return new GuardianListFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration comes after the view exists, so onEvent normally finds delegate set; the
        // null check there covers events that arrive otherwise.
        EventBus.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.ixdevex.uplive.guardian.list.GuardianListFragment",container);
        // Stores the presenter in delegate before returning its controller's content view, so
        // event handling can reach it later.
        View view = (delegate = new GuardianListPresenter(this, inflater, container)).getController().getContentView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.ixdevex.uplive.guardian.list.GuardianListFragment");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onActivityCreated and stops events from
        // reaching a destroyed fragment.
        EventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GuardianListEvent event) {
        if (delegate != null) {
            delegate.sendEmptyMessage(102);
        }
    }
    public NBSTraceUnit _nbs_trace;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end marker follows it, so the measured span
        // covers the base class's create work.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // The pause hook runs before super so it records whether the fragment was still visible at
        // that moment.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.ixdevex.uplive.guardian.list.GuardianListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.ixdevex.uplive.guardian.list.GuardianListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.ixdevex.uplive.guardian.list.GuardianListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.ixdevex.uplive.guardian.list.GuardianListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isUserVisibleHint) {
        NBSFragmentSession.setUserVisibleHint(isUserVisibleHint,getClass().getName());
        super.setUserVisibleHint(isUserVisibleHint);
    }
}
