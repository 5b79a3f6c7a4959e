/*
 * Hosts one content fragment in a shared container layout and decides how the screen exits.
 * onCreate either builds the fragment through createContentFragment, which subclasses override, or
 * looks up the one the fragment manager restored. The contentFragment field then lets finish and
 * onBackPressed reach into the fragment. Back handling reads the "webView" parcelable from the
 * launching intent and picks one of three outcomes: the page consumes the press, plain back runs,
 * or the screen finishes and relaunches the splash screen when the app is not running. The
 * lifecycle overrides wrap each superclass call with tracing hooks.
 */
package com.ixdevex.uplive.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.init.splash.SplashActivity;
import com.ixdevex.uplive.utils.PPThirdUtils;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import unnamed.AppLaunchUtils;
import unnamed.DeviceUtils;
import unnamed.HomeSplashManager;
import unnamed.IntentHandler;
import unnamed.Logger;
import unnamed.AppState;

@NBSInstrumented
public class ComWebViewActivity extends BaseUpActivity {

	/**
	 * Starts the splash screen in a new task and clears the activities above it. It does nothing
	 * when AppLaunchUtils reports the app already running. NEW_TASK lets a non-activity Context
	 * start it.
	 */
	public static void redirectToSplash(Context c) {
		if (AppLaunchUtils.isAppRunning(c))
			return;
		Intent i = new Intent(c, SplashActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(i);
	}

	/**
	 * Set in onCreate, either freshly created or found in the fragment manager after recreation.
	 * It can stay null or hold a non-web fragment, so its users check or guard it.
	 */
	public BaseFragment contentFragment;
	public NBSTraceUnit traceUnit;

	@Override
	public String getTitleText() {
		// Prefers the model's title, then its name. A missing extra makes w null; the exception is
		// caught and an empty string is returned, as it is when both fields are empty.
		try {
			WebViewModel w = getIntent().getParcelableExtra("webView");
			if (!TextUtils.isEmpty(w.getTitle())) {
				return w.getTitle();
			} else if (!TextUtils.isEmpty(w.getName())) {
				return w.getName();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	@Override
	public void finish() {
		// Repeats the API 24+ settings call that onCreate makes.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			DeviceUtils.applySettings(AppState.instance);
		}
		// Lets the web fragment release its web view before the activity finishes. The instanceof
		// test skips null and other fragment types.
		if (contentFragment instanceof ComWebViewFragment) {
			((ComWebViewFragment) contentFragment).finishWebView();
		}
		super.finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// If handleActivityResult throws, the catch still forwards the result to super.
		try {
			PPThirdUtils.handleActivityResult(this, requestCode, resultCode, data);
			super.onActivityResult(requestCode, resultCode, data);

		} catch (Exception e) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		try {
			// When the page handles back itself, a true isFullScreen swallows the press; that
			// method returns canGoBack in this mode. Otherwise ordinary back runs. A missing model
			// or a non-web fragment throws here, is logged, and falls through to the rules below.
			WebViewModel w = getIntent().getParcelableExtra("webView");
			if (w.isHandleBackInWeb() && ((ComWebViewFragment) contentFragment).isFullScreen()) {
				return;
			} else if(w.isHandleBackInWeb()) {
				super.onBackPressed();
				return;
			}
		} catch (Exception e) {
			Logger.log(e.toString());
		}

		// A launch marked from == 1 gets plain back. A missing extra reads as 0 and takes the
		// splash path.
		if (getIntent().getIntExtra("from", 0) == 1) {
			super.onBackPressed();
			return;
		}
		// Otherwise the screen finishes, first relaunching the splash screen if the app is not
		// already running.
		if (!AppLaunchUtils.isAppRunning(this)) {
			Intent i = new Intent(this, SplashActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		// Set on every creation, including recreation after a configuration change.
		HomeSplashManager.isColdStart = true;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			DeviceUtils.applySettings(AppState.instance);
		}
		setContentView(R.layout.common_container);
		// Only a fresh launch creates and commits a new fragment. After recreation the fragment
		// manager has already restored it into R.id.container, so it is looked up instead of being
		// added a second time.
		if (savedInstanceState == null && contentFragment == null) {
			contentFragment = createContentFragment();
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			FragmentTransaction added = transaction.add(R.id.container, contentFragment);
			// The tracking hook is told about the add before the commit.
			VdsAgent.onFragmentTransactionAdd(transaction, R.id.container, contentFragment, added);
			added.commit();
		} else if (contentFragment == null) {
			contentFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		}
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	@Instrumented
	public void onNewIntent(Intent intent) {
		VdsAgent.onNewIntent(this, intent);
		super.onNewIntent(intent);
		// Each new intent goes to the shared IntentHandler after the superclass has seen it.
		IntentHandler.INSTANCE.handle(intent);
	}

	/**
	 * Factory hook, called by onCreate only on a fresh launch. Subclasses override it to host a
	 * different fragment.
	 */
	public BaseFragment createContentFragment() {
		return ComWebViewFragment.newInstance();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
		return super.onKeyDown(keyCode, event);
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
}
