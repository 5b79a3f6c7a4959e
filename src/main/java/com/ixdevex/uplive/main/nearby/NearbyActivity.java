/*
 * Single-fragment screen. The base activity hosts the NearbyFragment that createFragment supplies.
 * Key presses and each lifecycle callback are wrapped with tracing calls around the superclass. A
 * map created on first use caches findViewById results by id, and clearViewCache empties it so
 * later lookups search the view tree again.
 */
package com.ixdevex.uplive.main.nearby;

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

@NBSInstrumented
public final class NearbyActivity extends BaseSimpleActivity<NearbyFragment> {
    @Override
    public NearbyFragment createFragment() {
        // Returns a new fragment on every call; the base activity decides when to ask for one.
        NearbyFragment instance = NearbyFragment.newInstance();
        return instance;
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing begins before super.onCreate so the base class's fragment setup is recorded.
        NBSTraceEngine.startTracing(NearbyActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,NearbyActivity.class.getName());
        // The tracing hook only records the key; the return value still comes from the superclass.
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(NearbyActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(NearbyActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(NearbyActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(NearbyActivity.class.getName());
        super.onStop();
    }


    /**
     * Checks the cache first. On a miss, it calls findViewById and stores the result. A null
     * result is stored too, but it reads back as a miss, so absent ids are searched again on each
     * call. A view found once is returned from the cache even if it later leaves the layout.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Raw map from boxed view ids to views; it stays null until the first lookup.
     */
    private HashMap viewCache;

    /**
     * Does nothing when no lookup has created the map yet.
     */
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
