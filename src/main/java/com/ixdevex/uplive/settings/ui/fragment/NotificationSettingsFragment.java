/*
 * Shows the page built by ProfileSettingsPage: onCreateView constructs it with this fragment,
 * inflater and container, keeps it in the inherited delegate field and returns its page's content
 * view. The fragment has no factory method, arguments or event handling. Each lifecycle callback
 * calls through to the superclass, wrapped in NBS begin and end calls so the tracing library can
 * measure it.
 */
package com.ixdevex.uplive.settings.ui.fragment;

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

import unnamed.ProfileSettingsPage;

@NBSInstrumented
public class NotificationSettingsFragment extends BaseUpFragment {
    /**
     * Slot for the tracing library; unused in this class.
     */
    public NBSTraceUnit _nbs_trace;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.NotificationSettingsFragment", container);
        // Replaces any earlier delegate each time the view is rebuilt.
        delegate = new ProfileSettingsPage(this, inflater, container);
        View contentView = delegate.getPage().getContentView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.NotificationSettingsFragment");
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Starting the trace before super.onCreate puts the superclass's creation work inside the
        // recorded span.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.NotificationSettingsFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.NotificationSettingsFragment");
    }

    @Override
    public void onStart() {
        // The begin and end reports surround super.onStart, so its time counts toward the start
        // interval.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.NotificationSettingsFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.NotificationSettingsFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint is logged before the superclass stores it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
