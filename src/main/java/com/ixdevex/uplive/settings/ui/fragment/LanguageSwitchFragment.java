/*
 * Hosts a screen built by PageController: newInstance creates the fragment with an empty argument
 * Bundle, and onCreateView builds the controller, stores it in the inherited delegate field and
 * returns its page's content view. Each lifecycle callback is bracketed by NBS calls for the
 * tracing library. Each call passes getClass().getName(), which names the runtime class, so a
 * subclass would report its own name there while the fixed string still names this class.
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

import unnamed.PageController;

@NBSInstrumented
public class LanguageSwitchFragment extends BaseUpFragment {
    /**
     * Slot for the tracing library; this class never touches it.
     */
    public NBSTraceUnit _nbs_trace;

    /**
     * The Bundle is empty but present, so getArguments() never returns null for fragments made
     * here.
     */
    public static LanguageSwitchFragment newInstance() {
        Bundle args = new Bundle();

        LanguageSwitchFragment fragment = new LanguageSwitchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing begins before super.onCreate so that the superclass work is included in the
        // span.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.LanguageSwitchFragment", container);
        // Reassigned on every view creation, so delegate always refers to the controller behind
        // the current view.
        delegate = new PageController(this, inflater, container);
        View contentView = delegate.getPage().getContentView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.LanguageSwitchFragment");
        return contentView;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.LanguageSwitchFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.LanguageSwitchFragment");
    }

    @Override
    public void onStart() {
        // Start is reported in two halves around super.onStart, so the recorded interval covers
        // the superclass work.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.LanguageSwitchFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.LanguageSwitchFragment");
    }

    @Override
    public void onPause() {
        // Visibility is sampled before the superclass pauses the fragment.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
