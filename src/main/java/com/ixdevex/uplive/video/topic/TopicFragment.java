/*
 * Topic screen fragment that builds a TopicManager delegate in onCreateView and passes topic
 * change and refresh events from the event bus on to its TopicHolder. It is on the bus from
 * onCreate to onDestroy, so events can arrive while no view exists, and each handler first checks
 * the delegate and its holder. The remaining overrides only add instrumentation around the base
 * lifecycle calls.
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

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TopicChangeEvent;
import unnamed.TopicHolder;
import unnamed.TopicManager;
import unnamed.TopicRefreshEvent;

@NBSInstrumented
public class TopicFragment extends BaseUpFragment {
    public NBSTraceUnit traceUnit;

    public static TopicFragment newInstance() {
        return new TopicFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        NBSTraceEngine.startTracingInFragment(getClass().getName());

        super.onCreate(savedInstanceState);
        // Registration comes before onCreateView, so both handlers must cope with a null delegate,
        // which their checks do.
        EventBusHelper.register(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ixdevex.uplive.video.topic.TopicFragment", container);
        // Each view creation builds a new manager and holder; events delivered afterwards go to
        // this newest holder.
        delegate = new TopicManager(this, inflater, container);
        View view = delegate.getHolder().getContentView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ixdevex.uplive.video.topic.TopicFragment");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the bus would keep delivering events
        // to a destroyed fragment.
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TopicChangeEvent event) {
        // Events already marked consumed or without data are ignored; this handler does not mark
        // the event consumed itself.
        if (delegate != null && delegate.getHolder() != null && event.getData() != null && !event.isConsumed()) {
            ((TopicHolder) delegate.getHolder()).onTopicChange(event.getData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TopicRefreshEvent event) {
        // Unlike the change handler, this one reads no consumed flag, so every refresh event with
        // data reaches the holder.
        if (delegate != null && delegate.getHolder() != null && event != null && event.getData() != null) {
            ((TopicHolder) delegate.getHolder()).onTopicRefresh(event.getData());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ixdevex.uplive.video.topic.TopicFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ixdevex.uplive.video.topic.TopicFragment");

    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.video.topic.TopicFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ixdevex.uplive.video.topic.TopicFragment");
    }

}
