/*
 * Displays either expired or still-valid packs in one fragment class, chosen each time the view is
 * created from a boolean argument. newInstance stores the flag under the key "expired".
 * onCreateView reads it back, installs an ExpiredPackManager or a ValidPackManager as the
 * inherited delegate, and returns the root view of that manager's holder. The remaining lifecycle
 * overrides wrap their superclass calls with tracing-agent session calls.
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

import unnamed.ExpiredPackManager;
import unnamed.ValidPackManager;

@NBSInstrumented
public class MyPackFragment extends BaseUpFragment {
    public NBSTraceUnit traceUnit;

    /**
     * This factory must be used, because the arguments Bundle it sets is what onCreateView reads.
     * Android keeps fragment arguments when a fragment is recreated, so the choice survives a
     * configuration change.
     */
    public static MyPackFragment newInstance(boolean expired) {
        MyPackFragment fragment = new MyPackFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("expired", expired);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.MyPackFragment", container);
        // getArguments() is dereferenced directly, so the fragment must carry arguments. A bundle
        // that lacks the key yields false, which selects the valid-pack manager. Example:
        // newInstance(true) puts true under "expired", which gives an ExpiredPackManager.
        boolean expired = getArguments().getBoolean("expired");
        if (expired) {
            delegate = new ExpiredPackManager(this, inflater, container);
        } else {
            delegate = new ValidPackManager(this, inflater, container);
        }
        // Both manager types are reached through delegate with getHolder().getRootView(), so the
        // view is read the same way whichever branch ran.
        View view = delegate.getHolder().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.MyPackFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.MyPackFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.MyPackFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.MyPackFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.MyPackFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
