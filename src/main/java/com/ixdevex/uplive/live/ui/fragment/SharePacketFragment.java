/*
 * Hosts a SharePacketPresenter that builds and owns the view, with no arguments, fields or event
 * subscriptions of its own. The lifecycle overrides only add NBS tracing calls around the
 * superclass methods.
 */
package com.ixdevex.uplive.live.ui.fragment;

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

import unnamed.SharePacketPresenter;

@NBSInstrumented
public class SharePacketFragment extends BaseUpFragment {

    public NBSTraceUnit traceUnit;

    /**
     * Takes no arguments, so nothing is restored from a bundle.
     */
    public static SharePacketFragment newInstance() {
        return new SharePacketFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the trace covers the base class's setup.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ixdevex.uplive.live.ui.fragment.SharePacketFragment", container);
        // A new presenter is created on every call and stored in the base class's delegate field,
        // replacing any earlier one; the returned view is its root.
        delegate = new SharePacketPresenter(this, inflater, container);
        View view = delegate.getViewHolder().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ixdevex.uplive.live.ui.fragment.SharePacketFragment");
        return view;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ixdevex.uplive.live.ui.fragment.SharePacketFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ixdevex.uplive.live.ui.fragment.SharePacketFragment");
    }




    /**
     * Fragment to user visible
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Fragment onPause
     */
    @Override
    public void onPause() {
        // Reports whether the fragment is visible at the moment of pausing, before super.onPause
        // runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());

        super.onPause();
    }

    /**
     * Fragment onStart
     */
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ixdevex.uplive.live.ui.fragment.SharePacketFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ixdevex.uplive.live.ui.fragment.SharePacketFragment");
    }

}
