/*
 * Shows a fragment whose view is built by a LiveMultiConfigManager. onCreateView creates the
 * manager from this fragment, the inflater and the container, stores it in the inherited delegate
 * field, and returns its data controller's root view. The other overrides call super, with NBS
 * agent tracing calls placed around them.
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

import unnamed.LiveMultiConfigManager;

@NBSInstrumented
public class LiveMultiConfigFragment extends BaseUpFragment {

    public NBSTraceUnit traceUnit;

    /**
     * No arguments bundle is set; all setup happens in onCreateView.
     */
    public static LiveMultiConfigFragment newInstance(){
        return new LiveMultiConfigFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ixdevex.uplive.live.ui.fragment.LiveMultiConfigFragment", container);
        // A new manager is created on each onCreateView, replacing the one in delegate. The chain
        // assumes getDataController() returns non-null, otherwise this throws.
        delegate = new LiveMultiConfigManager(this, inflater, container);
        View view = delegate.getDataController().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ixdevex.uplive.live.ui.fragment.LiveMultiConfigFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ixdevex.uplive.live.ui.fragment.LiveMultiConfigFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ixdevex.uplive.live.ui.fragment.LiveMultiConfigFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.ixdevex.uplive.live.ui.fragment.LiveMultiConfigFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ixdevex.uplive.live.ui.fragment.LiveMultiConfigFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Visibility is reported to the tracing session before super updates the hint.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
