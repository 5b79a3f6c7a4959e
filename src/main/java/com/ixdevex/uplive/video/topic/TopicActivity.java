/*
 * Single-fragment activity that hosts TopicFragment and, once the requested permissions are all
 * granted, opens RecordActivity with the topic from its own intent. Activity results are passed on
 * to PPThirdUtils. The other lifecycle overrides only wrap their base calls with instrumentation.
 */
package com.ixdevex.uplive.video.topic;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.proto.DynamicTopicOuterClass;
import com.ixdevex.uplive.record.record.RecordActivity;
import com.ixdevex.uplive.utils.PPThirdUtils;
import com.cia.lv.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import unnamed.ActivityNavigator;
import unnamed.AppNavigator;
import unnamed.Logger;
import unnamed.AlertDialogBuilder;
import unnamed.StringFormatter;

@NBSInstrumented
public class TopicActivity extends BaseSimpleActivity {
    public NBSTraceUnit traceUnit;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Any exception from the forwarded result handling is logged and swallowed, so it does
            // not escape onActivityResult.
            PPThirdUtils.onActivityResult(this, requestCode, resultCode, data);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only this request code is handled; results for any other code are ignored here.
        if (requestCode == 201) {
            // Starting from the length check means an empty result counts as not granted; beyond
            // that one denial is enough, so [GRANTED, DENIED] gives false.
            boolean allGrant = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGrant = false;
                    break;
                }
            }
            if (!allGrant) {
                // A denial shows an alert with the app name filled into the permission text
                // instead of opening the recorder, and the alert is skipped once the activity is
                // finishing.
                if (!isFinishing()) {
                    new AlertDialogBuilder(this).showAlert(StringFormatter.format(getString(R.string.permission), getString(R.string.app_name)));
                }
            } else {
                Bundle bundle = new Bundle();
                // The topic is read under "topic" and passed on under "KEY_TOPIC"; without it
                // RecordActivity still opens, with an empty bundle.
                DynamicTopicOuterClass.DynamicTopic dynamicTopic = (DynamicTopicOuterClass.DynamicTopic) getIntent().getSerializableExtra("topic");
                if (dynamicTopic != null) {
                    bundle.putSerializable("KEY_TOPIC", dynamicTopic);
                }
                // The launch, the navigator notice and the transition animation run in this order,
                // each only after all permissions were granted.
                AppNavigator.startActivityWithBundle(this, RecordActivity.class, bundle);
                ActivityNavigator.onActivityStarted(this, RecordActivity.class);
                this.overridePendingTransition(R.anim.activity_open, R.anim.activity_default);
            }
        }
    }
    @Override
    public BaseFragment createFragment() {
        // The activity's only content is a new TopicFragment.
        return TopicFragment.newInstance();
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
