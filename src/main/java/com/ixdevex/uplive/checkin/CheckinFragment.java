/*
 * Embeds the check-in screen as a plain fragment. onCreateView builds a CheckinPresenter from the
 * inflater and container, keeps it in the inherited delegate field and returns its manager's
 * content view. The other lifecycle overrides wrap their super calls with performance-tracing
 * hooks keyed by the class name.
 */
package com.ixdevex.uplive.checkin;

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

import unnamed.CheckinPresenter;

@NBSInstrumented
public class CheckinFragment extends BaseUpFragment {
    public NBSTraceUnit _nbs_trace;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
            "com.ixdevex.uplive.checkin.CheckinFragment", container);
        // This presenter constructor takes the fragment, inflater and container, unlike the
        // dialog, which passes its activity and itself.
        CheckinPresenter mPresenter = new CheckinPresenter(this, inflater, container);
        delegate = mPresenter;
        // The fragment's view is whatever the presenter's manager built, so the layout is decided
        // inside the presenter.
        View contextView = mPresenter.getManager().getContentView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
            "com.ixdevex.uplive.checkin.CheckinFragment");
        return contextView;
    }

    /**
     * Arguments are set to an empty bundle, so getArguments returns non-null for this fragment
     * even though nothing is stored in it.
     */
    public static CheckinFragment newInstance() {
        Bundle args = new Bundle();

        CheckinFragment fragment = new CheckinFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class's creation work is inside the
        // measured span.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onResume() {
        // Begin and end hooks bracket super.onResume so the trace measures the base class resume.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
            "com.ixdevex.uplive.checkin.CheckinFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
            "com.ixdevex.uplive.checkin.CheckinFragment");
    }

    @Override
    public void onStart() {
        // The session-started hook runs before super.onStart and the end hook after it, timing the
        // start phase.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
            "com.ixdevex.uplive.checkin.CheckinFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
            "com.ixdevex.uplive.checkin.CheckinFragment");
    }

    @Override
    public void onPause() {
        // Pause is reported with the current visibility before the base class pauses; no end hook
        // follows.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility hint goes to tracing before super records it on the fragment.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
