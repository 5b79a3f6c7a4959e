/*
 * Asks the system for the permissions named in the launching intent's "permissionCode" string
 * array as soon as the screen is created, then closes itself. If every requested permission comes
 * back granted, it posts a PkRankEvent carrying the intent's from_type and from_tag extras on the
 * event bus and finishes. Otherwise it shows a message built from the permission string and the
 * app name, and finishes when that dialog is dismissed. The remaining lifecycle overrides only
 * wrap the superclass calls with NetworkBench tracing hooks.
 */
package com.ixdevex.uplive.main.home;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.ixdevex.uplive.base.BaseUpActivity;
import com.cia.lv.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import unnamed.AlertDialogBuilder;
import unnamed.EventBus;
import unnamed.PkRankEvent;
import unnamed.StringFormatter;

@NBSInstrumented
public class RequestPermissionActivity extends BaseUpActivity {
    /**
     * Default for the from_type extra when the launching intent does not carry it.
     */
    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;
    public static final String FROM_TYPE_EXTRA = "from_type";
    public static final String FROM_TAG_EXTRA = "from_tag";

    public NBSTraceUnit _nbs_trace;

    @Override
    public void initData() {
        // do nothing...
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // The permission names come from the launching intent. The request code 0x00c8 is checked
        // again in onRequestPermissionsResult, so both places must change together.
        String[] objs = getIntent().getStringArrayExtra("permissionCode");
        ActivityCompat.requestPermissions(this, objs, 0x00c8);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 0x00c8) {
            // Starting from length > 0 means an empty result array counts as denied rather than
            // granted.
            boolean isGranted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isGranted = false;
                    break;
                }
            }
            if (isGranted) {
                // Posted before finishing so subscribers such as
                // HotCountryLiveListFragment.onEvent(PkRankEvent) receive the caller's type and
                // tag. A missing from_tag extra yields a null tag.
                EventBus.post(new PkRankEvent(getIntent().getIntExtra(FROM_TYPE_EXTRA, TYPE_FIRST)).setTag(getIntent().getStringExtra(FROM_TAG_EXTRA)));
                finish();
            } else {
                if (isFinishing()) {
                    finish();
                }
                // On denial the activity stays open behind the dialog and closes only through the
                // dismiss listener, so any way of dismissing the dialog ends the screen.
                new AlertDialogBuilder(this).showMessage(StringFormatter.format(getString(R.string.permission), getString(R.string.app_name)))
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
            }
        } else {
            // Any other request code ends the screen without posting an event.
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the tracing agent before normal key handling.
        com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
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
