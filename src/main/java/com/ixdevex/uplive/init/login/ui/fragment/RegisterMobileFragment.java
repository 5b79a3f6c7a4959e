/*
 * Shows the mobile registration screen as a fragment. onCreateView builds a RegisterMobileView
 * into the inherited delegate field. isFullScreen and reloadData read or forward to that delegate,
 * with null guards. The fragment registers on the event bus in onActivityCreated and unregisters
 * in onDestroy. While registered, it passes each CountrySelectedEvent on the main thread to the
 * RegisterMobileLogic returned by delegate.getDc(). The remaining lifecycle overrides wrap their
 * super calls in NBSFragmentSession tracing.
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

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBusHelper;
import unnamed.LoginEvent;
import unnamed.RegisterMobileLogic;
import unnamed.RegisterMobileView;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class RegisterMobileFragment extends BaseUpFragment {
    /**
     * Public tracing field that no method in this class reads or writes.
     */
    public NBSTraceUnit traceUnit;

    public static RegisterMobileFragment newInstance() {
        return new RegisterMobileFragment();
    }

    /**
     * Returns true by default while there is no delegate or getDc() returns null. Only once both
     * exist does the answer come from RegisterMobileLogic.isFullScreen().
     */
    @Override
    public boolean isFullScreen() {
        if (delegate == null || delegate.getDc() == null) {
            return true;
        } else {
            return ((RegisterMobileLogic) delegate.getDc()).isFullScreen();
        }
    }

    /**
     * A call made before onCreateView has set delegate is ignored rather than failing.
     */
    public void reloadData() {
        if (delegate == null) {
            return;
        }
        delegate.reloadData();

    }

    /**
     * Registration happens after super, and Android calls onActivityCreated after onCreateView, so
     * delegate is already set when events start arriving.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBusHelper.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterMobileFragment", container);
        delegate = new RegisterMobileView(this, inflater, container);
        View view = delegate.getDc().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterMobileFragment");
        return view;
    }


    /**
     * Pairs with the registration in onActivityCreated. Without it, the bus would keep this
     * fragment and keep delivering events after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }


    /**
     * ThreadMode.MAIN delivers the event on the main thread, where the view logic can update
     * widgets. The selected country goes straight to RegisterMobileLogic.setSelectedCountry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent.CountrySelectedEvent event) {
        ((RegisterMobileLogic) delegate.getDc()).setSelectedCountry(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base-class creation is measured.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // Records the pause with the current visibility before the base class pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resume begin and end markers surround super.onResume.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterMobileFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterMobileFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterMobileFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterMobileFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The tracing session records the visibility hint before the base fragment applies it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
