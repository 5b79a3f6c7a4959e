/*
 * Hosts the photo edit fragment and passes activity results, permission results and ProfileEvents
 * on to an ActivityHelper. The class is marked deprecated. The helper is created in onCreate after
 * bus registration, and every forwarding method dereferences it, so they rely on onCreate having
 * finished. Back presses are swallowed while the fragment is full screen. The lifecycle overrides
 * wrap the superclass calls with performance-monitoring hooks.
 */
package com.ixdevex.uplive.profile.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.PhotoEditFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityHelper;
import kotlin.Deprecated;
import unnamed.EventBusUtils;
import unnamed.ProfileEvent;
import org.greenrobot.eventbus.Subscribe;

@Deprecated(message = "5.9.0开始废弃，不需要跳转到这里")
@NBSInstrumented
public class PhotoEditActivity extends BaseSimpleActivity {

    /**
     * Public static key string; it is not read within this class.
     */
    public static String JUMP_PROFILE_KEY = "JUMP_PROFILE";

    private ActivityHelper activityHelper;

    /**
     * OK runs the given listener. Cancel has a null listener, so it only closes the dialog.
     */
    private void showConfirmDialog(String msg, DialogInterface.OnClickListener listener) {
        Dialog dialog = new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton("OK", listener)
                .setNegativeButton("Cancel", null)
                .create();
        dialog.show();
        // The analytics agent is told of the dialog after it is shown.
        VdsAgent.showDialog(dialog);
    }

    @Override
    public BaseFragment createFragment() {
        // Builds the fragment once. Later calls and the cast in onBackPressed see the same
        // instance.
        if (fragment == null) {
            fragment = PhotoEditFragment.newInstance();
        }
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
        // Assigned after super.onCreate and bus registration. A ProfileEvent delivered before this
        // line would hit a null helper.
        activityHelper = new ActivityHelper(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass handles the result first, then the helper receives the same values.
        super.onActivityResult(requestCode, resultCode, data);
        activityHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops ProfileEvents from reaching the helper after the activity is
        // destroyed.
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileEvent event) {
        activityHelper.onEvent(event);
    }

    @Override
    public void onBackPressed() {
        // While the fragment reports full screen, the back press is ignored entirely. The cast
        // requires fragment to be a non-null PhotoEditFragment.
        if (!((PhotoEditFragment) fragment).isFullScreen()) {
            super.onBackPressed();
        }
    }

    public NBSTraceUnit _nbsTraceUnit;


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantRes) {
        // Both the superclass and the helper receive every permission result, with no filtering by
        // request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantRes);
        activityHelper.onRequestPermissionsResult(requestCode, permissions, grantRes);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Records the key code, then returns the superclass result.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Hooks bracket super.onRestart; onStart, onStop and onResume wrap their superclass calls
        // the same way.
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

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
}
