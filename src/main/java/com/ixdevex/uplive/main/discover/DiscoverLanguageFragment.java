/*
 * Hosts a LanguagePresenter as its view delegate and refreshes its labels when a CountryLabelEvent
 * of type LABEL arrives on the main thread. Registration with the bus lasts from onCreate to
 * onDestroy, so events can arrive before onCreateView has set the delegate, and onEvent checks for
 * that. The remaining lifecycle overrides only add networkbench fragment-session timing around the
 * base calls.
 */
package com.ixdevex.uplive.main.discover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.live.model.LanguageLabelModel;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CountryLabelEvent;
import unnamed.EventBusHelper;
import unnamed.LanguageLabelController;
import unnamed.LanguagePresenter;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class DiscoverLanguageFragment extends BaseUpFragment {
    public NBSTraceUnit traceUnit;

    public static DiscoverLanguageFragment newInstance() {
        DiscoverLanguageFragment discoverLanguageFragment = new DiscoverLanguageFragment();
        return discoverLanguageFragment;
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before any view exists, so onEvent can run while delegate is
        // still null.
        EventBusHelper.register(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ixdevex.uplive.main.discover.DiscoverLanguageFragment", container);
        // The presenter builds the binding, and its root becomes this fragment's view.
        delegate = new LanguagePresenter(this, inflater, container);
        View view = delegate.getBinding().getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ixdevex.uplive.main.discover.DiscoverLanguageFragment");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountryLabelEvent event) {
        // Ignores events when there is no delegate, no event, or no label type.
        if (delegate == null || event == null || event.getLabelType() == null) {
            return;
        }
        // Only LABEL events cause a refresh, and this relies on the delegate's binding being a
        // LanguageLabelController; any other binding makes the cast throw.
        if (event.getLabelType() == LanguageLabelModel.LabelType.LABEL) {
            ((LanguageLabelController) delegate.getBinding()).refreshLabels();
        }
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
                "com.ixdevex.uplive.main.discover.DiscoverLanguageFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ixdevex.uplive.main.discover.DiscoverLanguageFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.ixdevex.uplive.main.discover.DiscoverLanguageFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ixdevex.uplive.main.discover.DiscoverLanguageFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
