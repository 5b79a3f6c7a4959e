/*
 * Shows the authentication screen. onCreateView builds an AuthenticationPresenter from the
 * inflater and container, stores it in the inherited delegate field and returns the content view
 * of its page. Every other override only calls the tracing agent around the matching superclass
 * call, so screen behaviour lives in the presenter and the base fragment.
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

import unnamed.AuthenticationPresenter;

@NBSInstrumented
public class AuthenticationFragment extends BaseUpFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.AuthenticationFragment", container);
        // The presenter is created on each view creation, and the page it builds supplies the root
        // view, so delegate is non-null from here on.
        delegate = new AuthenticationPresenter(this, inflater, container);
        View root = delegate.getPage().getContentView();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.AuthenticationFragment");
        return root;
    }

    @Override
    public void onPause() {
        // Records the pause together with the current visibility before the superclass pauses the
        // fragment.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.AuthenticationFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.AuthenticationFragment");
    }


    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.AuthenticationFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.AuthenticationFragment");
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }


    public NBSTraceUnit _nbs_trace;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the superclass creation work is inside the
        // traced span.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }
}
