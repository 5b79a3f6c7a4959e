/*
 * Hosts the nickname editing screen, whose editing UI is held by a NickEditManager created in
 * onCreateView and kept in the inherited delegate field. requestSubmit lets a caller outside the
 * fragment trigger a submit. It checks a static changed flag and, only if the flag is set, posts a
 * message to that manager, so the fragment never reads the edited text itself. The lifecycle
 * overrides only wrap their superclass calls with tracing-agent session calls.
 */
package com.ixdevex.uplive.profile.ui.fragment;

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

import unnamed.NickEditManager;

@NBSInstrumented
public class NickEditFragment extends BaseUpFragment {
    public NBSTraceUnit traceUnit;

    public static NickEditFragment newInstance() {
        NickEditFragment fragment = new NickEditFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.NickEditFragment", container);
        // requestSubmit later posts to the delegate assigned here, so until this line runs,
        // requestSubmit returns false.
        delegate = new NickEditManager(this, inflater, container);
        View view = delegate.getHolder().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.NickEditFragment");
        return view;
    }


    // Posts message 1000 to the manager when the nickname was changed; returns whether it was posted.
    public boolean requestSubmit() {
        // Before onCreateView has run there is no manager to post to, so the request is refused
        // instead of failing.
        if (delegate == null) {
            return false;
        }
        // The changed flag is a static field read from another class, so its value is shared
        // across the process and not tied to this fragment instance. When it is false nothing is
        // posted, and the caller learns this from the false result.
        if (unnamed.NickEditFragment.nickChanged) {
            delegate.sendEmptyMessage(1000);
            return true;
        }
        return false;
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
                "com.ixdevex.uplive.profile.ui.fragment.NickEditFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.NickEditFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.NickEditFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.NickEditFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
