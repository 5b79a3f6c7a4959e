/*
 * Acts as a pass-through screen for taps on push notifications. onCreate reads a payload string
 * from the launching intent and checks it with isPushValid. A valid payload is forwarded to the
 * push listener; an invalid one instead opens SplashActivity as a launcher-style start. The
 * activity then finishes itself in every case. isPushValid depends on login state, the stored user
 * id and premium status from UserPrefs, while the lifecycle overrides only wrap the base calls
 * with NetworkBench tracing hooks.
 */
package com.ixdevex.uplive.push;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.ixdevex.pppush.PP_PUSH_TYPE;
import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.init.splash.SplashActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.HashMap;
import java.util.Objects;

import unnamed.Logger;
import unnamed.PushJson;
import unnamed.UplivePushListener;
import unnamed.UserPrefs;

/**
 * 推送点击的中转页：有效的推送交给推送处理，否则打开启动页
 */
@NBSInstrumented
public final class IntentTransferActivity extends BaseUpActivity {
    /**
     * Created lazily by findCachedViewById and emptied by clearFindViewByIdCache, so it stays null
     * until the first cached lookup.
     */
    private HashMap viewCache;
    public NBSTraceUnit traceUnit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(IntentTransferActivity.class.getName());
        super.onCreate(savedInstanceState);
        //读取推送消息数据
        String data = getIntent().getStringExtra("getuiData");
        // The getuiData extra wins; hmsData is read only when getuiData is missing or empty.
        if (TextUtils.isEmpty(data)) {
            data = getIntent().getStringExtra("hmsData");
        }
        // With no payload in either extra nothing is started, and the activity simply finishes
        // below.
        if (!TextUtils.isEmpty(data)) {
            Logger.debug("push", "在" + IntentTransferActivity.class.getSimpleName() + " onCreate 发现push消息 data = " + data);
            if (isPushValid(data)) {
                // Hands the raw JSON string to the shared push listener, tagged as GETUI with the
                // trailing flag set to true.
                UplivePushListener.getInstance().onMessageReceived(this, PP_PUSH_TYPE.GETUI, data, true);
            } else {
                // Rejected pushes still bring the app up, through an explicit MAIN/LAUNCHER intent
                // aimed at SplashActivity in this package.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                ComponentName cn = new ComponentName(getPackageName(), SplashActivity.class.getName());
                intent.setComponent(cn);
                startActivity(intent);

            }
        }
        // Finishing unconditionally keeps this screen out of the back stack whether the payload
        // was forwarded, rejected or absent.
        finish();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Returns true only when the user is logged in and the payload has aps.alert. The optional
     * alert.r must equal the current user id string, and alert.t must be in the listed set; any
     * other t passes only for premium users. For example, alert {r: current uid, t: 505} passes,
     * while t 504 passes only when isPremiumUser is true.
     */
    public final boolean isPushValid(String pushData) {
        if (!UserPrefs.isLoggedIn()) { //未登录，丢弃
            return false;
        }
        PushJson json = new PushJson(pushData);
        if (!json.has("aps")) {
            return false;
        }
        PushJson aps = json.getJson("aps");
        if (aps == null) {
            return false;
        }
        PushJson alert = aps.getJson("alert");
        if (alert == null) {
            return false;
        }
        // A payload addressed to another account is dropped; when r is absent the check is skipped
        // and the push counts as meant for the current user.
        if (alert.has("r") && !Objects.equals(alert.getString("r"), UserPrefs.getUserIdString())) {
            Logger.warn("push", "r = " + alert.getString("r") + "与UID" + UserPrefs.getUserIdString() + "不一致! 丢弃");
            return false;
        }
        int t = alert.getInt("t");
        switch (t) {
            case 0:
            case 500:
            case 501:
            case 502:
            case 503:
            case 505:
            case 506:
            case 507:
            case 508:
            case 509:
            case 510:
            case 513:
            case 514:
            case 530:
            case 531:
            case 532:
            case 540:
            case 541:
            case 550:
            case 551:
            case 600:
            case 601:
            case 602:
            case 603: {
                return true;
            }
            default:
                //其他类型取决于用户状态
                return UserPrefs.isPremiumUser();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, IntentTransferActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(IntentTransferActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(IntentTransferActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(IntentTransferActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(IntentTransferActivity.class.getName());
        super.onStop();
    }

    public void clearFindViewByIdCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    //按id缓存查找到的View
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A lookup that found nothing stores null, so get returns null next time and findViewById
        // runs again, meaning misses are never remembered.
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
