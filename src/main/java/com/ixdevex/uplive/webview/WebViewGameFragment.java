/*
 * Game variant of the web fragment. It lets ComWebViewFragment build the page and presenter, then
 * builds a WebViewGamePresenter inside that page view and wires the page's back button to return
 * to the live watch screen. Its own EventBus registration closes the host activity when a
 * LiveWatchStartEvent arrives. Pause and resume send messages 6002 and 6001 to the inherited
 * presenter.
 */
package com.ixdevex.uplive.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.WebViewController;
import unnamed.WebViewGamePresenter;
import unnamed.AppNavigator;
import unnamed.EventBusUtils;
import unnamed.LiveWatchStartEvent;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class WebViewGameFragment extends ComWebViewFragment {
	/**
	 * Built in onCreateView from the page view the superclass returns; onViewCreated relies on it
	 * being set.
	 */
	public WebViewGamePresenter gameView;
	public NBSTraceUnit gameTraceUnit;


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		NBSTraceEngine.startTracingInFragment(getClass().getName());
		super.onCreate(savedInstanceState);
		// Registered in onCreate and unregistered in onDestroy, after the superclass has torn down
		// its controller.
		EventBusUtils.register(this);
		NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
	}




	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
				"com.ixdevex.uplive.webview.WebViewGameFragment", container);
		// The superclass creates delegate and the page view first, and the game presenter uses
		// that view as its container. Swapping these steps would give it no parent.
		View parent = super.onCreateView(inflater, container, savedInstanceState);
		gameView = new WebViewGamePresenter(this, inflater, (ViewGroup) parent);
		NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
				"com.ixdevex.uplive.webview.WebViewGameFragment");
		return parent;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBusUtils.unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLiveWatchActivityStart(LiveWatchStartEvent event) {
		// Finishes the host activity whenever a live watch screen starts while this fragment is
		// registered.
		this.getActivity().finish();
	}

	@Override
	public void onPause() {
		NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
		super.onPause();
		// Sent after the superclass pause, mirroring 6001 on resume. delegate is used unchecked,
		// so both methods rely on onCreateView having run.
		delegate.sendEmptyMessage(6002);
	}

	@Override
	public void onResume() {
		NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
				"com.ixdevex.uplive.webview.WebViewGameFragment");
		super.onResume();

		delegate.sendEmptyMessage(6001);
		NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
				"com.ixdevex.uplive.webview.WebViewGameFragment");
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after onCreateView, so gameView and delegate both exist here.
		gameView.viewController.initView();
		((WebViewController) delegate.viewController).setBackClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				NBSActionInstrumentation.onClickEventEnter(v, this);
				// Does the same as the activity's back key: copies roominfo and liveGameModel from
				// the host intent, flags isFromWindow, opens LiveWatchActivity, then finishes the
				// host.
				Bundle bundle = new Bundle();
				bundle.putParcelable("roominfo",delegate.hostActivity.getIntent().getParcelableExtra("roominfo"));
				bundle.putParcelable("liveGameModel",delegate.hostActivity.getIntent().getParcelableExtra("liveGameModel"));
				bundle.putBoolean("isFromWindow",true);
				AppNavigator.startActivityWithBundle(delegate.hostActivity, LiveWatchActivity.class,bundle);
				delegate.hostActivity.finish();
				NBSActionInstrumentation.onClickEventExit();
			}
		});
	}

	@Override
	public void onStart() {
		NBSFragmentSession.getInstance()
				.fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.webview.WebViewGameFragment");
		super.onStart();
		NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ixdevex.uplive.webview.WebViewGameFragment");
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
		super.setUserVisibleHint(isVisibleToUser);
	}
}
