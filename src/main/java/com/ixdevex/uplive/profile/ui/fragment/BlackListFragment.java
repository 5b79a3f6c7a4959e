/*
 * Shows the blocked-users list through a BlackListPresenter created in onCreateView. After the
 * activity is created, it asks the controller to run action 102 and then subscribes to the event
 * bus. BlockUserEvent and BlackListChangedEvent both make the presenter refresh. The subscription
 * ends in onDestroy, and the lifecycle overrides bracket their super calls with tracing.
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

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BlockUserEvent;
import unnamed.BlackListController;
import unnamed.BlackListPresenter;
import unnamed.BlackListChangedEvent;
import unnamed.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class BlackListFragment extends BaseUpFragment {
    public NBSTraceUnit _nbs_trace;

    public static BlackListFragment newInstance() {
        return new BlackListFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        // This runs after onCreateView, so delegate and its controller exist when the next line
        // casts the controller and posts action 102.
        super.onActivityCreated(bundle);
        ((BlackListController) this.delegate.getController()).postAction(102);
        // Registering only after the initial action is posted means no refresh event is delivered
        // before that first request is issued.
        EventBusHelper.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlockEvent(BlockUserEvent blockUserEvent) {
        // A block event is ignored while no presenter is set; otherwise the list reloads through
        // refresh.
        if (this.delegate != null) {
            this.delegate.refresh();
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), BlackListFragment.class.getName(), viewGroup);
        // The presenter is kept as delegate so that onActivityCreated and both event handlers can
        // reach it and its controller.
        this.delegate = new BlackListPresenter(this, layoutInflater, viewGroup);
        View U = this.delegate.getController().getContentView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), BlackListFragment.class.getName());
        return U;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes after the base teardown, so no further block or list-change events reach
        // the presenter.
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BlackListChangedEvent blackListChangedEvent) {
        // This is handled like a block event: any list change triggers a full refresh, and the
        // event's contents go unused.
        if (this.delegate != null) {
            this.delegate.refresh();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), BlackListFragment.class.getName());
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), BlackListFragment.class.getName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), BlackListFragment.class.getName());
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), BlackListFragment.class.getName());
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        NBSFragmentSession.setUserVisibleHint(z, getClass().getName());
        super.setUserVisibleHint(z);
    }
}
