/*
 * Hosts the number editor through a UNoEditManager kept in the inherited delegate field, and lets
 * a caller request a save only when UNoEditState reports a change. trySendConfirmMessage checks
 * the static UNoEditState.changed flag, which all instances share, and posts message 1000 to the
 * manager. It therefore works only after onCreateView has set delegate. The lifecycle hooks report
 * to the NBS agent around the base-class calls.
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

import unnamed.UNoEditState;
import unnamed.UNoEditManager;

@NBSInstrumented
public class UNoEditFragment extends BaseUpFragment {
    public NBSTraceUnit _nbs_trace;

    public static UNoEditFragment newInstance() {
        UNoEditFragment fragment = new UNoEditFragment();
        return fragment;
    }

    @Nullable
    @Override
    @SuppressWarnings("NullableProblems")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.UNoEditFragment", container);
        // Each view creation makes a fresh manager, and that manager then receives the confirm
        // messages.
        delegate = new UNoEditManager(this, inflater, container);
        View view = delegate.getViewHolder().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.UNoEditFragment");
        return view;
    }

    /**
     * Returns whether a message was posted. It returns false before the view exists and false when
     * changed is false. With a manager present and changed true, it posts 1000 and returns true.
     */
    public boolean trySendConfirmMessage() {
        if (delegate == null) {
            return false;
        }
        if (UNoEditState.changed) {
            // asks the manager to save the edited number
            delegate.sendEmptyMessage(1000);
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The trace starts before super.onCreate, and the end report comes after it.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // isVisible() is read before the base class pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // The resume reports bracket super.onResume.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.UNoEditFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.UNoEditFragment");
    }

    @Override
    public void onStart() {
        // The start reports bracket super.onStart.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.UNoEditFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.UNoEditFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint goes to the agent first, then to the base class.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
