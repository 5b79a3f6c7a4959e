/*
 * Hosts ActivityBeanRewardFragment as its only content fragment, which it hands to
 * BaseSimpleActivity through createFragment. Every lifecycle and key override wraps the inherited
 * call in NBS tracing calls and changes nothing else. A map, built on first use, caches looked-up
 * views by id.
 */
package com.ixdevex.uplive.activereward;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.HashMap;

/**
 * activity reward
 */
@NBSInstrumented
public final class ActivityBeanRewardActivity extends BaseSimpleActivity<ActivityBeanRewardFragment> {

    /**
     * BaseSimpleActivity calls this to get the content fragment; each call makes a new instance,
     * and this class keeps no reference to it.
     */
    @Override
    public ActivityBeanRewardFragment createFragment() {
        return ActivityBeanRewardFragment.Companion.newInstance();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and the end marker follows it, so the inherited
        // creation work falls between the two calls.
        NBSTraceEngine.startTracing(ActivityBeanRewardActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ActivityBeanRewardActivity.class.getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ActivityBeanRewardActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ActivityBeanRewardActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ActivityBeanRewardActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ActivityBeanRewardActivity.class.getName());
        super.onStop();
    }

    private HashMap viewCache;
    public NBSTraceUnit traceUnit;

    /**
     * Empties the cache but keeps the map, so later lookups search the view hierarchy again.
     */
    public void clearViewCache() {
        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Checks the cache first and calls findViewById only on a miss; the map is created on the
     * first lookup. A missing view is stored as null, which reads as a miss next time, so an
     * absent id is searched again on every call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
