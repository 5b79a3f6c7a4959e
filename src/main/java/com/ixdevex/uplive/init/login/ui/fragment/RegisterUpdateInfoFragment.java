/*
 * Shows the screen for updating registration info as a fragment. onCreateView builds a
 * RegisterUpdateInfoView into the inherited delegate field, registers on the event bus, and
 * returns the root view of the RegisterUpdateInfoDC that delegate.getDc() returns; onDestroy
 * unregisters. Each onResume and each EditResultEvent sends message 1000 to the delegate. A
 * CountrySelectedEvent or a posted Uri is handed to the RegisterUpdateInfoDC, and a FinishEvent
 * closes the hosting activity. Every event handler returns early when delegate is null.
 */
package com.ixdevex.uplive.init.login.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.init.login.dc.RegisterUpdateInfoDC;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EditResultEvent;
import unnamed.EventBusHelper;
import unnamed.FinishEvent;
import unnamed.LoginEvent;
import unnamed.RegisterUpdateInfoView;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class RegisterUpdateInfoFragment extends BaseUpFragment {
    /**
     * Public tracing field that no method in this class reads or writes.
     */
    public NBSTraceUnit traceUnit;

    public static RegisterUpdateInfoFragment newInstance() {
        return new RegisterUpdateInfoFragment();
    }

    /**
     * Returns false while there is no delegate. Otherwise the result is whatever
     * RegisterUpdateInfoDC.onBackPressedIntercept() returns, not a separate fullscreen flag.
     */
    @Override
    public boolean isFullScreen() {
        if (delegate == null) {
            return false;
        }

        return ((RegisterUpdateInfoDC) delegate.getDc()).onBackPressedIntercept();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterUpdateInfoFragment", container);
        delegate = new RegisterUpdateInfoView(this, inflater, container);
        // Registration happens right after delegate is assigned, so any event delivered from here
        // on finds the delegate set.
        EventBusHelper.register(this);
        View view = delegate.getDc().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterUpdateInfoFragment");
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView. Without it, the bus would go on delivering
        // events to a destroyed fragment.
        EventBusHelper.unregister(this);
    }

    /**
     * Sends the same message, 1000, that onResume sends, so finishing an edit is handled the same
     * way as returning to the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditResultEvent event) {
        if (delegate == null) {
            return;
        }
        delegate.sendEmptyMessage(1000);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterUpdateInfoFragment");
        super.onResume();

        // This early-return path still ends the resume trace, which keeps begin and end paired on
        // both paths.
        if (delegate == null) {
            NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                    "com.ixdevex.uplive.init.login.ui.fragment.RegisterUpdateInfoFragment");
            return;
        }
        // Sent on every resume once the view exists.
        delegate.sendEmptyMessage(1000);
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterUpdateInfoFragment");
    }

    /**
     * The country choice is passed to RegisterUpdateInfoDC.setSelectedCountry on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent.CountrySelectedEvent event) {
        if (delegate == null) {
            return;
        }
        ((RegisterUpdateInfoDC) delegate.getDc()).setSelectedCountry(event);
    }

    /**
     * Finishes the activity returned by delegate.getActivity(), which closes the whole hosting
     * screen rather than only this fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishEvent event) {
        if (delegate == null) {
            return;
        }
        delegate.getActivity().finish();
    }

    /**
     * Subscribes to every Uri object posted on the bus. While this fragment is registered, any
     * such Uri reaches RegisterUpdateInfoDC.onEvent on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Uri uri) {
        if (delegate == null) {
            return;
        }

        ((RegisterUpdateInfoDC) delegate.getDc()).onEvent(uri);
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
        // Records the pause and the current visibility before the base class pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        // Start begin and end markers surround super.onStart.
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterUpdateInfoFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.RegisterUpdateInfoFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The tracing session records the visibility hint before the base fragment applies it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
