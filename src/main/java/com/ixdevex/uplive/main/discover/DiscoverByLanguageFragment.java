/*
 * Hosts a ByLanguagePresenter as its view delegate and passes LiveListHolder events from the event
 * bus to it on the main thread. The fragment registers with the bus once its activity is created,
 * and it unregisters on destroy, also clearing the static UserPrefs.liveList. The other lifecycle
 * overrides only wrap the base calls with networkbench fragment-session timing calls.
 */
package com.ixdevex.uplive.main.discover;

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

import unnamed.ByLanguageEventReceiver;
import unnamed.ByLanguagePresenter;
import unnamed.EventBusHelper;
import unnamed.LiveListHolder;
import unnamed.Logger;
import unnamed.UserPrefs;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class DiscoverByLanguageFragment extends BaseUpFragment {
    public NBSTraceUnit traceUnit;

    public static DiscoverByLanguageFragment newInstance() {
        DiscoverByLanguageFragment discoverByLanguageFragment = new DiscoverByLanguageFragment();
        return discoverByLanguageFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered once the activity exists; onDestroy undoes this registration.
        EventBusHelper.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ixdevex.uplive.main.discover.DiscoverByLanguageFragment", container);
        // The presenter builds the binding, and its root becomes this fragment's view, so delegate
        // is only set once onCreateView has run.
        delegate = new ByLanguagePresenter(this, inflater, container);
        View view = delegate.getBinding().getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ixdevex.uplive.main.discover.DiscoverByLanguageFragment");
        return view;
    }

    @Override
    public void onDestroy() {
        // Drops the statically held live list when this screen is destroyed.
        UserPrefs.liveList = null;
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveListHolder event) {
        try {
            if (delegate == null || !(delegate instanceof ByLanguageEventReceiver)) {
                return;
            }

            ((ByLanguageEventReceiver) delegate).onEventReceived(event);
        } catch(Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end marker follows it, so the measured span
        // includes the base work; the other overrides bracket their super calls the same way.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // Reports whether the fragment is still visible at the moment it pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ixdevex.uplive.main.discover.DiscoverByLanguageFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ixdevex.uplive.main.discover.DiscoverByLanguageFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.ixdevex.uplive.main.discover.DiscoverByLanguageFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ixdevex.uplive.main.discover.DiscoverByLanguageFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        // The session is told about the visibility change before the base class handles it.
        super.setUserVisibleHint(isVisibleToUser);
    }
}
