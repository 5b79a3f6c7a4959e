/*
 * Hosts a profile screen whose view and logic live in a ProfileOtherPresenter and the view
 * controller it exposes through getDC(). onCreateView builds the presenter, subscribes the
 * fragment to the event bus and returns the controller's root view, and onDestroy unsubscribes it.
 * Bus events for refresh, FocusSuccessEvent, gifts, birthday edits and status changes arrive on
 * the main thread. Each is forwarded to the presenter or to the controller, and does nothing while
 * delegate is still null. The lifecycle overrides also bracket their super calls with NBS tracing
 * calls.
 */
package com.ixdevex.uplive.profile.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.profile.dc.ProfileOtherDC;
import com.ixdevex.uplive.profile.dc.ProfileOtherDC2;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EditResultEvent;
import unnamed.EventBus;
import unnamed.FocusSuccessEvent;
import unnamed.GiftEvent;
import unnamed.ProfileOtherPresenter;
import unnamed.ProfileRefreshEvent;
import unnamed.StatusEvent;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class ProfileOtherFragment extends BaseUpFragment {

    public NBSTraceUnit _nbs_trace;
    /**
     * Creates the fragment with no arguments bundle; everything it needs is built later in
     * onCreateView.
     */
    public static ProfileOtherFragment newInstance() {
        return new ProfileOtherFragment();
    }

    @Override
    public boolean isFullScreen() {
        // Returns the controller's handleBackPressed() result as the full-screen flag. This needs
        // onCreateView to have run, since delegate is assigned there, and the controller must be a
        // ProfileOtherDC2 for the cast to succeed.
        return ((ProfileOtherDC2) delegate.getDC()).handleBackPressed();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.ProfileOtherFragment",container);
        // delegate, inherited from BaseUpFragment, is assigned here, so every handler below that
        // checks it stays a no-op until this point.
        delegate = new ProfileOtherPresenter(this,  inflater, container);
        EventBus.register(this);
        View view=delegate.getDC().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.ProfileOtherFragment");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs the registration made in onCreateView; without it the bus would keep delivering
        // events to a destroyed fragment.
        EventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileRefreshEvent event) {
        // Guards against a refresh arriving before the presenter exists; unlike the handlers below
        // it does not test the event itself for null.
        if (delegate == null) {
            return;
        }
        ((ProfileOtherPresenter) delegate).handleRefresh(event);
    }

    /**
     * 关注成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFocusSuccess(FocusSuccessEvent event) {
        if (delegate != null && event != null) {
            ((ProfileOtherPresenter) delegate).handleFocusSuccess(event);
        }
    }

    /**
     * 礼物相关事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftEvent(GiftEvent event) {
        if (delegate != null && event != null) {
            ((ProfileOtherPresenter) delegate).handleGift();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Lets the presenter react to the fragment being stopped; this is skipped when no view was
        // ever created.
        if (delegate != null) {
            ((ProfileOtherPresenter) delegate).handleStop();
        }

    }
    // ---------------------------- 编辑基本资料Event -------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditResultEvent event) {
        if (delegate != null && event != null) {
            // Only the BIRTH_EDIT_SUCCESS type reaches the controller, and every other
            // EditResultEvent type is ignored. getType() must return non-null for this comparison.
            if (event.getType().equals("BIRTH_EDIT_SUCCESS")) {
                ((ProfileOtherDC) delegate.getDC()).onBirthEdited();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusEvent event) {
        // The status event is passed unchanged to the controller, which requires the controller to
        // be a ProfileOtherDC.
        if (delegate != null && event != null) {
            ((ProfileOtherDC) delegate.getDC()).onEvent(event);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate() and the create span is closed after it, so the
        // measured span covers the base class's work.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        // The visibility flag is read before super.onPause() runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.ProfileOtherFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.ProfileOtherFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.ProfileOtherFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.ProfileOtherFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,this.getClass().getName());
        // The visibility hint is reported to the tracer before the base class stores it.
        super.setUserVisibleHint(isVisibleToUser);
    }
}
