/*
 * Hosts the login screen as a single fragment placed in the container view, and keeps it across
 * recreation by finding it again under a fixed tag. Activity results are screened first: a result
 * with no data, no extras or only null extra values makes the hosted fragment run its presenter's
 * login, while any other result goes to PPThirdUtils.onActivityResult. releasePlayer stops the
 * shared LivePlayerDelegate and releases the account manager, and each lifecycle callback is
 * wrapped by tracing calls.
 */
package com.ixdevex.uplive.init.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.init.login.ui.fragment.LoginFragment;
import com.ixdevex.uplive.player.LivePlayerDelegate;
import com.ixdevex.uplive.utils.PPThirdUtils;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.Iterator;

import unnamed.AccountManager;
import unnamed.ForegroundPushPayload;
import unnamed.Logger;
import unnamed.PushDialogEvent;

@NBSInstrumented
public class LoginActivity extends BaseUpActivity {
    /**
     * Tag used to look up the fragment after the activity is recreated, so a restored one is
     * reused instead of being added a second time.
     */
    public static final String FRAGMENT_TAG = "BaseSimpleActivity_fragment_tag";
    public BaseUpFragment fragment;
    public NBSTraceUnit traceUnit;

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.transparent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base setup is timed too; the matching end
        // call is the last step.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_media_container);
        fragment = (BaseUpFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = createFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            FragmentTransaction addTransaction = fragmentTransaction.add(R.id.container, fragment, FRAGMENT_TAG);
            // Reports the add to the analytics agent with the same container, fragment and tag
            // before the transaction is committed.
            VdsAgent.onFragmentTransactionAdd(fragmentTransaction, R.id.container, fragment, FRAGMENT_TAG,
                    addTransaction);
            addTransaction.commit();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (data == null) {
                refreshLoginFragment();
                return;
            }
            boolean hasItemNull = true;
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                refreshLoginFragment();
                return;
            }
            Iterator<String> iterator = bundle.keySet().iterator();
            // Stops at the first non-null value: for extras {a=null, b="x"} the flag is true after
            // a and false after b, so the result is forwarded. An empty bundle never enters the
            // loop, so the flag stays true and the login path runs.
            while (iterator.hasNext() && hasItemNull) {
                hasItemNull = bundle.get(iterator.next()) == null;
            }
            if (hasItemNull) {
                refreshLoginFragment();
                return;
            }
            PPThirdUtils.onActivityResult(this, requestCode, resultCode, data);
        } catch (Exception e) {
            // Any failure here, including a failed fragment cast in refreshLoginFragment, is
            // logged and dropped instead of escaping result delivery.
            Logger.error(e);
        }
    }

    private void refreshLoginFragment() {
        // The cast requires createFragment to return a LoginFragment; a subclass returning another
        // fragment type makes this throw.
        if (fragment != null) ((LoginFragment)fragment).performLogin();
    }

    public BaseUpFragment createFragment() {
        return LoginFragment.newInstance();
    }

    @Override
    public void releasePlayer() {
        // Stops the live stream and every player of the pool together.
        LivePlayerDelegate.shared.stop();
        AccountManager.Companion.getInstance().release();
    }

    @Override
    public void showPushDialog(ForegroundPushPayload payload) {
        showPushPayloadDialog(payload);
    }

    @Override
    public void showPushDialog(PushDialogEvent event) {
        showPushEventDialog(event);
    }

    /**
     * The login screen supplies neither a back button nor a header view, as createHeaderView
     * returns null.
     */
    @Override
    public boolean shouldShowBackButton() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // PPThirdUtils cleanup runs after the base teardown has finished.
        PPThirdUtils.onDestroy(this);
    }

    @Override
    public View createHeaderView() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key to tracing, then leaves the real handling to the base class.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // These lifecycle overrides only wrap the base call with begin and end tracing calls;
        // onStop reports the stop first and has no end call.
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
