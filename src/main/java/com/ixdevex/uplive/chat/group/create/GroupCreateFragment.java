/*
 * Hosts the group-creation screen. The fragment builds its view through GroupCreatePresenter,
 * keeps that presenter in the inherited delegate field, and returns the root view that the
 * presenter's data controller supplies. The lifecycle overrides wrap each super call in
 * performance-tracing hooks keyed by the runtime class name.
 */
package com.ixdevex.uplive.chat.group.create;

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

import unnamed.GroupCreatePresenter;

@NBSInstrumented
public class GroupCreateFragment extends BaseUpFragment {
    public NBSTraceUnit _nbs_trace;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Begin and end tracing calls bracket the whole view build, so the presenter's inflation
        // time is counted.
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ixdevex.uplive.chat.group.create.GroupCreateFragment", container);
        // A new presenter is made each time the view is created, and the container is passed
        // through as given, even when it is null.
        GroupCreatePresenter manager = new GroupCreatePresenter(this, inflater, container);
        delegate = manager;
        // The returned root is the fragment's content view. It comes from the data controller, not
        // from inflation here.
        View retView = manager.getDataController().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ixdevex.uplive.chat.group.create.GroupCreateFragment");
        return retView;
    }

    /**
     * This factory puts no arguments on the fragment.
     */
    public static GroupCreateFragment newInstance() {
        GroupCreateFragment fragment = new GroupCreateFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and is closed after it, so the base class's create
        // work falls inside the traced span.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        // The pause and the current visibility are recorded before the base class pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // Begin and end calls bracket super.onResume, so its timing covers the base class's resume
        // work.
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ixdevex.uplive.chat.group.create.GroupCreateFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ixdevex.uplive.chat.group.create.GroupCreateFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ixdevex.uplive.chat.group.create.GroupCreateFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ixdevex.uplive.chat.group.create.GroupCreateFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility hint is reported to tracing first, then applied by the base class.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
