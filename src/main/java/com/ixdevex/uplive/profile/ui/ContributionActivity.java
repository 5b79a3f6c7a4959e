/*
 * Hosts a rank list fragment in a window that covers the lower 70% of the screen. It plays a
 * closing animation when it finishes and posts a resume event on the event bus each time it
 * resumes. The other lifecycle overrides wrap the base calls with tracing hooks.
 */
package com.ixdevex.uplive.profile.ui;

import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.RankListFragment;
import com.cia.lv.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import unnamed.ContributionResumeEvent;
import unnamed.EventBusUtils;

@NBSInstrumented
public class ContributionActivity extends BaseSimpleActivity {

    @Override
    public BaseFragment createFragment() {
        // The true flag goes straight to the fragment factory, and the base activity hosts
        // whatever fragment this returns.
        return RankListFragment.newInstance(true);
    }

    /**
     * Left empty, so this hook applies no window styling; onCreate sets the window's size and
     * position instead.
     */
    @Override
    public void applyWindowStyle() {

    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish(). The leaving screen uses the activity_close animation, and 0
        // gives the screen underneath no entry animation.
        overridePendingTransition(0, R.anim.activity_close);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        Display display = getWindowManager().getDefaultDisplay();
        //get Window
        Window window = getWindow();
        // These attributes are edited after super.onCreate and take effect only once setAttributes
        // writes them back.
        WindowManager.LayoutParams wl = window.getAttributes();
        // Height is 70% of the display, truncated to an int, so a 1920-pixel display gives 1344.
        // Width fills the display, and bottom gravity pins the panel to the lower edge.
        wl.height = (int) (display.getHeight() * 0.7);
        wl.width = display.getWidth();
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Posted after super.onResume on every resume, including returns from other screens.
        EventBusUtils.post(new ContributionResumeEvent());
        NBSAppInstrumentation.activityResumeEndIns();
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
    public NBSTraceUnit _nbs_trace;
}
