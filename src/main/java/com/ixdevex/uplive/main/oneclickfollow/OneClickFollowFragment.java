/*
 * Fragment whose whole view and behavior come from a OneClickFollowManager that onCreateView
 * builds and stores in the inherited delegate field; the fragment only returns that manager's root
 * view. The other overrides add NBS instrumentation around the superclass lifecycle calls.
 */
package com.ixdevex.uplive.main.oneclickfollow;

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

import unnamed.OneClickFollowManager;

@NBSInstrumented
public class OneClickFollowFragment extends BaseUpFragment {
    /**
     * Creates the fragment without an arguments Bundle.
     */
    public static OneClickFollowFragment newInstance() {
        return new OneClickFollowFragment();
    }

	public NBSTraceUnit _nbs_trace;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The begin and end calls pass the class name and a fixed string, bracketing only the
		// manager construction between them.
		NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ixdevex.uplive.main.oneclickfollow.OneClickFollowFragment", container);
        // delegate is assigned before getHolder() is called, so the field already points at the
        // manager whose view is returned. Each onCreateView call builds a fresh manager and
        // replaces any earlier one.
        View result = (this.delegate = new OneClickFollowManager(this, inflater, container)).getHolder().getRootView();
		NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ixdevex.uplive.main.oneclickfollow.OneClickFollowFragment");
		return result;
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracingInFragment(getClass().getName());
		
		super.onCreate(savedInstanceState);
		NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
	}
	
	@Override
	public void onPause() {
		com.networkbench.agent.impl.instrumentation.NBSFragmentSession pauseSession = com.networkbench.agent.impl.instrumentation.NBSFragmentSession.getInstance();
		// The pause is reported together with whether the fragment is visible right now, before
		// the superclass pauses.
		pauseSession.fragmentSessionPause(getClass().getName(), isVisible());
		super.onPause();
	}
	
	@Override
	public void onResume() {
		NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ixdevex.uplive.main.oneclickfollow.OneClickFollowFragment");
		super.onResume();
		NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ixdevex.uplive.main.oneclickfollow.OneClickFollowFragment");
	}
	
	@Override
	public void onStart() {
		NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.main.oneclickfollow.OneClickFollowFragment");
		super.onStart();
		NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ixdevex.uplive.main.oneclickfollow.OneClickFollowFragment");
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// The visibility hint is reported before the superclass records it.
		NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
		super.setUserVisibleHint(isVisibleToUser);
	}
}
