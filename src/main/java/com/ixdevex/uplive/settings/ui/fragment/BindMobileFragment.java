/*
 * Hosts the bind-mobile screen: onCreateView builds a BindMobilePanel, stores it in the inherited
 * delegate field and returns the content view of its page. Between onCreate and onDestroy the
 * fragment is subscribed to the event bus, so country-code events posted elsewhere reach the panel
 * through onEventHandlerCountryCode on the main thread. onDestroy unsubscribes and then releases
 * the page, cast to BindMobilePage. NBS calls bracket the lifecycle callbacks so the tracing
 * library can time them.
 */
package com.ixdevex.uplive.settings.ui.fragment;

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

import unnamed.BindMobilePage;
import unnamed.BindMobilePanel;
import unnamed.EventBusUtils;
import unnamed.LoginEvent;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class BindMobileFragment extends BaseUpFragment {
    /**
     * Slot for the NBS tracing library; no code in this class reads or writes it.
     */
    public NBSTraceUnit _nbs_trace;

    /**
     * Attaches an empty argument Bundle, so getArguments() returns a non-null Bundle with no keys.
     */
    public static BindMobileFragment newInstance() {
        Bundle args = new Bundle();

        BindMobileFragment fragment = new BindMobileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the subscription lasts across view
        // destruction and recreation rather than following the view.
        EventBusUtils.register(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.BindMobileFragment", container);
        // Kept in delegate so that onDestroy can release its page and the event handler can
        // forward country codes to it.
        delegate = new BindMobilePanel(this, inflater, container);
        View contentView = delegate.getPage().getContentView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.BindMobileFragment");
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        // delegate stays null if onCreateView never ran, for example when the fragment is
        // destroyed before a view was built, and the check skips the release then.
        if (delegate != null) {
            ((BindMobilePage) delegate.getPage()).release();
        }
    }

    /**
     * MAIN thread mode makes the bus deliver on the UI thread, so the panel may touch its views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandlerCountryCode(LoginEvent.CountryCodeEvent event) {
        ((BindMobilePanel) delegate).handleCountryCode(event);
    }
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.BindMobileFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.BindMobileFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.ixdevex.uplive.settings.ui.fragment.BindMobileFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.ixdevex.uplive.settings.ui.fragment.BindMobileFragment");
    }

    @Override
    public void onPause() {
        // isVisible() is read before super.onPause runs, so the session records the visibility the
        // fragment had when the pause began.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
