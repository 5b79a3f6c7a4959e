/*
 * Hosts the group member list screen as a fragment whose view and behavior come from a presenter
 * built in onCreateView. Each lifecycle callback it overrides wraps the superclass call in NBS
 * session calls: one call before it and, in most of them, one after. The recorded span therefore
 * covers the framework's own work for that step. The name string passed next to
 * getClass().getName() is the fully qualified class name, so both identify this fragment unless a
 * subclass is used.
 */
package com.ixdevex.uplive.chat.group.edit.memberlist;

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

import unnamed.GroupMemberListPresenter;

@NBSInstrumented
public class GroupMemberListFragment extends BaseUpFragment {

    public NBSTraceUnit traceUnit;

    /**
     * Creates the fragment with no arguments Bundle, so there is nothing for the presenter to read
     * back after system recreation.
     */
    public static GroupMemberListFragment newInstance() {
        return new GroupMemberListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The begin and end calls surround presenter construction, so the inflation cost falls
        // inside the view-creation span.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ixdevex.uplive.chat.group.edit.memberlist.GroupMemberListFragment", container);
        // Assigns the inherited delegate field as a side effect. A new presenter is built each
        // time the view is recreated, replacing the previous one.
        View view = (delegate = new GroupMemberListPresenter(this, inflater, container)).getView().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ixdevex.uplive.chat.group.edit.memberlist.GroupMemberListFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the superclass's work falls inside the
        // traced interval.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // The pause is reported before super.onPause, together with whether the fragment is still
        // visible at that moment.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // The resume begin and end calls bracket the superclass call in the same way onStart does.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ixdevex.uplive.chat.group.edit.memberlist.GroupMemberListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ixdevex.uplive.chat.group.edit.memberlist.GroupMemberListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                        "com.ixdevex.uplive.chat.group.edit.memberlist.GroupMemberListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ixdevex.uplive.chat.group.edit.memberlist.GroupMemberListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint is reported before the superclass records it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
