/*
 * Hosts the main settings page: onCreateView builds a ProfileSettingsPanel, keeps it in the
 * inherited delegate field and returns the content view of its page. newInstance is the factory
 * for the fragment. The lifecycle callbacks only call the superclass, each bracketed by NBS begin
 * and end calls so the tracing library can time them under the class name.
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

import unnamed.ProfileSettingsPanel;

@NBSInstrumented
public class SettingsFragment extends BaseUpFragment {
    /**
     * Slot for the tracing library; nothing here reads it.
     */
    public NBSTraceUnit _nbs_trace;

    /**
     * Unlike the other factories, no argument Bundle is set, so getArguments() stays null unless
     * the caller adds one.
     */
    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts ahead of super.onCreate so the superclass work lies inside the span.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.SettingsFragment", container);
        // A new panel is built on each view creation and replaces any earlier delegate.
        delegate = new ProfileSettingsPanel(this, inflater, container);
        View contentView = delegate.getPage().getContentView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.SettingsFragment");
        return contentView;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.SettingsFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.SettingsFragment");
    }

    @Override
    public void onStart() {
        // Reports around super.onStart mark where the start interval begins and ends.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.SettingsFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.SettingsFragment");
    }

    @Override
    public void onPause() {
        // Visibility is captured before the superclass pause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
