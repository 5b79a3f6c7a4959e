/*
 * Shows cash profits through a CashProfitsPresenter built in onCreateView and keeps it current
 * from event-bus messages. The fragment is subscribed between onActivityCreated and onDestroy.
 * BindWeChatStatusEvent and WithdrawStatusModel objects pass straight to presenter methods. A
 * WithdrawSuccessEvent with status 1, or any UpdateWithDrawEvent, makes the presenter handle empty
 * message 102. The lifecycle overrides bracket their super calls with tracing.
 */
package com.ixdevex.uplive.profile.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.model.mall.WithdrawStatusModel;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.UpdateWithDrawEvent;
import unnamed.CashProfitsPresenter;
import unnamed.WithdrawSuccessEvent;
import unnamed.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;
import unnamed.BindWeChatStatusEvent;

@NBSInstrumented
public class CashProfitsFragment extends BaseUpFragment {
    public NBSTraceUnit _nbs_trace;

    public static CashProfitsFragment newInstance() {
        return new CashProfitsFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // Subscribing here, after onCreateView, means the handlers below find delegate already
        // set, since none of them checks it for null.
        EventBusHelper.register(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), CashProfitsFragment.class.getName(), viewGroup);
        // Stored as delegate; the handlers cast it back to CashProfitsPresenter to reach its typed
        // methods.
        this.delegate = new CashProfitsPresenter(this, layoutInflater, viewGroup);
        View U = this.delegate.getController().getContentView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), CashProfitsFragment.class.getName());
        return U;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends delivery after the base teardown, so events no longer reach the presenter.
        EventBusHelper.unregister(this);
    }

    /**
     * Runs on the main thread, so the presenter is called on the UI thread whichever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainBindWeChatStatus(BindWeChatStatusEvent bindWeChatStatusEvent) {
        ((CashProfitsPresenter) this.delegate).onBindWeChatStatus(bindWeChatStatusEvent);
    }

    /**
     * The model object itself is the event, and it is forwarded unchanged for the presenter to
     * apply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainWithdrawStatusModel(WithdrawStatusModel withdrawStatusModel) {
        ((CashProfitsPresenter) this.delegate).onWithdrawStatus(withdrawStatusModel);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainWithdrawSuccess(WithdrawSuccessEvent withdrawSuccessEvent) {
        // Only status 1 sends the message; for example, an event with status 0 is dropped with no
        // effect.
        if (withdrawSuccessEvent.getStatus() == 1) {
            this.delegate.sendEmptyMessage(102);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateWithDraw(UpdateWithDrawEvent updateWithDrawEvent) {
        // Unlike the success handler, every update event sends message 102 without looking at its
        // content.
        this.delegate.sendEmptyMessage(102);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // Visibility at pause time is recorded before super.onPause, and pause has no matching end
        // call.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), CashProfitsFragment.class.getName());
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), CashProfitsFragment.class.getName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), CashProfitsFragment.class.getName());
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), CashProfitsFragment.class.getName());
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        NBSFragmentSession.setUserVisibleHint(z, getClass().getName());
        super.setUserVisibleHint(z);
    }
}
