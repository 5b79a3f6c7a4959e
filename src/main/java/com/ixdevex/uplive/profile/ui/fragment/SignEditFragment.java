/*
 * Hosts the sign editor through a SignEditManager kept in the inherited delegate field, and lets a
 * caller ask for a save only when the edit state reports a change. trySendConfirmMessage reads the
 * static SignEditState.changed flag, which every instance shares, and posts message 1000 to the
 * manager. It can only post after onCreateView has set delegate. The lifecycle hooks report to the
 * NBS agent around the base-class calls.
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

import unnamed.SignEditState;
import unnamed.SignEditManager;

@NBSInstrumented
public class SignEditFragment extends BaseUpFragment {
    public NBSTraceUnit _nbs_trace;

    public static SignEditFragment newInstance() {
        SignEditFragment fragment = new SignEditFragment();
        return fragment;
    }

    @Nullable
    @Override
    @SuppressWarnings("NullableProblems")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.SignEditFragment", container);
        // A new manager replaces any earlier one, so later confirm messages go to the manager of
        // the current view.
        delegate = new SignEditManager(this, inflater, container);
        View view = delegate.getViewHolder().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.SignEditFragment");
        return view;
    }

    /**
     * Returns true only when a message was posted. It returns false with no message while no view
     * has been created, and false when changed is false. With a manager present and changed true,
     * it posts 1000 and returns true.
     */
    public boolean trySendConfirmMessage() {
        if (delegate == null) {
            return false;
        }
        if (SignEditState.changed) {
            // asks the manager to save the edited sign
            delegate.sendEmptyMessage(1000);
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing begins before super.onCreate, and the end report follows it.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // Visibility is sampled before the base class pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // The resume reports bracket super.onResume.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.SignEditFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.SignEditFragment");
    }

    @Override
    public void onStart() {
        // The start reports bracket super.onStart.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.SignEditFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.SignEditFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The agent sees the hint before the base class does.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
