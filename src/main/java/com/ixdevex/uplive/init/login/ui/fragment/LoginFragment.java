/*
 * Shell for the login form: LoginPresenter builds the view and does the work, and this fragment
 * feeds it. It registers on the event bus when the view is created and unregisters in onDestroy;
 * login failure and success events reach the presenter as coded messages, a picked country goes to
 * setCountry, and stop is forwarded. LoginActivity calls performLogin to trigger the presenter's
 * login after an empty activity result.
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
import unnamed.LoginFailEvent;
import unnamed.LoginPresenter;
import unnamed.LoginSuccessEvent;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class LoginFragment extends BaseUpFragment {
    public NBSTraceUnit traceUnit;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    /**
     * Does nothing until onCreateView has set the presenter, so a call made earlier is dropped,
     * not queued.
     */
    public void performLogin() {
        if (delegate == null) return;
        delegate.login();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.LoginFragment", container);
        delegate = new LoginPresenter(this, inflater, container);
        // Registered only once the presenter exists, so the handlers below can reach it; the
        // matching unregister is in onDestroy.
        EventBusHelper.register(this);
        View view = delegate.getBinding().getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.LoginFragment");
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginFailEvent event) {
        if (delegate == null) return;
        // Failure and success go out with different codes, 200018 here and 200020 below, each
        // carrying its event as the message object.
        delegate.sendMessage(delegate.obtainMessage(200018, event));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent event) {
        if (delegate == null) return;
        delegate.sendMessage(delegate.obtainMessage(200020, event));
    }

    /** The country picked for the number goes to the presenter's view. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent.CountrySelectedEvent event) {
        // Dropped if the view was never created.
        if (delegate == null) return;
        ((LoginPresenter) delegate).setCountry(event);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, so no bus event reaches the fragment during
        // destruction.
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Forwarded after the base stop, and only when a presenter was built.
        if (delegate != null) {
            ((LoginPresenter) delegate).onStop();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing for this fragment starts before super.onCreate; the end report follows it.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // The remaining overrides only report pause, resume, start and visibility changes to
        // tracing around the base calls.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.LoginFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.LoginFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.LoginFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.LoginFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
