/*
 * Fragment whose view comes from a ViewDelegate presenter. Once the host activity is created, it
 * switches that presenter to list type 102. Each remaining lifecycle override wraps its super call
 * in begin and end hooks for the performance-tracing agent.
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

import unnamed.ListPresenter;
import unnamed.ViewDelegate;

/**
 * Fragment showing the list of video topics.
 */
@NBSInstrumented
public class VideoTopicListFragment extends BaseUpFragment {
    public NBSTraceUnit _nbs_trace;

    /**
     * Takes no arguments, so the fragment needs no bundle to be created.
     */
    public static VideoTopicListFragment newInstance(){
        return new VideoTopicListFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // delegate is assigned in onCreateView, which the fragment lifecycle runs before this
        // callback. The cast throws if the presenter is not a ListPresenter.
        super.onActivityCreated(savedInstanceState);
        ((ListPresenter)delegate.getPresenter()).setListType(102);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // These begin and end calls bracket view creation so the tracing agent can time it.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ixdevex.uplive.video.topic.VideoTopicListFragment", container);
        // Stored in the delegate field inherited from BaseUpFragment, which onActivityCreated
        // later reads.
        delegate = new ViewDelegate(this, inflater, container);
        View view = delegate.getPresenter().getView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ixdevex.uplive.video.topic.VideoTopicListFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class's setup is included in the
        // measurement.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // Pause is reported to the tracing agent before the base class handles it.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ixdevex.uplive.video.topic.VideoTopicListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ixdevex.uplive.video.topic.VideoTopicListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.video.topic.VideoTopicListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ixdevex.uplive.video.topic.VideoTopicListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
