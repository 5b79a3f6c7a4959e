/*
 * Hosts the QR code screen and hands its view plus its pause, resume and destroy events to a
 * QRCodeDelegate created in onCreate. Base class hooks are filled in here: the root view comes
 * from the delegate, and releasePlayer stops the shared live player and releases the account
 * manager. Both push dialog forms are shown only when canShowDialog allows. The remaining
 * lifecycle overrides wrap their super calls with NetworkBench tracing.
 */
package com.ixdevex.uplive.qrcode.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.player.LivePlayerDelegate;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import unnamed.AccountManager;
import unnamed.ForegroundPushPayload;
import unnamed.PushDialogEvent;
import unnamed.QRCodeDelegate;

@NBSInstrumented
public class QRCodeActivity extends BaseUpActivity {
    public QRCodeDelegate delegate;
    public NBSTraceUnit traceUnit;

    @Override
    public View getRootContentView() {
        // Falls back to the base root view while delegate is still null, that is, before onCreate
        // has built it.
        return this.delegate != null ? this.delegate.getViewHolder().getContentView() : super.getRootContentView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(128);
        // The delegate must exist before setContentView and before onPause, onResume and
        // onDestroy, all of which call it without a null check.
        this.delegate = new QRCodeDelegate(this);
        this.setContentView(this.delegate.getViewHolder().getContentView());
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        // Delegate cleanup runs before the base activity tears down.
        this.delegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void releasePlayer() {
        LivePlayerDelegate.shared.stop();
        AccountManager.Companion.getInstance().release();
    }

    @Override
    public void onPause() {
        // The delegate is paused before super.onPause, while onResume notifies it only after
        // super.onResume, so it sees the activity active on both sides.
        this.delegate.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        this.delegate.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void showPushDialog(ForegroundPushPayload payload) {
        // Null payloads are ignored, and nothing is shown when canShowDialog returns false; the
        // PushDialogEvent overload below follows the same rule.
        if (payload != null && this.canShowDialog()) {
            this.showPushPayloadDialog(payload);
        }

    }

    @Override
    public void showPushDialog(PushDialogEvent eventBean) {
        if (eventBean != null && this.canShowDialog()) {
            this.showPushEventDialog(eventBean);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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
