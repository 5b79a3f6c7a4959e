/*
 * Shows a page built by RoomNoticePage: onCreateView constructs it with this fragment, the
 * inflater and the container, stores it in the inherited delegate field and returns the content
 * view of its page. The lifecycle callbacks add no work of their own beyond calling the
 * superclass. NBS calls bracket those callbacks so the tracing library can time and record the
 * fragment's lifecycle under its class name.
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

import unnamed.RoomNoticePage;

@NBSInstrumented
public class GiftSettingsFragment extends BaseUpFragment {
    /**
     * Slot for the tracing library; nothing in this class uses it.
     */
    public NBSTraceUnit _nbs_trace;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.GiftSettingsFragment", container);
        // Stored in the inherited delegate field, so a recreated view replaces the earlier
        // instance.
        delegate = new RoomNoticePage(this, inflater, container);
        View contentView = delegate.getPage().getContentView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.GiftSettingsFragment");
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the superclass's own work falls inside the
        // measured span.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.GiftSettingsFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.GiftSettingsFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.GiftSettingsFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.GiftSettingsFragment");
    }

    @Override
    public void onPause() {
        // The pause is reported before super.onPause, together with isVisible() as it stands at
        // that moment.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint reaches the session before the superclass applies it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
