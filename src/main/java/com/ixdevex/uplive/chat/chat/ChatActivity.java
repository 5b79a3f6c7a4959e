/*
 * Hosts a one-to-one or group chat in a ChatFragment and picks the kind from the launch intent. A
 * KEY_USER_INFO or userId extra means a user chat; otherwise the group is read from KEY_GROUP_INFO
 * and KEY_GROUP_ID. createFragment and getChatType each resolve the user from the intent on their
 * own, so the lookup may run more than once. Back presses go first to the fragment's input panel,
 * and finishing may relaunch the splash screen. The lifecycle overrides wrap the base calls with
 * performance-tracing hooks.
 */
package com.ixdevex.uplive.chat.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.chat.chat.base.ChatBaseActivity;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.gd.UserInfoDao;
import com.ixdevex.uplive.init.splash.SplashActivity;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import unnamed.ActivityHelper;
import unnamed.ActivityMonitor;
import unnamed.DaoManager;
import unnamed.IntentHandler;
import unnamed.KeyboardUtils;
import unnamed.Logger;
import unnamed.UserInfoLoader;
import unnamed.UserPrefs;

@NBSInstrumented
public class ChatActivity extends ChatBaseActivity {
    public ChatFragment fragment;
    public NBSTraceUnit traceUnit;

    /**
     * Prefers the parcelled user. Without it, takes the userId extra (0 when absent) and loads the
     * loader's preset user for that id if there is one, otherwise the single stored row with that
     * uid. Returns null when neither source has a match.
     */
    private UserInfo resolveUserInfo() {
        UserInfo userInfo = getIntent().getParcelableExtra("KEY_USER_INFO");
        if (userInfo == null) {
            Logger.d("push", "userInfo == null");
            long taId = getIntent().getLongExtra("userId", 0);
            userInfo = UserInfoLoader.hasPresetUser(taId)
                    ? UserInfoLoader.getPresetUser(this, taId)
                    : (UserInfo) DaoManager.getDaoSession(this).getUserInfoDao().queryBuilder().where(UserInfoDao.Properties.Uid.eq(taId)).limit(1).unique();
            Logger.d("push", "userInfo = $userInfo");
        }

        return userInfo;
    }

    @Override
    public String getChatType() {
        // Either extra marks a user chat. The chat is tagged customerservice only when the
        // resolved user's name equals the up_customerservice string; every other case falls
        // through to the base type.
        if (getIntent().hasExtra("KEY_USER_INFO")
                || getIntent().hasExtra("userId")) {
            UserInfo userInfo = resolveUserInfo();
            if (userInfo != null && userInfo.getUserName().equals(getString(R.string.up_customerservice))) {
                return "customerservice";
            }
        }

        return super.getChatType();
    }

    @Override
    public int getBackgroundColor() {
        return getResources().getColor(R.color.common_background_dark);
    }

    @Override
    public BaseFragment createFragment() {
        // 用户聊天
        if (getIntent().hasExtra("KEY_USER_INFO")
                || getIntent().hasExtra("userId")) {
            // No message list parameter and an empty from string are passed, so the fragment
            // starts without a parameter.
            fragment = ChatFragment
                    .newUserInstance(resolveUserInfo(), null, "");
        } else {
            // The group id is 0 when the KEY_GROUP_ID extra is missing, and the group info is null
            // when its extra is missing.
            fragment = ChatFragment
                    .newGroupInstance(getIntent().getParcelableExtra("KEY_GROUP_INFO"), null,
                            getIntent().getLongExtra("KEY_GROUP_ID", 0));
        }

        return fragment;

    }

    @Override
    public void finish() {
        // When the youth restriction is off and the soft keyboard is not showing, the splash
        // activity is started with CLEAR_TOP and NEW_TASK before this activity finishes. In every
        // other case finishing only closes the chat.
        if (!UserPrefs.isYouthRestricted()) {
            if (!KeyboardUtils.isShowing(this)) {
                Intent intent = new Intent(this, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back closes the fragment's input panel while it is shown. Before the fragment exists,
        // back goes to the default handling.
        if (fragment != null && fragment.isInputPanelShown()) {
            fragment.handleBackPressed();
            return;
        }
        super.onBackPressed();
    }

    @Override
    @Instrumented
    public void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);

        // The new intent reaches IntentHandler only after the tracking agent and the base class
        // have seen it.
        IntentHandler.INSTANCE.handle(intent);
    }

    @Override
    public void onResume() {
        // The begin and end calls bracket the base resume and the helper and monitor updates, so
        // that work is timed as part of resume.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();

        ActivityHelper.onResume(this);
        ActivityMonitor.getInstance(this).update();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before the base onCreate and is closed right after it returns.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
