/*
 * Logs every extra of a received broadcast. For the notification_delete_action action carrying a
 * NOTIFICATION_DELETE_ID extra, it also reports that id to PushNotificationManager as deleted.
 */
package com.ixdevex.uplive.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.autoburry.VdsAgent;

import unnamed.Logger;
import unnamed.PushNotificationManager;

public class NotificationDeleteReceiver extends BroadcastReceiver {

    /**
     * Keys the sender must use when building the delete intent; both the action and the id extra
     * must match for onReceive to act.
     */
    public static String deleteIdKey = "NOTIFICATION_DELETE_ID";
    public static String deleteAction = "notification_delete_action";

    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        if (null != intent) {
            if (intent.getExtras() != null) {
                for (String key : intent.getExtras().keySet()) {
                    Logger.log("notification_delete_id,key=" + key + ",value=" + intent.getExtras().get(key));
                }
            }
        }

        if (deleteAction.equals(intent.getAction()) && intent.hasExtra(deleteIdKey)) {
            // The -1 default comes back only if the extra holds no long, since its presence was
            // checked just above.
            long deleteId = intent.getLongExtra(deleteIdKey, -1);
            Logger.log("notification_delete_id,receiver=" + deleteId);
            PushNotificationManager.getInstance(context).onNotificationDeleted(deleteId);
        }
    }
}
