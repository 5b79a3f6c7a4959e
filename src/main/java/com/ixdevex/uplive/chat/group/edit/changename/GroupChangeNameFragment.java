/*
 * Hosts the group rename screen. onCreateView builds a GroupChangeNamePresenter, stores it in the
 * inherited delegate field and returns the content view it supplies. Unlike the group edit
 * fragment, it registers for no bus events, so any behaviour beyond creating the view lives in the
 * presenter. The remaining overrides only surround the superclass lifecycle calls with begin and
 * end tracing calls keyed by the class name.
 */
package com.ixdevex.uplive.chat.group.edit.changename;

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

import unnamed.GroupChangeNamePresenter;

@NBSInstrumented
public class GroupChangeNameFragment extends BaseUpFragment {
    /**
     * Public field kept for the tracing instrumentation; nothing in this class reads or writes it.
     */
    public NBSTraceUnit traceUnit;

    public static GroupChangeNameFragment newInstance() {
        return new GroupChangeNameFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ixdevex.uplive.chat.group.edit.changename.GroupChangeNameFragment", container);
        // A new presenter is created on every onCreateView, so a recreated view gets a fresh
        // presenter rather than the earlier one.
        delegate = new GroupChangeNamePresenter(this, inflater, container);
        View view = delegate.getDisplay().getContentView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ixdevex.uplive.chat.group.edit.changename.GroupChangeNameFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the span covers the whole creation step.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // Pause is reported with the current visibility before the superclass pause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ixdevex.uplive.chat.group.edit.changename.GroupChangeNameFragment");
        // The begin and end calls bracket super.onResume so the time spent inside it is measured.
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ixdevex.uplive.chat.group.edit.changename.GroupChangeNameFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.ixdevex.uplive.chat.group.edit.changename.GroupChangeNameFragment");
        // The start span likewise brackets super.onStart.
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ixdevex.uplive.chat.group.edit.changename.GroupChangeNameFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint is reported to tracing before the superclass stores it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
