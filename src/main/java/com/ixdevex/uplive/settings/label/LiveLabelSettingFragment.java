/*
 * Hosts a live label settings screen whose view and state belong to a LiveLabelSettingManager
 * delegate created in onCreateView. isFullScreen asks that delegate's holder and falls back to
 * true until the delegate exists. The other lifecycle overrides place the superclass call between
 * NBS session calls keyed by the class name, with the begin call before it and the end call after
 * it.
 */
package com.ixdevex.uplive.settings.label;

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

import unnamed.LiveLabelSettingHolder;
import unnamed.LiveLabelSettingManager;

@NBSInstrumented
public class LiveLabelSettingFragment extends BaseUpFragment {

    /**
     * Sets no arguments, so all setup comes from the delegate created when the view is built.
     */
    public static LiveLabelSettingFragment newInstance() {
        LiveLabelSettingFragment fragment = new LiveLabelSettingFragment();
        return fragment;
    }

    @Override
    public boolean isFullScreen() {
        // Before onCreateView runs the delegate is null and the screen counts as full screen; the
        // cast throws if the holder is of any other type than LiveLabelSettingHolder.
        if (delegate != null && delegate.getHolder() != null) {
            return ((LiveLabelSettingHolder) delegate.getHolder()).isFullScreen();
        } else {
            return true;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ixdevex.uplive.settings.label.LiveLabelSettingFragment", container);
        // A new delegate replaces any earlier one each time the view is created, so isFullScreen
        // then reads from the new holder.
        delegate = new LiveLabelSettingManager(this, inflater, container);
        View view = delegate.getHolder().getContentView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ixdevex.uplive.settings.label.LiveLabelSettingFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate runs, and the create end is marked only after it
        // returns.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // Visibility is read before super.onPause(), so the reported value is the state at the
        // moment the pause begins.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ixdevex.uplive.settings.label.LiveLabelSettingFragment");
        // The resume begin and end calls bracket the superclass resume, so the work done inside it
        // falls between the two session marks.
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ixdevex.uplive.settings.label.LiveLabelSettingFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.ixdevex.uplive.settings.label.LiveLabelSettingFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ixdevex.uplive.settings.label.LiveLabelSettingFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    public NBSTraceUnit _nbs_trace;
}
