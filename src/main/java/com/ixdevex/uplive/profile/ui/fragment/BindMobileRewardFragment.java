/*
 * Shows the mobile-binding reward screen. onCreateView builds a MobileRewardPresenter that
 * supplies the view, and PkRankEvent messages on the event bus push new values into it. The
 * fragment subscribes in onActivityCreated and unsubscribes in onDestroy, so events arrive only
 * after the presenter exists. Each lifecycle override wraps its super call in tracing calls keyed
 * by the runtime class name.
 */
package com.ixdevex.uplive.profile.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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

import unnamed.MobileRewardPresenter;
import unnamed.EventBusHelper;
import unnamed.FragmentPresenter2;
import unnamed.PkRankEvent;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class BindMobileRewardFragment extends BaseUpFragment {
    public NBSTraceUnit _nbs_trace;

    /**
     * Takes no arguments and puts no bundle on the fragment.
     */
    public static BindMobileRewardFragment newInstance() {
        return new BindMobileRewardFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // Android runs onActivityCreated after onCreateView, so registering here means delegate is
        // already set when onEvent first runs.
        EventBusHelper.register(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), BindMobileRewardFragment.class.getName(), viewGroup);
        // The presenter becomes the shared delegate that the event handler reaches, and its
        // controller supplies the view returned to the framework.
        this.delegate = new MobileRewardPresenter(this, layoutInflater, viewGroup);
        View U = this.delegate.getController().getContentView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), BindMobileRewardFragment.class.getName());
        return U;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops further events from reaching the presenter
        // once the fragment is torn down.
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PkRankEvent pkRankEvent) {
        // TextUtils.isEmpty treats null and "" alike, so an event without a value leaves the shown
        // value unchanged.
        if (!TextUtils.isEmpty(pkRankEvent.getValue())) {
            FragmentPresenter2 fragmentPresenter2 = (FragmentPresenter2) this.delegate;
            // Skips the update while no presenter is set; otherwise the cast relies on the
            // MobileRewardPresenter created in onCreateView.
            if (fragmentPresenter2 != null) {
                ((MobileRewardPresenter) fragmentPresenter2).updateValue(pkRankEvent.getValue());
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and ends after it, so the span covers the base
        // class's work; onResume and onStart bracket their super calls the same way.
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
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), BindMobileRewardFragment.class.getName());
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), BindMobileRewardFragment.class.getName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), BindMobileRewardFragment.class.getName());
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), BindMobileRewardFragment.class.getName());
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        NBSFragmentSession.setUserVisibleHint(z, getClass().getName());
        super.setUserVisibleHint(z);
    }
}
