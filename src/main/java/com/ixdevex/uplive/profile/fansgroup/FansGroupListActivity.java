/*
 * Activity whose content is a FansGroupListFragment supplied through createFragment, with result
 * routing and tracing added on top of the base class. Activity results go first to a shared
 * ActivityResultHandler when AppState.handleResultsEnabled is set. They fall back to the
 * superclass when the flag is off, when the handler declines, or when an exception is thrown. Each
 * lifecycle and key override reports to the tracing agent around the superclass call. A lazily
 * built map caches views by id.
 */
package com.ixdevex.uplive.profile.fansgroup;

import android.content.Intent;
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

import unnamed.ActivityResultHandler;
import unnamed.AppState;
import unnamed.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@NBSInstrumented
public final class FansGroupListActivity extends BaseSimpleActivity<FansGroupListFragment> {

    /**
     * Created on the first cached lookup and emptied by _$_clearFindViewByIdCache; it maps boxed
     * int ids to View values.
     */
    private HashMap _$_findViewCache;

    /**
     * A true return from the handler means it consumed the result, so super is skipped. A false
     * return, a disabled flag or a thrown exception all end in super.onActivityResult with the
     * same arguments; an exception is logged first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Let the shared handler consume the result first; fall back to the default handling otherwise.
        try {
            if (AppState.handleResultsEnabled) {
                if (!ActivityResultHandler.getInstance().onActivityResult(requestCode, resultCode, data)) {
                    super.onActivityResult(requestCode, resultCode, data);
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            Logger.error(e);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @NotNull
    @Override
    public FansGroupListFragment createFragment() {
        return new FansGroupListFragment();
    }


    public NBSTraceUnit _nbs_trace;

    /**
     * Tracing starts before super.onCreate and the create-end mark follows it, so the traced span
     * includes the base class setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(FansGroupListActivity.class.getName());
        super.onCreate(savedInstanceState);
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, FansGroupListActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }


    @Override public void onRestart() {
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityRestartBeginIns(FansGroupListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override public void onResume() {
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityResumeBeginIns(FansGroupListActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(FansGroupListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(FansGroupListActivity.class.getName());
        super.onStop();
    }

    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) _$_findViewCache.clear();
    }

    /**
     * A lookup that finds nothing stores null, and get then returns null again. The next call
     * therefore searches the tree once more: a missing id 5 asked for twice costs two findViewById
     * calls.
     */
    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) _$_findViewCache = new HashMap();
        View view = (View) _$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            _$_findViewCache.put(i, view);
        }
        return view;
    }
}
