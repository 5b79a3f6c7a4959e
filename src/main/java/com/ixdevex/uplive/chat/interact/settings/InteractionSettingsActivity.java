package com.ixdevex.uplive.chat.interact.settings;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;

/**
 * 消息设置
 */

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u000f\u0010\u0003\u001a\u00020\u0002H\u0014\u00a2\u0006\u0004\b\u0003\u0010\u0004\u00a8\u0006\u0007", d2 = {"Lcom/ixdevex/uplive/chat/interact/settings/InteractionSettingsActivity;", "Lcom/ixdevex/uplive/base/BaseSimpleActivity;", "Lcom/ixdevex/uplive/chat/interact/settings/InteractionSettingsFragment;", "z0", "()Lcom/ixdevex/uplive/chat/interact/settings/InteractionSettingsFragment;", "<init>", "()V", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
@NBSInstrumented
public final class InteractionSettingsActivity extends com.ixdevex.uplive.base.BaseSimpleActivity<com.ixdevex.uplive.chat.interact.settings.InteractionSettingsFragment> {
    private java.util.HashMap _$_findViewCache;
    public com.networkbench.agent.impl.instrumentation.NBSTraceUnit _nbs_trace;

    @NotNull
    @java.lang.Override()
    public com.ixdevex.uplive.chat.interact.settings.InteractionSettingsFragment createFragment() {
        return new InteractionSettingsFragment();
    }

    @java.lang.Override()
    public void onCreate(android.os.Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(InteractionSettingsActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @java.lang.Override()
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, InteractionSettingsActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @java.lang.Override()
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(InteractionSettingsActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @java.lang.Override()
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(InteractionSettingsActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @java.lang.Override()
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(InteractionSettingsActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @java.lang.Override()
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(InteractionSettingsActivity.class.getName());
        super.onStop();
    }

    public InteractionSettingsActivity() {
        super();
    }

    public void _$_clearFindViewByIdCache() {
        java.util.HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public android.view.View _$_findCachedViewById(int viewId) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new java.util.HashMap<>();
        }
        android.view.View view = (android.view.View) _$_findViewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            _$_findViewCache.put(viewId, view);
        }
        return view;
    }
}
