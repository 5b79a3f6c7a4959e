/*
 * Shows the feed media screen by building a FeedMediaController in onCreateView. The controller's
 * holder supplies the content view, and the controller is kept in the inherited delegate.
 * newInstance sets no arguments. The lifecycle overrides add no behaviour of their own beyond
 * wrapping each super call with NBS trace and session calls.
 */
package com.ixdevex.uplive.feed.details.feedmedia;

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

import unnamed.FeedMediaController;

@NBSInstrumented
public class FeedMediaFragment extends BaseUpFragment {
    public NBSTraceUnit traceUnit;

    public static FeedMediaFragment newInstance() {
        FeedMediaFragment fragment = new FeedMediaFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ixdevex.uplive.feed.details.feedmedia.FeedMediaFragment", container);
        FeedMediaController controller = new FeedMediaController(this, inflater, container);
        // The typed local lets getHolder be called without a cast. The inherited delegate keeps
        // the controller for the base fragment.
        delegate = controller;
        View view = controller.getHolder().getContentView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ixdevex.uplive.feed.details.feedmedia.FeedMediaFragment");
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
                "com.ixdevex.uplive.feed.details.feedmedia.FeedMediaFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ixdevex.uplive.feed.details.feedmedia.FeedMediaFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.ixdevex.uplive.feed.details.feedmedia.FeedMediaFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ixdevex.uplive.feed.details.feedmedia.FeedMediaFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
