/*
 * Hosts the mobile-binding screen as a single-fragment activity whose fragment comes from
 * createFragment. Both feature switches are forced off when the pk preference and the country
 * filter hold together. On finish, if the launching intent carried nonzero room and user ids, it
 * opens the live watch screen for that room before closing. Each lifecycle override wraps the
 * superclass call in calls to a tracing agent, and the back key at task root sends the task to the
 * background.
 */
package com.ixdevex.uplive.settings.ui;

import android.os.Bundle;
import android.view.KeyEvent;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.settings.ui.fragment.BindMobileFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import unnamed.AppNavigator;
import unnamed.CountryFilter;
import unnamed.UserPrefs;

@NBSInstrumented
public class BindMobileActivity extends BaseSimpleActivity {

    @Override
    public boolean isPrimaryFeatureEnabled() {
        // Both checks must hold to force false; if either one is false, the superclass answer is
        // returned unchanged.
        if (UserPrefs.isPkEnabled()) {
            if (CountryFilter.isFiltered()) {
                return false;
            }
        }
        return super.isPrimaryFeatureEnabled();
    }

    @Override
    public boolean isSecondaryFeatureEnabled() {
        // Uses the same gate as isPrimaryFeatureEnabled, so the two switches always agree whenever
        // the gate applies.
        if (UserPrefs.isPkEnabled()) {
            if (CountryFilter.isFiltered()) {
                return false;
            }
        }
        return super.isSecondaryFeatureEnabled();
    }

    @Override
    public BaseFragment createFragment() {
        return BindMobileFragment.newInstance();
    }

    @Override
    public void finish() {
        // Return to the live room given in the intent extras, if any.
        long roomId = getIntent().getLongExtra("roomid", 0);
        // A missing extra reads as 0, which the check below treats the same as absent.
        long uid = getIntent().getLongExtra("uid", 0);
        // Navigation happens only when both ids are nonzero; for example, roomid 42 with uid 0
        // skips it and just finishes.
        if (!(roomId == 0 || uid == 0)) {
            LiveListModel room = new LiveListModel();
            room.setUid(uid);
            room.setRoomId(roomId);
            AppNavigator.openLiveWatch(this, room);
        }
        // super.finish runs in every case, after any navigation has been started.
        super.finish();
    }


    public NBSTraceUnit _nbs_trace;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        // At task root, back moves the whole task to the background; super.onKeyDown still runs
        // afterwards with the same key.
        if (keyCode == KeyEvent.KEYCODE_BACK && isTaskRoot()) {
            moveTaskToBack(false);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the superclass creation work falls inside the
        // traced span, and the end marker follows it.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
