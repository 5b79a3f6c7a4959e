/*
 * Hosts the photo album grid fragment in a single-fragment activity. It finishes when a CloseEvent
 * is posted on the event bus, and it passes back presses on to the fragment manager's delegate. It
 * registers on the bus in onCreate and unregisters in onDestroy, so it receives events between
 * those calls. The other lifecycle overrides wrap the superclass calls with performance-monitoring
 * begin and end hooks.
 */
package com.ixdevex.uplive.profile.ui;

import android.os.Bundle;
import android.view.KeyEvent;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.PhotoAlbumGridFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CloseEvent;
import unnamed.EventBusUtils;
import unnamed.Logger;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class PhotoAlbumGridActivity extends BaseSimpleActivity {
    @Override
    public BaseFragment createFragment() {
        // Creates the fragment once and reuses it. Repeated calls return the same instance, which
        // onBackPressed later casts and queries.
        if (fragment == null) {
            fragment = PhotoAlbumGridFragment.newInstance();
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and activityCreateEndIns runs last, so the measured
        // create time covers the superclass setup and the bus registration.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseEvent event) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The superclass back handling runs first, and the delegate's onBack is called after it.
        super.onBackPressed();

        try {
            // Each link of the fragment, manager and delegate chain is null-checked. Any
            // exception, such as a ClassCastException if fragment is not a PhotoAlbumGridFragment,
            // is logged instead of thrown.
            if (this.fragment != null &&
                    ((PhotoAlbumGridFragment) fragment).getManager() != null &&
                    ((PhotoAlbumGridFragment) fragment).getManager().getDelegate() != null) {

                ((PhotoAlbumGridFragment) fragment).getManager().getDelegate().onBack();
            }

        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Records the key press for monitoring, then returns the superclass result unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    public NBSTraceUnit _nbsTraceUnit;

    @Override
    public void onRestart() {
        // Begin and end hooks wrap super.onRestart so that only the superclass work is timed;
        // onResume follows the same pattern.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // The state monitor is told before the superclass runs; onStop does the same for stopping.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
}
