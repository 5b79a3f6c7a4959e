/*
 * Hosts the video detail screen as one VideoDetailFragment inside a header-less base activity with
 * a transparent background. The fragment decides whether a back press goes through. Activity
 * results go to PPThirdUtils, and any exception from it is logged instead of rethrown.
 * releasePlayer stops the shared live player and releases the AccountManager instance. Each
 * lifecycle override places its super call between NBS instrumentation calls, so the super call
 * must stay where it is.
 */
package com.ixdevex.uplive.video.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.player.LivePlayerDelegate;
import com.ixdevex.uplive.utils.PPThirdUtils;
import com.cia.lv.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import unnamed.AccountManager;
import unnamed.Logger;
import unnamed.Tracer;

@NBSInstrumented
public class VideoDetailActivity extends BaseSimpleActivity {
    public NBSTraceUnit traceUnit;

    @Override
    public void releasePlayer() {
        LivePlayerDelegate.shared.stop();//停止直播流
        AccountManager.Companion.getInstance().release();
    }


    @Override
    public int getBackgroundColor() {
        return getResources().getColor(R.color.transparent);
    }


    @Override
    public boolean isSwipeBackEnabled() {
        // Keeps the base behaviour unchanged.
        return super.isSwipeBackEnabled();
    }


    @Override
    public BaseFragment createFragment() {
        return VideoDetailFragment.newInstance();
    }

    @Override
    public View createHeaderView() {
        // This goes with hasHeader returning false, so change the two together.
        return null;
    }


    @Override
    public boolean hasHeader() {
        return false;
    }

    @Override
    public void onBackPressed() {

        // With no fragment yet, the press proceeds normally. Otherwise a false from canGoBack
        // swallows it entirely. The cast assumes the base holds the VideoDetailFragment built in
        // createFragment.
        if (fragment == null || ((VideoDetailFragment) fragment).canGoBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call runs first so the normal result dispatch happens before third-party
        // handling.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            PPThirdUtils.handleActivityResult(this, requestCode, resultCode, data);
        } catch (Exception e) {
            // Failures in the third-party handler are only logged, so a bad result cannot crash
            // the screen.
            Logger.error(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the base setup, including fragment creation,
        // falls inside the traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
        // Starts a named Tracer timing once the window flags are set.
        Tracer.instance.start("\u5c0f\u89c6\u9891view\u8017\u65f6");
        NBSAppInstrumentation.activityCreateEndIns();
    }



    @Override
    public void onStart() {
        // The state monitor is told before super.onStart, and in onStop below also before
        // super.onStop, so its start and stop events bracket the base lifecycle work.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is recorded and then passed on unchanged, so the base still handles it.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
}
