/*
 * Shows one news item inside the shared web-view activity. The content fragment is built from the
 * launching Intent's extras, and the status bar is styled by platform version and
 * AccountModeChecker. Each lifecycle override wraps the superclass call in NBS instrumentation
 * calls, with tracing started first in onCreate. A lazily created id-to-View map lets
 * findCachedView skip repeated findViewById lookups until clearViewCache empties it.
 */
package com.ixdevex.uplive.main.news.detail;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.main.news.model.NewsModel;
import com.ixdevex.uplive.webview.ComWebViewActivity;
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
public final class NewsDetailActivity extends ComWebViewActivity {
	public NBSTraceUnit _nbs_trace;
    /**
     * Stays null until the first findCachedView call, then maps boxed Integer view ids to the View
     * found for each.
     */
    private HashMap viewCache;
    @Override
    public void applyStatusBarStyle() {
        // The code splits devices into three version bands: 21+ draws behind a white status bar,
        // 19–20 gets a translucent status bar, and 23+ then overwrites the visibility flags set in
        // the first band.
        int i = Build.VERSION.SDK_INT;
        if (i >= 21) {
            Window window = getWindow();
            Intrinsics.checkNotNullExpressionValue(window, "window");
            View decorView = window.getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
            // 1280 is SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN (1024) plus SYSTEM_UI_FLAG_LAYOUT_STABLE
            // (256), which lets content lay out under the status bar.
            decorView.setSystemUiVisibility(1280);
            Window window2 = getWindow();
            Intrinsics.checkNotNullExpressionValue(window2, "window");
            window2.setStatusBarColor(getResources().getColor(R.color.common_background_white));
        } else if (i >= 19) {
            Window window3 = getWindow();
            Intrinsics.checkNotNullExpressionValue(window3, "window");
            WindowManager.LayoutParams attributes = window3.getAttributes();
            // 67108864 is FLAG_TRANSLUCENT_STATUS; OR-ing it in keeps every flag the window
            // already had.
            attributes.flags = 67108864 | attributes.flags;
        }
        // setSystemUiVisibility replaces the whole flag set rather than adding to it, so on 23+
        // the value below is the final one. For example, a device on API 26 ends with 9216 or
        // 1024, not 1280. Below 23 nothing more happens.
        if (i < 23) {
        } else if(AccountModeChecker.supportsLightStatusBar()){
			Window window4 = getWindow();
			Intrinsics.checkNotNullExpressionValue(window4, "window");
			View decorView2 = window4.getDecorView();
			Intrinsics.checkNotNullExpressionValue(decorView2, "window.decorView");
			// 9216 is SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (8192) plus SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			// (1024), giving dark status-bar icons over the white color set above.
			decorView2.setSystemUiVisibility(9216);
		}else {
            Window window4 = getWindow();
            Intrinsics.checkNotNullExpressionValue(window4, "window");
            View decorView2 = window4.getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView2, "window.decorView");
            // Only SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN is kept, so the status-bar icons keep their
            // default light color.
            decorView2.setSystemUiVisibility(1024);
        }
    }

    @Override
    @NotNull
    public BaseFragment createContentFragment() {
        NewsDetailFragment.Companion companion = NewsDetailFragment.Companion;
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        Bundle extras = intent.getExtras();
        // With no extras Bundle, or with a Bundle lacking "news", the model is null, so
        // newInstance can receive null. A missing "story" flag becomes false.
        NewsModel model = extras != null ? (NewsModel) extras.getParcelable("news") : null;
        Intent intent2 = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent2, "intent");
        Bundle extras2 = intent2.getExtras();
        return companion.newInstance(model, extras2 != null ? extras2.getBoolean("story", false) : false);
    }

    @Override
    public void onCreate(Bundle bundle) {
		// Tracing starts before super.onCreate so that the superclass's creation work falls inside
		// the span closed on the next line.
		NBSTraceEngine.startTracing(NewsDetailActivity.class.getName());
        super.onCreate(bundle);
		NBSAppInstrumentation.activityCreateEndIns();
    }

	@Override
	public boolean onKeyDown(int i, KeyEvent keyEvent) {
		// The key press is reported first; the superclass then handles it, and its result is
		// returned unchanged.
		NBSActionInstrumentation.onKeyDownAction(i, NewsDetailActivity.class.getName());
		return super.onKeyDown(i, keyEvent);
	}
	
	@Override
	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(NewsDetailActivity.class.getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}
	
	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(NewsDetailActivity.class.getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}
	
	@Override
	public void onStart() {
		// The start is reported before super.onStart, and onStop likewise reports the stop before
		// calling the superclass, with no end marker.
		NBSApplicationStateMonitor.getInstance().activityStarted(NewsDetailActivity.class.getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}
	
	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(NewsDetailActivity.class.getName());
		super.onStop();
	}
	
	@Override
	public boolean isNavigationEnabled() {
        return true;
    }

    /**
     * Call this after the content view is replaced; otherwise findCachedView keeps returning Views
     * from the old hierarchy.
     */
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the View for id i and calls findViewById only on a cache miss. A null result is
     * stored too, but get cannot tell it apart from a missing key, so an id absent from the layout
     * is searched again on every call.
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
