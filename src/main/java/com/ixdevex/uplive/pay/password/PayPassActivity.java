/*
 * Supplies a new PayPassFragment through createFragment using the fragment's shared static
 * factory, and wraps lifecycle and key callbacks with NBS instrumentation calls placed around the
 * super calls. It also keeps a lazily created map from view id to the view found by findViewById,
 * so each id is looked up once until the map is cleared.
 */
package com.ixdevex.uplive.pay.password;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

@NBSInstrumented
public final class PayPassActivity extends BaseSimpleActivity<PayPassFragment> {

    @NotNull
    @Override
    public PayPassFragment createFragment() {
        // Every call builds a fresh fragment through the one static factory, so no fragment
        // instance is reused across calls.
        return PayPassFragment.factory.create();
    }
    public NBSTraceUnit _nbs_trace;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and activityCreateEndIns runs after it, so the base
        // class's own create work falls inside the traced span.
        NBSTraceEngine.startTracing(PayPassActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, PayPassActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PayPassActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PayPassActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The started report goes to the state monitor before super.onStart, and onStop likewise
        // reports stopped before super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(PayPassActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PayPassActivity.class.getName());
        super.onStop();
    }

	// Views already looked up, keyed by view id
	private HashMap _$_findViewCache;

    /**
     * Empties the map but keeps it; if no lookup has happened yet the map is null and this does
     * nothing.
     */
    public void clearViewCache() {
		if (this._$_findViewCache != null) {
			this._$_findViewCache.clear();
		}

    }

    /**
     * On a miss the map is created if needed, findViewById runs and its result is stored, even
     * when null; a stored null reads as a miss, so an id not found is looked up again on each
     * call. For example, the first call with id 7 searches and stores the view, and the second
     * returns it without a search.
     */
    public View getCachedView(int viewId) {
		if (this._$_findViewCache == null) {
			this._$_findViewCache = new HashMap();
		}

		View view = (View)this._$_findViewCache.get(Integer.valueOf(viewId));
		if (view == null) {
			view = this.findViewById(viewId);
			this._$_findViewCache.put(Integer.valueOf(viewId), view);
		}

		return view;
    }
}
