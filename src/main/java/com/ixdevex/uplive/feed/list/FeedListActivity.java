/*
 * Hosts the feed list as a single-fragment activity. createFragment builds a FeedListFragment from
 * the intent's "config" and "FeedPublishLocalModel" extras. Activity results are passed to
 * PPThirdUtils and also posted on the EventBus as an ErrorEvent, which FeedListFragment filters
 * and hands to its manager. Permission results for request 201 may open RecordActivity here before
 * the fragment sees them. Back presses are reported to FeedMediaManager after the default
 * handling.
 */
package com.ixdevex.uplive.feed.list;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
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
import unnamed.AlertDialogBuilder;
import unnamed.ErrorEvent;
import unnamed.EventBus;
import unnamed.FeedMediaManager;
import unnamed.StringFormatter;
import unnamed.UserPrefs;
import unnamed.Logger;

@NBSInstrumented
public class FeedListActivity extends BaseSimpleActivity {

    public NBSTraceUnit nbsTraceUnit;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The third-party handler is wrapped so that an exception from it is only logged and the
        // ErrorEvent below is still posted.
        try {
            PPThirdUtils.handleActivityResult(this, requestCode, resultCode, data);
        } catch (Exception e) {
            Logger.error(e);
        }
        // Every result is posted, whatever its request or result code, with the returned intent
        // and the current user id attached; subscribers decide what to do with it.
        ErrorEvent errorEvent = new ErrorEvent();
        errorEvent.setIntent(data);
        errorEvent.setRequestCode(requestCode);
        errorEvent.setResultCode(resultCode);
        errorEvent.setUid(UserPrefs.getUserId());
        EventBus.post(errorEvent);
    }


    @Override
    public void onBackPressed() {
        // The default back handling runs first, and the media manager is told afterwards.
        super.onBackPressed();
        FeedMediaManager.getInstance().onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        try {
            // For request 201, any denied permission shows a dialog and returns early, so the
            // fragment never sees that result. An empty grantResults (a cancelled request) opens
            // nothing.
            if (requestCode == 201) {
                if (grantResults.length == 0) {
                    return;
                }
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        if (isFinishing()) {
                            return;
                        }
                        new AlertDialogBuilder(this).show(StringFormatter.format(getString(R.string.permission), getString(R.string.app_name)));
                        return;
                    }
                }
                // Reached only when grantResults is non-empty and every entry is
                // PERMISSION_GRANTED.
                ActivityNavigator.start(this, RecordActivity.class);
                overridePendingTransition(R.anim.activity_open, R.anim.activity_default);
            }
            // Results for every other request code, and granted 201 results, are forwarded to the
            // fragment when the fragment field is set.
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public BaseFragment createFragment() {
        // A missing "FeedPublishLocalModel" extra gives null, and newInstanceWithPublish then
        // leaves that argument out.
        return FeedListFragment.newInstanceWithPublish(getIntent().getParcelableExtra("config"), getIntent().getParcelableExtra("FeedPublishLocalModel"));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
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
