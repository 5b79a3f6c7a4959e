/*
 * Hosts a PrivacyFragment and passes runtime permission results on to that fragment's
 * PrivacyManager. createFragment builds the fragment and keeps it in the fragment field, and
 * onRequestPermissionsResult later reads that field. The permission callback therefore reaches the
 * manager only after createFragment has run and the fragment has built its manager. Each lifecycle
 * override calls the superclass between instrumentation begin and end calls. findCachedViewById
 * adds a lazily built id-to-View cache on top of findViewById.
 */
package com.ixdevex.uplive.settings.privacy;

import android.content.pm.PackageManager;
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

import unnamed.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PrivacyManager;

@NBSInstrumented
public final class PrivacyActivity extends BaseSimpleActivity<PrivacyFragment> {

    /**
     * The new fragment is stored in the field as well as returned, so that later permission
     * results can reach its manager. Calling this again replaces the stored reference.
     */
    @Override
    @NotNull
    public PrivacyFragment createFragment() {
        fragment = PrivacyFragment.Companion.create();
        return fragment;
    }

    public NBSTraceUnit _nbs_trace;

    @Nullable
    public final PrivacyFragment getFragment() {
        return fragment;
    }

    public final void setFragment(@Nullable PrivacyFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Stays null until createFragment runs. setFragment can replace it or clear it.
     */
    @Nullable
    private PrivacyFragment fragment;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked: {GRANTED, DENIED} counts as granted. An empty
        // array, as for an interrupted request, takes the denied branch.
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // If the fragment does not exist yet, or has not built its manager in onCreateView,
            // the result is only logged.
            PrivacyManager fPrivacyManager = fragment == null ? null : fragment.getPrivacyManager();
            if(fPrivacyManager != null) {
                fPrivacyManager.onPermissionGranted();
            }
            Logger.log("onRequestPermissionsResult grantResults PERMISSION_GRANTED");
        } else {
            PrivacyManager fPrivacyManager = fragment == null ? null : fragment.getPrivacyManager();
            if(fPrivacyManager != null) {
                fPrivacyManager.onPermissionDenied();
            }
            Logger.log("onRequestPermissionsResult grantResults not PERMISSION_GRANTED");
        }
    }


    /**
     * Maps Integer view ids to View objects. It is created on the first lookup and may stay null
     * until then.
     */
    private HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class setup falls inside the measured
        // span, and the end marker follows it.
        NBSTraceEngine.startTracing(PrivacyActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, PrivacyActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PrivacyActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PrivacyActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PrivacyActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PrivacyActivity.class.getName());
        super.onStop();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * On a miss, findViewById is called and its result is stored even when it is null. Because a
     * null from get is treated as a miss, an id that has no view is looked up again on every call.
     */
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
