/*
 * Fragment for the mount mall screen. Its view comes from a FragmentViewBinder2 delegate that is
 * created in onCreateView. Each lifecycle callback is wrapped with NBS monitoring calls: the begin
 * or start call runs before super and the end call after it, so each measured span includes the
 * base class work. onDestroy and onViewCreated add nothing beyond super.
 */
package com.ixdevex.uplive.ferrari.mall;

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

import unnamed.FragmentViewBinder2;

@NBSInstrumented
public class FerrariMallFragment extends BaseUpFragment {

	public NBSTraceUnit traceUnit;

	/**
	 * Attaches an empty argument bundle, so getArguments is non-null for later code.
	 */
	public static FerrariMallFragment newInstance() {
		Bundle args = new Bundle();
		FerrariMallFragment fragment = new FerrariMallFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The begin and end calls bracket view creation and pass this class's fully qualified name
		// as a literal.
		NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
				"com.ixdevex.uplive.ferrari.mall.FerrariMallFragment", container);
		// The inherited delegate builds the view hierarchy, and its content view is the fragment's
		// root view.
		delegate = new FragmentViewBinder2(this, inflater, container);
		View view = delegate.getViewDelegate().getContentView();
		NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
				"com.ixdevex.uplive.ferrari.mall.FerrariMallFragment");
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracingInFragment(getClass().getName());
		super.onCreate(savedInstanceState);
		NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
	}

	@Override
	public void onPause() {
		// Pause is reported with the current visibility before the base class pauses.
		NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
		super.onPause();
	}

	@Override
	public void onResume() {
		NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
				"com.ixdevex.uplive.ferrari.mall.FerrariMallFragment");
		super.onResume();
		NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
				"com.ixdevex.uplive.ferrari.mall.FerrariMallFragment");
	}

	@Override
	public void onStart() {
		NBSFragmentSession.getInstance()
				.fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.ferrari.mall.FerrariMallFragment");
		super.onStart();
		NBSFragmentSession.fragmentStartEnd(getClass().getName(),
				"com.ixdevex.uplive.ferrari.mall.FerrariMallFragment");
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// The hint change is reported before the base class handles it.
		NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
		super.setUserVisibleHint(isVisibleToUser);
	}
}
