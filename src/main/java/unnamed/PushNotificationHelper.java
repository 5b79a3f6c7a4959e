/*
 * Sets the expanded style of a push notification on a PushNotificationBuilder through the shared
 * INSTANCE. Chat, gift and order pushes get the whole text; custom, backpack and dynamic pushes
 * get the large picture when one is ready, else the whole text. The context, intent and avatar
 * arguments are not read. Each method only sets a style, so it must run before the builder's
 * show().
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.model.json.IMPushModel;

/**
 * Gives a push notification its look before it shows: the whole text of a chat or a message, or
 * the picture of a push that has one.
 */
public final class PushNotificationHelper {
    public static final PushNotificationHelper INSTANCE = new PushNotificationHelper();

    private PushNotificationHelper() {
    }

    /**
     * The group name becomes the expanded title and the body its full text.
     */
    public void showGroupChat(Context context, PushNotificationBuilder builder, String groupName, String body, Intent intent) {
        bigText(builder, groupName, body);
    }

    public void showUserChatWithAvatar(Context context, PushNotificationBuilder builder, UserInfo userInfo, IMPushModel imPushModel,
                                       Bitmap avatar, Intent intent) {
        // Uses the sender's name as the title; the avatar bitmap is not put on the notification
        // here.
        bigText(builder, userInfo.getUserName(), imPushModel.body);
    }

    public void showUserChat(Context context, PushNotificationBuilder builder, UserInfo userInfo, IMPushModel imPushModel, Intent intent) {
        bigText(builder, userInfo.getUserName(), imPushModel.body);
    }

    public void applyCustomStyle(PushNotificationBuilder builder, Context context, PushNotification notification, Intent intent) {
        pictureOrText(builder, notification);
    }

    public void applyGiftStyle(PushNotificationBuilder builder, Context context, PushNotification notification, Intent intent) {
        bigText(builder, notification.title, notification.content);
    }

    public void applyOrderStyle(PushNotificationBuilder builder, Context context, PushNotification notification) {
        bigText(builder, notification.title, notification.content);
    }

    public void applyBackpackStyle(PushNotificationBuilder builder, Context context, PushNotification notification, Intent intent) {
        pictureOrText(builder, notification);
    }

    public void applyDynamicStyle(PushNotificationBuilder builder, Context context, PushNotification notification, Intent intent) {
        pictureOrText(builder, notification);
    }

    /** The app config's answer; it names no recommended host, so nothing is shown from it. */
    public void showRecommend(Context context, ConfigResult result) {
        // Only logs the config's code, or null when there is no result.
        Logger.d("PushNotificationHelper", "recommendation answer " + (result == null ? null : result.getCode()));
    }

    private void bigText(PushNotificationBuilder builder, String title, String text) {
        // The expanded view shows the title and the whole text; the collapsed view keeps the
        // builder's own title and content.
        builder.builder.setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(text));
    }

    /** The loaded picture large when the push asks for it, else the whole text. */
    private void pictureOrText(PushNotificationBuilder builder, PushNotification notification) {
        // All three must hold: with bigImgPush true but a null largeIcon, for example after a
        // failed load, the text style is used; imageLoaded defaults to true.
        if (notification.bigImgPush && notification.imageLoaded && notification.largeIcon != null) {
            // The push's content appears as the summary line under the picture.
            builder.builder.setStyle(new NotificationCompat.BigPictureStyle().setBigContentTitle(notification.title)
                    .setSummaryText(notification.content).bigPicture(notification.largeIcon));
        } else {
            bigText(builder, notification.title, notification.content);
        }
    }
}
