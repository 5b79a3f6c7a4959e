/*
 * Shows a PKListFragment inside the base activity. createFragment supplies a new fragment, and
 * each lifecycle override wraps its super call between tracing-agent calls. The agent records
 * where the base class's own lifecycle work begins and ends. findCachedView and clearViewCache
 * share one lazily created map from view id to view, so repeated lookups skip findViewById.
 */
package com.ixdevex.uplive.main.pk;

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

import org.jetbrains.annotations.NotNull;

@NBSInstrumented
public final class PkActivity extends BaseSimpleActivity<PKListFragment> {
    /**
     * Maps Integer view ids to the views found for them. It stays null until the first
     * findCachedView call, and clearViewCache leaves it null if no lookup ever happened.
     */
    private HashMap viewCache;

    public NBSTraceUnit traceUnit;

    @Override
    @NotNull
    public PKListFragment createFragment() {
        // The base activity hosts whatever this returns, and each call builds a fresh fragment
        // through the companion factory.
        return PKListFragment.Companion.newInstance();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the base class's setup, including attaching the
        // fragment, falls inside the traced span that activityCreateEndIns closes.
        NBSTraceEngine.startTracing(PkActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown( int i, KeyEvent keyEvent) {
        // The key is only reported to the agent; the default handling decides the result, which is
        // returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(i,PkActivity.class.getName());
        return super.onKeyDown(i, keyEvent);
    }
    @Override
    public void onRestart() {
        // The begin and end calls bracket super.onRestart, so the recorded span covers exactly the
        // base class's restart work.
        NBSAppInstrumentation.activityRestartBeginIns(PkActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        // Same bracketing as onRestart, here around the base resume work.
        NBSAppInstrumentation.activityResumeBeginIns(PkActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The start is reported to the application state monitor before super.onStart, and the end
        // marker comes after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(PkActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Only the stop is reported, before super.onStop; no end marker follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(PkActivity.class.getName());
        super.onStop();
    }

    public void clearViewCache() {
        // The map is read once into a local and cleared only if it exists, so this works before
        // any lookup has created it.
        HashMap cache = this.viewCache;
        if(cache != null) {
            cache.clear();
        }

    }

    /**
     * Creates the map on first use. On a miss it calls findViewById and stores the result. For
     * example, two calls with the same id traverse the view tree once and return the stored view
     * the second time. A null result is also stored, but because get then returns null, that id is
     * looked up again on every call.
     */
    public View findCachedView( int viewId) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(viewId));
        if(view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }

        return view;
    }
}
