/*
 * Hosts the photo album list fragment in a single-fragment activity and finishes when a CloseEvent
 * is posted on the event bus. It registers on the bus in onCreate and unregisters in onDestroy. It
 * consumes permission results for its own request code. The other lifecycle overrides wrap the
 * superclass calls with performance-monitoring hooks.
 */
package com.ixdevex.uplive.profile.ui;

import android.os.Bundle;
import android.view.KeyEvent;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.PhotoAlbumListFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CloseEvent;
import unnamed.EventBusUtils;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class PhotoAlbumListActivity extends BaseSimpleActivity {
    /**
     * Intent key string; it is not read within this class.
     */
    public static final String CONFIG_KEY = "config";

    /**
     * The value matches the literal 1000 in onRequestPermissionsResult.
     */
    public static final int PERMISSION_REQUEST_CODE = 1000;


    @Override
    public BaseFragment createFragment() {
        // Builds the fragment on the first call and returns the same instance after that.
        if (fragment == null) {
            fragment = PhotoAlbumListFragment.newInstance();
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and the create-end hook runs after bus
        // registration.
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
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Logs the key code for monitoring and does not change how the key is handled.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for code 1000 are consumed with no action and never reach the superclass. Every
        // other code goes to the superclass handler.
        switch (requestCode) {
            case 1000:
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    public NBSTraceUnit _nbsTraceUnit;

    @Override
    public void onRestart() {
        // Restart timing brackets only the superclass call.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // The monitor hears of the start before super.onStart; onStop tells it of the stop before
        // super.onStop.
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
        // Resume timing brackets only the superclass call.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
}
