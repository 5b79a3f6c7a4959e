/*
 * Hosts the cover-picking screen as a full-window activity whose only content is a
 * RecordCoverSelectFragment, handed to BaseSimpleActivity through createFragment. The overrides
 * tell the base class there is no title bar or title view and a transparent background. The
 * activity logs page-show and back-press analytics events tagged with the user's country code.
 * Each lifecycle callback wraps the superclass call in NBS tracing calls.
 */
package com.ixdevex.uplive.record.coverselect;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.cia.lv.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import unnamed.Analytics;
import unnamed.UserPrefs;

@NBSInstrumented
public class   RecordCoverSelectActivity extends BaseSimpleActivity {
    /**
     * Public field kept for the NBS tracing library; nothing in this class reads or writes it.
     */
    public NBSTraceUnit traceUnit;

    @Override
    public View getTitleView() {
        return null;
    }

    @Override
    public int getBackgroundColor() {
        return getResources().getColor(R.color.transparent);
    }

    @Override
    public boolean hasTitleBar() {
        // No title bar, which matches the null title view above and the FEATURE_NO_TITLE request
        // in onCreate.
        return false;
    }

    @Override
    public BaseFragment createFragment() {
        // A new fragment is built on each call with no arguments Bundle attached.
        RecordCoverSelectFragment fragment = new RecordCoverSelectFragment();

        return fragment;
    }

    @Override
    public void onBackPressed() {
        // Logged before delegating to the superclass, which may finish the activity, so the click
        // is recorded first.
        Analytics.logEvent("Change_cover_page_return_click", UserPrefs.getCountryCode());
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts first so that all of creation, including super.onCreate, falls inside the
        // span that activityCreateEndIns closes.
        NBSTraceEngine.startTracing(RecordCoverSelectActivity.this.getClass().getName());
        // Android needs window features requested before content is added, so this call and the
        // flags below come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps the display awake while this screen is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Go fullscreen unless the status bar is to stay visible
        if (!showStatusBar()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Fires on every onCreate, so a recreated activity, for example after a rotation, logs the
        // show event again.
        Analytics.logEvent("Change_cover_page_show", UserPrefs.getCountryCode());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {NBSActionInstrumentation.onKeyDownAction(keyCode, RecordCoverSelectActivity.this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {

        // Stop is reported before the superclass runs, while onStart below reports start first and
        // closes with activityStartEndIns afterwards.
        NBSApplicationStateMonitor.getInstance().activityStopped(RecordCoverSelectActivity.this.getClass().getName());

        super.onStop();
    }

        @Override
         public void onStart() {

            NBSApplicationStateMonitor.getInstance().activityStarted(RecordCoverSelectActivity.this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
        }

        @Override
         public void onResume() {

            // Begin and end calls bracket super.onResume so the resume time covers only the
            // superclass work.
            NBSAppInstrumentation.activityResumeBeginIns(RecordCoverSelectActivity.this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
        }

    @Override
         public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(RecordCoverSelectActivity.this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

}
