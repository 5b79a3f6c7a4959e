/*
 * Shows a topic-selection screen built by a SelectTopicManager delegate. The fragment creates the
 * delegate in onCreateView and starts loading in onActivityCreated, so the load relies on that
 * order. The remaining overrides only add instrumentation calls around the base lifecycle methods.
 */
package com.ixdevex.uplive.video.topic;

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

import unnamed.SelectTopicHolder;
import unnamed.SelectTopicManager;

@NBSInstrumented
public class SelectTopicFragment extends BaseUpFragment {
    public NBSTraceUnit traceUnit;

    public static SelectTopicFragment newInstance() {
        return new SelectTopicFragment();
    }

    /**
     * The one place loading starts; it relies on onCreateView having already created the delegate,
     * which the fragment lifecycle runs before onActivityCreated.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((SelectTopicHolder) delegate.getHolder()).loadData(102);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ixdevex.uplive.video.topic.SelectTopicFragment", container);
        // A new delegate, with its own holder and view, is made on every view creation and
        // replaces any earlier one.
        delegate = new SelectTopicManager(this, inflater, container);
        View view = delegate.getHolder().getContentView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ixdevex.uplive.video.topic.SelectTopicFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so the base class's creation
        // work falls inside the traced span.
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
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ixdevex.uplive.video.topic.SelectTopicFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ixdevex.uplive.video.topic.SelectTopicFragment");

    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.video.topic.SelectTopicFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ixdevex.uplive.video.topic.SelectTopicFragment");
    }

    /**
     * Only reports the visibility change for instrumentation; the holder is not told.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
