/*
 * Hosts the fragment from FamilyMembersFragment.Companion.newInstance in the base single-fragment
 * activity and adds no behaviour of its own apart from instrumentation. Each lifecycle override
 * calls the superclass between NBS trace hooks. A lazily created map caches findViewById results
 * by view id. Unlike FamilyListActivity, it does not register for bus events.
 */
package com.ixdevex.uplive.family.list;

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
public final class FamilyMembersActivity extends BaseSimpleActivity<FamilyMembersFragment> {
    /**
     * Id-to-view cache; stays null until the first lookup creates it.
     */
    private HashMap _$_findViewCache;
    public NBSTraceUnit traceUnit;

    @Override
    @NotNull
    public FamilyMembersFragment createFragment() {
        // Each call gets a new fragment from the factory.
        return FamilyMembersFragment.Companion.newInstance();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing begins before super.onCreate so the superclass's creation work is inside the
        // trace.
        NBSTraceEngine.startTracing(FamilyMembersActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Records the key press, then returns whatever the superclass decides.
        NBSActionInstrumentation.onKeyDownAction(i, FamilyMembersActivity.class.getName());
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(FamilyMembersActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(FamilyMembersActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // Start and stop notifications bracket the visible period for the state monitor.
        NBSApplicationStateMonitor.getInstance().activityStarted(FamilyMembersActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(FamilyMembersActivity.class.getName());
        super.onStop();
    }

    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        // A stored null comes back as null, so an id that findViewById could not resolve is looked
        // up again on each call.
        View view = (View) _$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        _$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    public void _$_clearFindViewByIdCache() {
        // Clears entries but keeps the map, so later lookups go back to findViewById.
        HashMap hashMap = _$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
