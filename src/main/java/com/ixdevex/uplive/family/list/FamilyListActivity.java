/*
 * Hosts a FamilyListFragment in the base single-fragment activity and closes the screen when a
 * family-join event arrives. onCreate registers the activity with the event bus and onDestroy
 * unregisters it, so onEvent only receives FamilyOptEvent posts between those two callbacks. The
 * remaining lifecycle overrides call the superclass between NBS instrumentation hooks, and a
 * lazily built map caches findViewById lookups by view id.
 */
package com.ixdevex.uplive.family.list;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.family.model.FamilyOptEvent;
import com.ixdevex.uplive.main.family.FamilyListFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBusHelper;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public final class FamilyListActivity extends BaseSimpleActivity<FamilyListFragment> {
    /**
     * Id-to-view cache; stays null until the first _$_findCachedViewById call creates it.
     */
    private HashMap _$_findViewCache;
    public NBSTraceUnit traceUnit;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // Tracing starts before super.onCreate so the superclass's creation work falls inside the
        // trace that activityCreateEndIns closes after registration.
        NBSTraceEngine.startTracing(FamilyListActivity.class.getName());
        super.onCreate(bundle);
        // Registered only after super.onCreate has run; the matching unregister in onDestroy stops
        // the bus from delivering events to a destroyed activity.
        EventBusHelper.register(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@Nullable FamilyOptEvent familyOptEvent) {
        // A null event gives a null type, which never equals TO_FINISH_WHEN_JOIN, so nothing
        // happens; any other type is ignored too. MAIN thread mode means finish() runs on the UI
        // thread.
        if ((familyOptEvent != null ? familyOptEvent.getType() : null) == FamilyOptEvent.Type.TO_FINISH_WHEN_JOIN) {
            finish();
        }
    }

    @Override
    @NotNull
    public FamilyListFragment createFragment() {
        // Each call builds a new fragment with no arguments.
        return new FamilyListFragment();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Records the key press, then returns whatever the superclass decides.
        NBSActionInstrumentation.onKeyDownAction(i, FamilyListActivity.class.getName());
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(FamilyListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A stored null comes back from get as null too, so an id that findViewById could not
        // resolve is looked up again on every call.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * Empties the cache but keeps the map, so later lookups go back to findViewById.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(FamilyListActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // Start and stop notifications bracket the visible period for the state monitor.
        NBSApplicationStateMonitor.getInstance().activityStarted(FamilyListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(FamilyListActivity.class.getName());
        super.onStop();
    }
}
