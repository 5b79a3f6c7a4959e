package com.ixdevex.uplive.profile.selectlang;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.HashMap;

import unnamed.Logger;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0007\u00a2\u0006\u0004\b\b\u0010\u0007J\u000f\u0010\u0003\u001a\u00020\u0002H\u0014\u00a2\u0006\u0004\b\u0003\u0010\u0004J\u000f\u0010\u0006\u001a\u00020\u0005H\u0016\u00a2\u0006\u0004\b\u0006\u0010\u0007\u00a8\u0006\t", d2 = {"Lcom/ixdevex/uplive/profile/selectlang/LanguageSelectActivity;",
        "Lcom/ixdevex/uplive/base/BaseSimpleActivity;",
        "Lcom/ixdevex/uplive/profile/selectlang/LanguageSelectFragment;", "z0",
        "()Lcom/ixdevex/uplive/profile/selectlang/LanguageSelectFragment;", "Lfz3;", "onBackPressed", "()V", "<init>",
        "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
@NBSInstrumented
public final class LanguageSelectActivity extends BaseSimpleActivity<LanguageSelectFragment> {
    @Override
    public void onBackPressed() {
        try {
            // The fragment may keep the back press for itself
            BaseFragment fragment = this.fragment;
            if (fragment != null && fragment instanceof LanguageSelectFragment && !((LanguageSelectFragment) fragment).canGoBack()) {
                return;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        super.onBackPressed();
    }

    @Override
    @NotNull
    public LanguageSelectFragment createFragment() {
        return LanguageSelectFragment.companion.newInstance();
    }
    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(LanguageSelectActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i, LanguageSelectActivity.class.getName());
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(LanguageSelectActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(LanguageSelectActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(LanguageSelectActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(LanguageSelectActivity.class.getName());
        super.onStop();
    }
    private HashMap viewCache;

    public void clearViewCache() {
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
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
