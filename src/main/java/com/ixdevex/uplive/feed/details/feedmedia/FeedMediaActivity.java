/*
 * Provides a full-screen container activity for a single FeedMediaFragment. onCreate sets the
 * container layout and adds the fragment to R.id.container only on first creation. finish
 * suppresses the exit animation. The remaining overrides bracket their super calls with NBS
 * instrumentation hooks.
 */
package com.ixdevex.uplive.feed.details.feedmedia;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseUpActivity;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class FeedMediaActivity extends BaseUpActivity {
    public NBSTraceUnit traceUnit;

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations after finish turns off the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_media_container);

        // On recreation the fragment manager restores the fragment it already holds, so adding it
        // again here would give two copies in the container.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            BaseFragment fragment = createFragment();
            FragmentTransaction addTransaction = transaction.add(R.id.container, fragment);
            // The growingio agent receives the transaction, container id, fragment and add result
            // before the commit.
            VdsAgent.onFragmentTransactionAdd(transaction, R.id.container, fragment, addTransaction);
            addTransaction.commit();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Public and overridable, so a subclass can put a different fragment in the same container.
     */
    public BaseFragment createFragment() {
        return FeedMediaFragment.newInstance();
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
