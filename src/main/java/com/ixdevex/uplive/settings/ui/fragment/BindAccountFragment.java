/*
 * Shows the account-binding screen and reacts to login outcomes delivered over EventBus.
 * onCreateView creates a BindAccountPresenter in the inherited delegate field and registers the
 * fragment as a subscriber, and onDestroy unregisters it. Login failure and success events are
 * wrapped in messages with codes 200018 and 200020 and passed to the presenter's sendMessage. A
 * guest-change event refreshes the page's bindings at once and clears the guest-login preference.
 * All three handlers run on the main thread and return early when there is no presenter.
 */
package com.ixdevex.uplive.settings.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BindAccountPage;
import unnamed.BindAccountPresenter;
import unnamed.EventBusHelper;
import unnamed.GuestChangeEvent;
import unnamed.LoginFailEvent;
import unnamed.LoginSuccessEvent;
import unnamed.UserPrefs;

@NBSInstrumented
public class BindAccountFragment extends BaseUpFragment {
    /**
     * No argument Bundle is attached, so getArguments stays null for instances made here.
     */
    public static BindAccountFragment newInstance() {
        BindAccountFragment fragment = new BindAccountFragment();
        return fragment;
    }

    /**
     * The field is not cleared after release, so the null checks in the event handlers still pass
     * afterwards.
     */
    public void releasePresenter() {
        if(delegate != null){
            delegate.release();
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.BindAccountFragment", container);
        delegate = new BindAccountPresenter(this, inflater, container);
        // Registration comes after the presenter is assigned, so an event delivered after this
        // point finds a delegate.
        EventBusHelper.register(this);
        View mView = delegate.getPage().getContentView();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.BindAccountFragment");
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy keeps the subscription alive through the superclass
        // teardown.
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginFailEvent event) {
        if(delegate == null){
            return;
        }
        // The event travels as the message object, so the presenter can read it when it handles
        // message 200018.
        Message msg = delegate.obtainMessage(200018, event);
        delegate.sendMessage(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGuestChangeSuccess(GuestChangeEvent eventGuestChangeSuccess) {
        // Both the presenter and the event must be non-null; the page is then used as a
        // BindAccountPage to refresh its bindings.
        if (delegate != null && eventGuestChangeSuccess != null) {
            BindAccountPage page = (BindAccountPage) delegate.getPage();
            page.refreshBinding();
            // The preference is cleared only after the refresh, and only on this path.
            UserPrefs.setCanLoginGuest(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent event){
        if (delegate == null) {
            return;
        }
        // Same hand-off as the failure handler, but with code 200020 carrying the success event.
        Message msg = delegate.obtainMessage(200020, event);
        delegate.sendMessage(msg);
    }
    public NBSTraceUnit _nbs_trace;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        // Fragment tracing starts before super.onCreate so the superclass work is inside the
        // traced span.
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.BindAccountFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.BindAccountFragment");
    }


    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.BindAccountFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.BindAccountFragment");
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
