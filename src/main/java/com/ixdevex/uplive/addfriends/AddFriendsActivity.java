/*
 * Screen for adding friends that hosts one AddFriendsFragment and keeps a reference to it.
 * Activity results and permission results go to the AddFriendsManager that the fragment exposes.
 * Activity results are also forwarded to the ResultDispatcher singleton, and the activity
 * unregisters from it in onDestroy. The other lifecycle and key overrides only wrap the inherited
 * behavior in NBS tracing calls, and a map built on first use caches views by id.
 */
package com.ixdevex.uplive.addfriends;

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

import unnamed.AddFriendsManager;
import unnamed.Logger;
import unnamed.ResultDispatcher;

/**
 * 添加好友页面
 */
@NBSInstrumented
public final class AddFriendsActivity extends BaseSimpleActivity<AddFriendsFragment> {
    /**
     * Set by createFragment or by the setter and null until then, which is why every use below
     * checks it before reaching the manager.
     */
    private AddFriendsFragment addFriendsFragment;

    public NBSTraceUnit traceUnit;

    @Override
    public AddFriendsFragment createFragment() {
        // Keeps the new fragment so that later result callbacks can reach its manager; a second
        // call replaces the stored reference.
        this.addFriendsFragment = AddFriendsFragment.Companion.newInstance();
        return this.addFriendsFragment;
    }

    public final void setAddFriendsFragment(AddFriendsFragment addFriendsFragment) {
        this.addFriendsFragment = addFriendsFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            // Only the request and result pair 100 and 101 notifies the manager; any other pair
            // goes straight to the dispatcher.
            if (requestCode == 100 && resultCode == 101) {
                AddFriendsFragment addFriendsFragment = this.addFriendsFragment;
                if (addFriendsFragment != null) {
                    AddFriendsManager addFriendsManager = addFriendsFragment.getAddFriendsManager();
                    if (addFriendsManager != null) {
                        addFriendsManager.onAddFriendsResult();
                    }
                }
            }
            // Every result reaches the dispatcher unless the manager call above throws; then the
            // catch logs the exception and the result is not forwarded.
            ResultDispatcher.getInstance().onActivityResult(this, requestCode, resultCode, intent);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and removes this activity from the same dispatcher instance
        // that onActivityResult forwards to.
        ResultDispatcher.getInstance().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.debug("onRequestPermissionsResult grantResults " + grantResults);
        // Only the first entry is checked, and 0 is PackageManager.PERMISSION_GRANTED. An empty
        // array counts as denied, so grantResults {} and {-1} both lead to onPermissionDenied.
        if (grantResults.length <= 0 || grantResults[0] != 0) {
            AddFriendsFragment addFriendsFragment = this.addFriendsFragment;
            if (addFriendsFragment != null) {
                AddFriendsManager addFriendsManager = addFriendsFragment.getAddFriendsManager();
                if (addFriendsManager != null) {
                    addFriendsManager.onPermissionDenied();
                }
            }
            Logger.debug("onRequestPermissionsResult grantResults not PERMISSION_GRANTED");
            return;
        }
        // Reached only when the first result equals 0. If the fragment's view has not been built
        // yet, its manager is still null and gets neither callback.
        AddFriendsFragment addFriendsFragment = this.addFriendsFragment;
        if (addFriendsFragment != null) {
            AddFriendsManager addFriendsManager = addFriendsFragment.getAddFriendsManager();
            if (addFriendsManager != null) {
                addFriendsManager.onPermissionGranted();
            }
        }
        Logger.debug("onRequestPermissionsResult grantResults PERMISSION_GRANTED");
    }

    /**
     * Returns the value of the
     * {@code addFriendsFragment} property.
     */
    public final AddFriendsFragment getAddFriendsFragment() {
        return this.addFriendsFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(AddFriendsActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, AddFriendsActivity.class.getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(AddFriendsActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(AddFriendsActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(AddFriendsActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(AddFriendsActivity.class.getName());
        super.onStop();
    }

    private HashMap viewCache;

    public void clearViewCache() {
        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Works like the reward activity's lookup: the cache is checked first and findViewById runs on
     * a miss. A null result is stored and treated as a miss again on the next call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
