/*
 * Hosts the profile edit fragment and passes activity results, permission results and
 * ProfileEvents received from the event bus on to an ActivityHelper. The helper and the bus
 * registration are both set up in onCreate, and the bus registration is removed in onDestroy. The
 * forwarding methods depend on the helper existing. Back presses do nothing while the fragment is
 * full screen. The lifecycle overrides add performance-monitoring hooks around the superclass
 * calls.
 */
package com.ixdevex.uplive.profile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.ProfileEditFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityHelper;
import unnamed.EventBusUtils;
import unnamed.ProfileEvent;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class ProfileEditActivity extends BaseSimpleActivity {


    private ActivityHelper activityHelper;


    @Override
    public BaseFragment createFragment() {
        // Returns a new fragment on every call and does not assign the inherited field.
        // onBackPressed casts that field, so it depends on the field holding a
        // ProfileEditFragment.
        return ProfileEditFragment.newInstance();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
        // Created after super.onCreate. The three forwarding methods below dereference it without
        // a null check.
        activityHelper = new ActivityHelper(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The superclass goes first, then the helper receives the same request and result codes.
        activityHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops further events from being delivered to the
        // helper.
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileEvent event) {
        // Main-thread delivery means the helper handles every ProfileEvent on the UI thread.
        activityHelper.onEvent(event);
    }

    @Override
    public void onBackPressed() {
        // A full-screen fragment consumes the back press, so the activity stays open.
        if (!((ProfileEditFragment) fragment).isFullScreen()) {
            super.onBackPressed();
        }
    }

    public NBSTraceUnit _nbsTraceUnit;


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantRes) {
        super.onRequestPermissionsResult(requestCode, permissions, grantRes);
        // Every permission result reaches the helper after the superclass, whatever its request
        // code.
        activityHelper.onRequestPermissionsResult(requestCode, permissions, grantRes);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // The key code is recorded and the superclass result is returned unchanged.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Restart timing covers only the superclass call, and onResume is timed the same way.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // The monitor is told of start or stop before the superclass runs.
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
