/*
 * Hosts the registration profile screen, a RegisterUpdateInfoFragment supplied through
 * createFragment to the base activity. On creation it reports the page, subscribes itself to the
 * event bus and builds an ActivityHelper; activity results, permission results and ProfileEvents
 * are then passed on to that helper. The bus subscription lasts until onDestroy, and back presses
 * are held back while the fragment is full screen.
 */
package com.ixdevex.uplive.init.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.init.login.ui.fragment.RegisterUpdateInfoFragment;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityHelper;
import unnamed.EventBusHelper;
import unnamed.ProfileEvent;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class RegisterUpdateInfoActivity extends BaseSimpleActivity {
    /**
     * Built in onCreate, so the forwarding methods below rely on onCreate having run first.
     */
    private ActivityHelper eventDelegate;
    public NBSTraceUnit traceUnit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Sent on every creation of the activity, recreation included.
        ClientReporter.INSTANCE.reportPageRegisterInfo();
        EventBusHelper.register(this);
        eventDelegate = new ActivityHelper(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        eventDelegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public BaseFragment createFragment() {
        return RegisterUpdateInfoFragment.newInstance();
    }

    /**
     * Delivered on the main thread whatever thread posted the event, then handed to the helper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileEvent event) {
        eventDelegate.onEvent(event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        eventDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the bus would keep a reference to
        // the destroyed activity.
        EventBusHelper.unregister(this);
    }

    @Override
    public void onBackPressed() {
        try {
            // While the fragment reports full screen the press is consumed and nothing closes. The
            // cast assumes the base fragment field holds a RegisterUpdateInfoFragment.
            if ((fragment != null && ((RegisterUpdateInfoFragment) fragment).isFullScreen())) return;
            super.onBackPressed();
        } catch (Exception e) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Lifecycle overrides from here on only wrap the base call with tracing begin and end
        // reports.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
