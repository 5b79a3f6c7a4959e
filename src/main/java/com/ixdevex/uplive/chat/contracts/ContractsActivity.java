/*
 * Supplies a new ContractsFragment through BaseSimpleActivity's createFragment. It also keeps a
 * lazily created map from view id to View: findCachedViewById fills it on lookup and
 * clearFindViewByIdCache empties it. The lifecycle and key overrides call tracing hooks around the
 * superclass call, with start hooks placed first so the base class work falls inside the measured
 * span.
 */
package com.ixdevex.uplive.chat.contracts;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.base.BaseUpFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.HashMap;

@NBSInstrumented
public final class ContractsActivity extends BaseSimpleActivity<BaseUpFragment> {
    /**
     * Raw map from Integer id to View; it stays null until the first findCachedViewById call.
     */
    private HashMap viewCache;
    public NBSTraceUnit traceUnit;

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(ContractsActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Does nothing while the map has never been created.
     */
    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A cached null counts as a miss, so an id missing from the layout is searched again on
        // every call.
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        // Null results are stored as well. Entries stay until clearFindViewByIdCache is called.
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public BaseUpFragment createFragment() {
        // Each call returns a new fragment instance.
        return new ContractsFragment();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // The key is reported before the base handler decides whether it consumes the event.
        NBSActionInstrumentation.onKeyDownAction(i, ContractsActivity.class.getName());
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ContractsActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ContractsActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ContractsActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Stop is reported before super.onStop, and unlike the other overrides no end hook
        // follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(ContractsActivity.class.getName());
        super.onStop();
    }
}
