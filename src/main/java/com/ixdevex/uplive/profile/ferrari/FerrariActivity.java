/*
 * Activity that hosts a FerrariFragment obtained from the fragment's static factory and reports
 * AppState.FERRARI_PAGE's name as its page name. Its lifecycle and key overrides place
 * tracing-agent marks around the superclass calls. A lazily built id-to-View map caches
 * findViewById results.
 */
package com.ixdevex.uplive.profile.ferrari;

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

import unnamed.AppState;
import org.jetbrains.annotations.NotNull;

@NBSInstrumented
public final class FerrariActivity extends BaseSimpleActivity<FerrariFragment> {


    private HashMap _$_findViewCache;

    /**
     * The name comes from the shared AppState constant rather than from the class name, so it
     * stays the same if this class is renamed.
     */
    @Override
    @NotNull
    public String getPageName() {
        return AppState.FERRARI_PAGE.getName();
    }

    @NotNull
    @Override
    public FerrariFragment createFragment() {
        return FerrariFragment.factory.create();
    }


    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(FerrariActivity.class.getName());
        super.onCreate(savedInstanceState);
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, FerrariActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }


    @Override public void onRestart() {
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityRestartBeginIns(FerrariActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * The begin mark comes before super.onResume and the end mark after it, so the measured resume
     * time includes the base class work. onStop, by contrast, only reports the stop before super
     * and sets no end mark.
     */
    @Override public void onResume() {
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityResumeBeginIns(FerrariActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(FerrariActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(FerrariActivity.class.getName());
        super.onStop();
    }

    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) _$_findViewCache.clear();
    }

    /**
     * Each id is looked up in the view tree at most once while it resolves to a view. A missing
     * view is stored as null and searched again on the next call.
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
