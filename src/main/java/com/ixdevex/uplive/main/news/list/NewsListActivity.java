/*
 * Hosts the news list as the single fragment of the simple activity base class. The status bar is
 * styled by platform version and AccountModeChecker, the same way as the news detail screen.
 * Lifecycle overrides wrap the superclass calls in NBS instrumentation, starting the trace in
 * onCreate. findCachedView caches id-to-View lookups in a lazily created map that clearViewCache
 * empties.
 */
package com.ixdevex.uplive.main.news.list;

import android.os.Build;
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

import java.util.HashMap;

import unnamed.AccountModeChecker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

@NBSInstrumented
public final class NewsListActivity extends BaseSimpleActivity<BaseFragment> {
	public NBSTraceUnit _nbs_trace;
	/**
	 * Null until findCachedView first runs; it then maps boxed view ids to their Views.
	 */
	private HashMap viewCache;
    @Override
    public void applyStatusBarStyle() {
        int i = Build.VERSION.SDK_INT;
        if (i >= 21) {
            Window window = getWindow();
            Intrinsics.checkNotNullExpressionValue(window, "window");
            View decorView = window.getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
            // Sets LAYOUT_FULLSCREEN | LAYOUT_STABLE (1024 + 256) so content can sit under the
            // white status bar set next.
            decorView.setSystemUiVisibility(1280);
            Window window2 = getWindow();
            Intrinsics.checkNotNullExpressionValue(window2, "window");
            window2.setStatusBarColor(getResources().getColor(R.color.common_background_white));
        } else if (i >= 19) {
            Window window3 = getWindow();
            Intrinsics.checkNotNullExpressionValue(window3, "window");
            WindowManager.LayoutParams attributes = window3.getAttributes();
            // Adds FLAG_TRANSLUCENT_STATUS (67108864) on 19–20 and keeps the existing window
            // flags.
            attributes.flags = 67108864 | attributes.flags;
        }
        // setSystemUiVisibility replaces the flags rather than merging them, so on 23+ the value
        // chosen here overrides the 1280 set above.
        if (i >= 23) {
			if(AccountModeChecker.supportsLightStatusBar()){
				Window window4 = getWindow();
				Intrinsics.checkNotNullExpressionValue(window4, "window");
				View decorView2 = window4.getDecorView();
				Intrinsics.checkNotNullExpressionValue(decorView2, "window.decorView");
				// Light status bar (8192) plus layout fullscreen (1024) gives dark icons on the
				// white bar.
				decorView2.setSystemUiVisibility(9216);
			}else {
				Window window4 = getWindow();
				Intrinsics.checkNotNullExpressionValue(window4, "window");
				View decorView2 = window4.getDecorView();
				Intrinsics.checkNotNullExpressionValue(decorView2, "window.decorView");
				// Keeps only layout fullscreen, so the icons stay light.
				decorView2.setSystemUiVisibility(1024);
			}
        }
    }

    @Override
    @NotNull
    public BaseFragment createFragment() {
        // The list fragment takes no arguments, so nothing from the Intent reaches it here.
        return NewsListFragment.Companion.newInstance();
    }

    @Override
    public void onCreate(Bundle bundle) {
		// Tracing begins before the superclass creates the screen, so that work is measured up to
		// activityCreateEndIns.
		NBSTraceEngine.startTracing(NewsListActivity.class.getName());
        super.onCreate(bundle);
		NBSAppInstrumentation.activityCreateEndIns();
    }
	
	@Override
	public boolean onKeyDown(int i, KeyEvent keyEvent) {
		NBSActionInstrumentation.onKeyDownAction(i, NewsListActivity.class.getName());
		return super.onKeyDown(i, keyEvent);
	}
	
	@Override
	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(NewsListActivity.class.getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}
	
	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(NewsListActivity.class.getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}
	
	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(NewsListActivity.class.getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}
	
	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(NewsListActivity.class.getName());
		super.onStop();
	}
	
	@Override
	public boolean isNavigationEnabled() {
        return true;
    }

    /**
     * Empties the cache but keeps the map, so later lookups refill it from findViewById.
     */
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Looks up id i in the cache and falls back to findViewById on a miss. Ids that resolve to
     * null are re-queried on each call, because a stored null reads the same as an absent key.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
