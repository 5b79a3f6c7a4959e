/*
 * Hosts the feed details screen. The inherited delegate is set to a FeedDetailsController, whose
 * holder supplies the content view. onResume and onStop switch the controller's details helper
 * between resumed and not resumed, so the helper counts as resumed from onResume until onStop,
 * including while paused. The other overrides wrap the super call with NBS trace and session
 * hooks.
 */
package com.ixdevex.uplive.feed.details;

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

import unnamed.FeedDetailsController;

@NBSInstrumented
public class FeedDetailsFragment extends BaseUpFragment {
    public NBSTraceUnit traceUnit;

    /**
     * Copies the caller's entries into a fresh Bundle, so keys added to or removed from the
     * caller's bundle later do not change the arguments.
     */
    public static FeedDetailsFragment newInstance(Bundle bundle) {
        Bundle arguments = new Bundle();

        arguments.putAll(bundle);

        FeedDetailsFragment fragment = new FeedDetailsFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ixdevex.uplive.feed.details.FeedDetailsFragment", container);
        // The delegate is stored in the inherited field. The casts in onResume and onStop assume
        // it is this controller type.
        delegate = new FeedDetailsController(this, inflater, container);
        View view = delegate.getHolder().getContentView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ixdevex.uplive.feed.details.FeedDetailsFragment");
        return view;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ixdevex.uplive.feed.details.FeedDetailsFragment");
        super.onResume();
        // The delegate is null if onCreateView has not run, so the helper is only touched once the
        // controller exists.
        if (delegate != null) {
            ((FeedDetailsController) delegate).getDetailsHelper().setResumed(true);
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ixdevex.uplive.feed.details.FeedDetailsFragment");
    }

    @Override
    public void onStop() {
        // The flag is cleared on stop rather than on pause, so a paused but still visible screen
        // keeps reporting resumed.
        super.onStop();
        if (delegate != null) {
            ((FeedDetailsController) delegate).getDetailsHelper().setResumed(false);
        }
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
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.feed.details.FeedDetailsFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ixdevex.uplive.feed.details.FeedDetailsFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
