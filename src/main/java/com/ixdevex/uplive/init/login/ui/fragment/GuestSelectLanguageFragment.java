/*
 * A thin fragment whose whole layout and behaviour live in a GuestSelectLanguagePresenter, which
 * it creates when the view is built, keeps in the base delegate field and releases when destroyed.
 * The remaining overrides only report lifecycle steps to tracing around the base calls.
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

import unnamed.GuestSelectLanguagePresenter;

@NBSInstrumented
public class GuestSelectLanguageFragment extends BaseUpFragment {
    public NBSTraceUnit traceUnit;

    /**
     * Plain factory; no arguments bundle is attached.
     */
    public static GuestSelectLanguageFragment newInstance() {
        return new GuestSelectLanguageFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.GuestSelectLanguageFragment", container);
        // A new presenter is built each time the view is created; the returned view is its
        // binding's root, so the fragment holds no view of its own.
        delegate = new GuestSelectLanguagePresenter(this, inflater, container);
        View view = delegate.getBinding().getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.GuestSelectLanguageFragment");
        return view;
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before onCreateView ran; release happens
        // before the base teardown.
        if (delegate != null)
            ((GuestSelectLanguagePresenter) delegate).release();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // Passes whether the fragment is visible at pause time along with its class name.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resume and start are reported in two parts, before and after the base call, so the time
        // spent in the base call falls between them.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.GuestSelectLanguageFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.GuestSelectLanguageFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.GuestSelectLanguageFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ixdevex.uplive.init.login.ui.fragment.GuestSelectLanguageFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility hint is reported before the base class records it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
