/*
 * Hosts the screen for adding Facebook friends as one fragment inside the generic container
 * activity; the base class calls createFragment only when no fragment is already stored under its
 * tag. Activity results are passed to the shared ActivityResultHandler, and the same handler is
 * asked to release this activity in onDestroy. Lifecycle and key callbacks wrap their super calls
 * with NBS instrumentation begin and end calls. A lazily built map caches views looked up by id.
 */
package com.ixdevex.uplive.addfriends.facebook;

import android.content.Intent;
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

import unnamed.ActivityResultHandler;
import unnamed.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * AddFriendsFacebookActivity
 *
 * @description AddFriendsFacebookActivity 用来添加Facebook好友
 */
@NBSInstrumented
public final class AddFriendsFacebookActivity extends BaseSimpleActivity<AddFriendsFacebookFragment> {
    /**
     * Created on the first cached lookup. Keys are boxed view ids, and values can be null when
     * findViewById found nothing.
     */
    private HashMap _$_findViewCache;
    public NBSTraceUnit _nbs_trace;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after super so the fragments see the result first. Handler exceptions are logged
        // and swallowed, so a failing handler cannot crash result delivery.
        try {
            ActivityResultHandler.getInstance().onActivityResult(this, requestCode, resultCode, data);
        } catch (Exception e) {
            Logger.error(e);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the forwarding in onActivityResult and runs after super.onDestroy has
        // finished.
        ActivityResultHandler.getInstance().release(this);
    }

    @NotNull
    @Override
    public AddFriendsFacebookFragment createFragment() {
        // Called only from BaseSimpleActivity.initFragment when the fragment manager has nothing
        // under its tag, so after recreation the restored fragment is reused instead.
        return new AddFriendsFacebookFragment();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the container layout and fragment setup done in
        // BaseSimpleActivity.onCreate fall inside the traced span.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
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

    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        // A missing entry and a stored null both lead to a fresh findViewById, so an id with no
        // view is looked up again on every call.
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }
}
