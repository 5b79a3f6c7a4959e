/*
 * Game variant of the web screen. It keeps ComWebViewActivity's container setup but hosts a
 * WebViewGameFragment, keeps the display on, and prefers the name over the title. A released back
 * key returns to the live watch screen with the room and game models from this screen's own
 * intent. Empty overrides stop push dialogs from appearing here.
 */
package com.ixdevex.uplive.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import unnamed.AppNavigator;
import unnamed.ForegroundPushPayload;
import unnamed.PushDialogEvent;

@NBSInstrumented
public class WebViewGameActivity extends ComWebViewActivity {

	public NBSTraceUnit gameTraceUnit;

	@Override
	public String getTitleText() {
		// Name first, then title, the reverse of the parent. A missing model is caught and yields
		// an empty string.
		try {
			WebViewModel w = getIntent().getParcelableExtra("webView");
			if (!TextUtils.isEmpty(w.getName())) {
				return w.getName();
			} else if (!TextUtils.isEmpty(w.getTitle())) {
				return w.getTitle();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		// Keeps the display awake for as long as this window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// On back key release, the roominfo and liveGameModel extras are copied as-is into a
		// bundle flagged isFromWindow. LiveWatchActivity is opened with it and this screen
		// finishes. super.onKeyUp is never called, and false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Bundle bundle = new Bundle();
			bundle.putParcelable("roominfo",getIntent().getParcelableExtra("roominfo"));
			bundle.putParcelable("liveGameModel",getIntent().getParcelableExtra("liveGameModel"));
			bundle.putBoolean("isFromWindow",true);
			AppNavigator.startActivityWithBundle(WebViewGameActivity.this, LiveWatchActivity.class,bundle);
			finish();
		}
		return false;
	}

	@Override
	public BaseFragment createContentFragment() {
		return new WebViewGameFragment();
	}

	@Override
	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}

    /**
     * Both overloads show nothing, so push dialogs are not displayed on this screen.
     */
    @Override
    public void showPushDialog(PushDialogEvent event) {

    }

    @Override
    public void showPushDialog(ForegroundPushPayload payload) {

    }
}
