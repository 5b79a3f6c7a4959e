/*
 * Shows the authentication result screen through an AuthenticationResultPresenter that
 * onCreateView creates and stores in the inherited delegate field. A host can ask for a reload
 * through onReloadPresenter, or pass in a new intent through handleNewIntent. The new intent is
 * reported to an analytics agent first and then handed to the presenter, and any exception from
 * the presenter is logged rather than thrown. The lifecycle overrides wrap the superclass calls in
 * tracing-agent calls.
 */
package com.ixdevex.uplive.settings.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import unnamed.AuthenticationResultPresenter;
import unnamed.Logger;

@NBSInstrumented
public class AuthenticationResultFragment extends BaseUpFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.AuthenticationResultFragment", container);
        // Sets delegate, which both onReloadPresenter and handleNewIntent cast back to
        // AuthenticationResultPresenter.
        delegate = new AuthenticationResultPresenter(this, inflater, container);
        View root = delegate.getPage().getContentView();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.AuthenticationResultFragment");
        return root;
    }

    public void onReloadPresenter() {
        // Precondition: onCreateView must already have run, because delegate is cast and used here
        // without a null check.
        AuthenticationResultPresenter r = (AuthenticationResultPresenter) delegate;
        r.reload();
    }

    @Instrumented
    public void handleNewIntent(Intent intent) {
        // The analytics agent is notified even when there is no presenter yet.
        VdsAgent.onNewIntent(this, intent);
        try {
            // An intent that arrives before onCreateView is ignored, since there is no presenter
            // to receive it.
            if (delegate != null) {
                AuthenticationResultPresenter r = (AuthenticationResultPresenter) delegate;
                r.onNewIntent(intent);
            }
        } catch (Exception e) {
            // Any exception from the cast or from the presenter is caught and logged, so it does
            // not propagate to the caller.
            Logger.error(e);
        }
    }


    public NBSTraceUnit _nbs_trace;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.AuthenticationResultFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.AuthenticationResultFragment");
    }


    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.AuthenticationResultFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.AuthenticationResultFragment");
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
