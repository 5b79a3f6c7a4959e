/*
 * Runs the screen for watching a live room. The static openRoom methods first check whether a live
 * show is already running, then build a LiveListModel from the room and host ids and pass it to
 * AppNavigator. onCreate inflates the layout and builds a LiveRoomController on its container, and
 * finish, destroy, state saving and configuration changes are forwarded to that controller. When
 * the activity stops and isAppForeground() is false, it posts a local push that reopens the same
 * room. Back presses, results for permission request 200 and errors from entering a room become
 * events or dialogs.
 */
package com.ixdevex.uplive.live.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixdevex.uplive.chat.chat.ChatActivity;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.live.base.BaseLiveActivity;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.proto.RoomNormalInto;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import unnamed.LiveRoomController;
import unnamed.AppNavigator;
import unnamed.LiveUtils;
import unnamed.Analytics;
import unnamed.ScreenUtils;
import unnamed.ErrorEvent2;
import unnamed.PermissionGrantedEvent;
import unnamed.PermissionDeniedEvent;
import unnamed.ForegroundPushPayload;
import unnamed.PushNotification;
import unnamed.UplivePushListener;
import unnamed.ToastUtil;
import unnamed.PushDialogEvent;
import unnamed.Logger;
import unnamed.RoomEvent;
import unnamed.MemoryCleaner;
import unnamed.AppState;
import io.reactivex.Observable;
import unnamed.EventDispatcher;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import unnamed.AlertDialogBuilder;
import unnamed.StringFormatter;
import unnamed.IntentHandler;

/**
 * 直播间
 */
@NBSInstrumented
public class LiveWatchActivity extends BaseLiveActivity{

    public static long liveEnterTime = 0;

    public NBSTraceUnit traceUnit;

    private String logTag = "LiveWatchActivityTAG";

    /**
     * Created in onCreate from the clContainer view and the saved-state bundle. Every other
     * callback null-checks it before forwarding to it.
     */
    private LiveRoomController liveRoomController;

    /**
     * If a live show is already running, this only shows a toast and returns without navigating.
     * Both ids go through Long.parseLong, so a null or non-numeric string throws
     * NumberFormatException. For example, roomId "123" and hostId "456" give a model with roomId
     * 123 and uid 456.
     */
    public static void openRoom(Context act, String roomId, String hostId) {

        if (LiveUtils.isLiveShowRunning()) {
            Toast toast = ToastUtil.makeText(act, R.string.is_living_hint, Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }

        LiveListModel liveListModel = new LiveListModel();
        liveListModel.setRoomId(Long.parseLong(roomId));
        liveListModel.setUid(Long.parseLong(hostId));

        AppNavigator.openLiveWatch(act, liveListModel);
    }



    /**
     * Same guard and id parsing as openRoom. It also stores userRoomHisId on the model before
     * navigating.
     */
    public static void openRoomWithHistory(Context act, String roomId, String hostId, long userRoomHisId) {

        if (LiveUtils.isLiveShowRunning()) {
            Toast toast = ToastUtil.makeText(act, R.string.is_living_hint, Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }

        LiveListModel liveListModel = new LiveListModel();
        liveListModel.setRoomId(Long.parseLong(roomId));
        liveListModel.setUid(Long.parseLong(hostId));
        liveListModel.setUserRoomHisId(userRoomHisId);

        AppNavigator.openLiveWatch(act, liveListModel);
    }


    @Override
    public void onSessionReset() {
    }

    /**
     * The controller's onFinish runs inside a try block. If it throws, the error is only logged,
     * and ScreenUtils.reset and super.finish still run, so the activity still closes.
     */
    @Override
    public void finish() {
        try {
            if (liveRoomController != null) {
                liveRoomController.onFinish();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        ScreenUtils.reset();
        super.finish();
    }


    /**
     * Order matters here. The controller is built after setContentView, because
     * findViewById(R.id.clContainer) returns null before the layout is set. The same
     * savedInstanceState is handed to the controller so it can restore what it wrote in
     * onSaveInstanceState.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        ScreenUtils.reset();
        LiveUtils.lastShareTime = System.currentTimeMillis();
        setContentView(R.layout.live_watch);


        liveRoomController = new LiveRoomController((ConstraintLayout) findViewById(R.id.clContainer), this, savedInstanceState);

        // The enter_liveroom analytics call runs on an IO-scheduler thread, so it does not block
        // onCreate. The emitter is never used.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) {
                Analytics.logEvent("enter_liveroom");
            }
        }).subscribeOn(Schedulers.io())
                .subscribe();

        // The screen stays on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//调用addFlags()函数即可
        Logger.debug(logTag, "onCreate this = " + this + " ,flag = " + (getIntent() == null ? 0 : getIntent().getFlags()));
        if (savedInstanceState != null) {
            Logger.debug(logTag, "onCreate onRestoreInstanceState " + savedInstanceState.getString("test"));
        }
        Analytics.onAdjustEvent("bm0sav");
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
       NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
       return super.onKeyDown(keyCode, event);
    }

    /**
     * super.onDestroy runs first. The shared AppState.currentLiveRoom reference is then cleared.
     * MemoryCleaner runs only on API level 21 or higher, and the controller is torn down last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(logTag, "onDestroy this = " + this);
        AppState.currentLiveRoom = null;
        if (Build.VERSION.SDK_INT >= 21) {
            MemoryCleaner.clean();
        }
        if (liveRoomController != null) {
            liveRoomController.onDestroy();
        }
    }



    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }


    /**
     * The controller writes its entries after super.onSaveInstanceState. Its data ends up in the
     * same bundle that onCreate later passes back to the controller's constructor.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (liveRoomController != null) {
            liveRoomController.onSaveInstanceState(outState);
        }
    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            Logger.debug("SaveInstanceState", "onRestoreInstanceState " + savedInstanceState.getString("test"));
        }
    }


    /**
     * This is where the reopen push is sent. The method returns early when isAppForeground() is
     * true. It also returns when there is no model or the room id is 0, since there is no room to
     * reopen.
     */
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();

        if (isAppForeground()) {
            return;
        }
        LiveListModel liveListModel = null;
        if (liveRoomController != null) {
            liveListModel = liveRoomController.getLiveListModel();
        }

        Logger.debug(logTag, "watch activity onstop liveListModel = " + liveListModel);
        if (liveListModel == null || liveListModel.getRoomIdlongValue() == 0) {
            return;
        }
        // The position on the model is set to -1 before the uid and room id are read into the
        // reopen intent.
        liveListModel.setPosition(-1);

        PushNotification pushNotification = new PushNotification();
        pushNotification.title = StringFormatter.format(getString(R.string.live_push_title), liveListModel.getUsername());
        pushNotification.content = getString(R.string.live_push_content);
        pushNotification.sound = false;
        pushNotification.imageUrl = liveListModel.getAvatar();
        pushNotification.bigImgPush = true;
        // The push is sent through the app context only when AppNavigator returns a non-null
        // intent. Without an intent there is nothing to open on tap.
        pushNotification.intent = AppNavigator.buildJumpLiveWatchIntent(this, liveListModel.getUid(), liveListModel.getRoomId());
        if (pushNotification.intent != null) {
            UplivePushListener.sendPush(AppState.appContext, pushNotification);
        }

    }

    /**
     * The back press is acted on only while the player is not playing. super.onBackPressed is
     * never called, so a press during playback does nothing. Otherwise a RoomEvent(0) is posted,
     * and the live controller gets onBackPressed(true). Any exception from the holder chain is
     * printed and swallowed.
     */
    @Override
    public void onBackPressed() {
        try {
            if (!isPlayerPlaying()) {
                EventDispatcher.post(new RoomEvent(0));
                if (liveRoomController != null) {
                    liveRoomController.getLiveHolder().getLiveManager().liveController.onBackPressed(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @Instrumented
    public void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        IntentHandler.instance.handle(intent);
    }

    /**
     * Only request code 200 is handled here; other codes only reach super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            // A single result other than PERMISSION_GRANTED marks the whole request as denied. An
            // empty grantResults array counts as denied.
            boolean hasGranted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    hasGranted = false;
                }
            }
            if (hasGranted) {
                EventDispatcher.post(new PermissionGrantedEvent());
            } else {
                // Both the explanation dialog and PermissionDeniedEvent are skipped while the
                // activity is finishing, so a closing screen posts no denial event.
                if (!isFinishing()) {
                    new AlertDialogBuilder(this)
                            .showMessage(StringFormatter.format(getString(R.string.permission), getString(R.string.app_name)));
                    EventDispatcher.post(new PermissionDeniedEvent());
                }
            }
        }
    }

    /**
     * The method walks controller, then live holder, then live manager, then live controller, then
     * player. It returns false when the controller, the live controller or the player is null. The
     * holder and manager in between are not null-checked.
     */
    public boolean isPlayerPlaying() {
        if (liveRoomController != null) {
            if (liveRoomController.getLiveHolder().getLiveManager().liveController != null && liveRoomController.getLiveHolder().getLiveManager().liveController.player != null) {
                return liveRoomController.getLiveHolder().getLiveManager().liveController.player.isPlaying();
            }
        }
        return false;
    }


    /**
     * Push dialogs and foreground pushes are shown only while isActive() is true. A null event is
     * ignored.
     */
    @Override
    public void showPushDialog(PushDialogEvent event) {

        if (event != null && isActive()) {
            displayPushDialog(event);
        }
    }

    @Override
    public void showPushDialog(ForegroundPushPayload foregroundPushPayload) {
        if (foregroundPushPayload != null) {
            if (isActive()) {
                displayForegroundPush(foregroundPushPayload);
            }
        }
    }

    /**
     * Only errors whose request is a RoomNormalInto.Request get the account-frozen dialog. All
     * other errors go to the base implementation. The first button closes the room. The second
     * button opens a chat and then closes the room.
     */
    @Override
    public AlertDialog createDialog(ErrorEvent2 errorEvent) {

        if (errorEvent.getRequest() != null && errorEvent.getRequest() instanceof RoomNormalInto.Request) {
            AlertDialog alertDialog = new AlertDialogBuilder(this)
                    .createConfirmDialog(getString(R.string.account_frozen), getString(R.string.account_frozen_message), getString(R.string.know), getString(R.string.vip_service), new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            dialog.dismiss();
                            LiveWatchActivity.this.finish();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            dialog.dismiss();

                            // This builds the chat peer that ChatActivity receives under
                            // KEY_USER_INFO. All of its fields are fixed values, apart from the
                            // localized user name.
                            UserInfo userInfo = new UserInfo();
                            userInfo.setAvatar("res:///2131625501");
                            userInfo.setUserName(getString(R.string.up_customerservice));
                            userInfo.setUid(10005L);
                            userInfo.setGender(0);
                            userInfo.setGrade(0);

                            Bundle bundle = new Bundle();
                            bundle.putParcelable("KEY_USER_INFO", userInfo);
                            AppNavigator.startActivityWithBundle(LiveWatchActivity.this, ChatActivity.class, bundle);

                            LiveWatchActivity.this.finish();
                        }
                    });

            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });

            // Because the dialog is not cancelable, back and outside taps cannot dismiss it. Only
            // its two buttons close it, and both of them finish the activity.
            alertDialog.setCancelable(false);
            if (!alertDialog.isShowing()) {
                alertDialog.show();

                VdsAgent.showDialog(alertDialog);

            }
            return alertDialog;
        }
        return super.createDialog(errorEvent);
    }

    /**
     * The controller is told about the new configuration after the base class has handled it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (liveRoomController != null) {
            liveRoomController.onConfigurationChanged(newConfig);
        }
    }
}
