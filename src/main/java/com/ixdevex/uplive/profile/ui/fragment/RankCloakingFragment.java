/*
 * Hosts a screen driven by a RankCloakingPresenter that also accepts messages. onCreateView
 * creates the presenter and returns its controller's root view, and onActivityResult turns one
 * specific result code into a message posted to it. The other overrides report lifecycle steps to
 * the NBS tracing session around their super calls. With no factory method, the fragment is made
 * through its no-argument constructor and carries no arguments bundle.
 */
package com.ixdevex.uplive.profile.ui.fragment;

import android.content.Intent;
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

import unnamed.RankCloakingPresenter;

@NBSInstrumented
public class RankCloakingFragment extends BaseUpFragment {

    public NBSTraceUnit _nbs_trace;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.RankCloakingFragment",container);
        // The presenter is stored in the inherited delegate field, which onActivityResult relies
        // on to post its message.
        delegate = new RankCloakingPresenter(this,  inflater, container);
        View view=delegate.getDC().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.RankCloakingFragment");
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 301 is acted on: it posts a message with what=100, arg1=1, arg2=0 and
        // no object to the presenter through sendMessage rather than calling it directly. Any
        // other code, including RESULT_OK (-1) and RESULT_CANCELED (0), gets only the super call.
        if (resultCode == 301) {
            delegate.sendMessage(delegate.obtainMessage(100, 1, 0, null));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        // super.onCreate() sits inside the create span, so its work is included in the measured
        // time.
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        // The visibility flag is captured before super.onPause() runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.RankCloakingFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.RankCloakingFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.RankCloakingFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.RankCloakingFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint is reported to the tracer before the base class stores it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
