/*
 * Hosts a screen whose view and behaviour come from a WeChatPresenter created in onCreateView.
 * Unlike the sibling fragments, it subscribes to no bus events, so the remaining overrides only
 * bracket the framework lifecycle calls with tracing.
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

import unnamed.WeChatPresenter;

@NBSInstrumented
public class BindWeChatFragment extends BaseUpFragment {
    public NBSTraceUnit _nbs_trace;

    public static BindWeChatFragment newInstance() {
        return new BindWeChatFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), BindWeChatFragment.class.getName(), viewGroup);
        // The presenter is stored as delegate, and its controller's content view is what the
        // fragment displays.
        this.delegate = new WeChatPresenter(this, layoutInflater, viewGroup);
        View U = this.delegate.getController().getContentView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), BindWeChatFragment.class.getName());
        return U;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Starting the trace before super.onCreate lets it include the base class's creation work.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // Pause is recorded with the current visibility before super.onPause runs, and no end call
        // follows.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), BindWeChatFragment.class.getName());
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), BindWeChatFragment.class.getName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), BindWeChatFragment.class.getName());
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), BindWeChatFragment.class.getName());
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        // The visibility hint is reported before the base class updates its own state.
        NBSFragmentSession.setUserVisibleHint(z, getClass().getName());
        super.setUserVisibleHint(z);
    }
}
