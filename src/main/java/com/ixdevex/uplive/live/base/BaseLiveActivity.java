package com.ixdevex.uplive.live.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.cia.lv.R;
import com.ixdevex.uplive.base.BaseUpActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import unnamed.ErrorEvent2;
import unnamed.ForegroundPushPayload;
import unnamed.PushDialogEvent;

/**
 * Base of the live room's screens (watching and hosting). A failed room request reaches the screen
 * as an ErrorEvent2 and is shown as a dialog (createDialog, which a screen may override for its own
 * failures); in-app pushes are shown while the room is in front.
 */
public class BaseLiveActivity extends BaseUpActivity {

    private AlertDialog errorDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorEvent2 event) {
        if (event != null && isActive()) {
            createDialog(event);
        }
    }

    /** Shows the failure's message with an OK button; returns the dialog shown (null if none). */
    public AlertDialog createDialog(ErrorEvent2 event) {
        String message = event.getMessage();
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.net_error);
        }
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
        errorDialog = new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        errorDialog.show();
        return errorDialog;
    }

    /** A hook: the user's session was set up again (after a new login). */
    public void onSessionReset() {
    }

    /** A hook: the account was logged in on another device; the room closes. */
    public void logoutOtherDevices() {
        finish();
    }

    public void displayPushDialog(PushDialogEvent event) {
        showPushEventDialog(event);
    }

    public void showForegroundPushDialog(PushDialogEvent event) {
        showPushEventDialog(event);
    }

    public void displayForegroundPush(ForegroundPushPayload payload) {
        showPushPayloadDialog(payload);
    }

    /** True while one of this app's screens is in front. */
    public boolean isAppForeground() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return isForeground();
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return isForeground();
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (getPackageName().equals(info.processName)) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
