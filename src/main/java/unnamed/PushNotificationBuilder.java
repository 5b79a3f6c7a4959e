/*
 * Builds and posts one system notification for a push. Most setters pass straight to the wrapped
 * NotificationCompat builder; the intent and timestamp are held until show(). show() takes a fresh
 * id from a counter shared by every instance, makes sure the channel exists, attaches the tap and
 * delete PendingIntents, reports the timestamp to PushNotificationManager, then posts. Every
 * setter and any style must be applied before show(); each call posts a new notification.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ixdevex.uplive.push.NotificationDeleteReceiver;

/**
 * A system notification of a push: its title, text, time, icons and the screen a tap opens. Each
 * notification shown gets its own id; removing it from the shade tells {@link PushNotificationManager}.
 */
public class PushNotificationBuilder {

    /**
     * Serves as both the channel's id and its user-visible name.
     */
    public static final String CHANNEL_ID = "push";

    /**
     * Shared by every builder and read and advanced only under the class lock in show(); it starts
     * at 1 in each new process.
     */
    private static int nextId = 1;

    public final Context context;
    /**
     * Public so PushNotificationHelper can set a style on it directly.
     */
    public final NotificationCompat.Builder builder;
    private Intent intent;
    private long timestamp;

    protected PushNotificationBuilder(Context context) {
        this.context = context;
        // Auto-cancel removes the notification from the shade once it is tapped.
        this.builder = new NotificationCompat.Builder(context, CHANNEL_ID).setAutoCancel(true);
    }

    public static PushNotificationBuilder create(Context context) {
        return new PushNotificationBuilder(context);
    }

    public PushNotificationBuilder setTitle(String title) {
        builder.setContentTitle(title);
        return this;
    }

    public PushNotificationBuilder setContent(String content) {
        builder.setContentText(content);
        return this;
    }

    /** The time the push was sent (it identifies the notification for the delete report). */
    public PushNotificationBuilder setTimestamp(long timestamp) {
        // Defaults to 0 if never set; it is passed unchanged to the delete extra and to
        // onNotificationShown.
        this.timestamp = timestamp;
        return this;
    }

    public PushNotificationBuilder setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    public PushNotificationBuilder setDefaults(int defaults) {
        builder.setDefaults(defaults);
        return this;
    }

    public PushNotificationBuilder setWhen(long when) {
        builder.setWhen(when);
        return this;
    }

    public PushNotificationBuilder setShowWhen(boolean showWhen) {
        builder.setShowWhen(showWhen);
        return this;
    }

    public PushNotificationBuilder setSmallIcon(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    public PushNotificationBuilder setLargeIcon(Bitmap icon) {
        builder.setLargeIcon(icon);
        return this;
    }

    public PushNotificationBuilder setOngoing(boolean ongoing) {
        builder.setOngoing(ongoing);
        return this;
    }

    public PushNotificationBuilder setPriority(int priority) {
        builder.setPriority(priority);
        return this;
    }

    /** Shows the notification; returns its id. */
    public int show() {
        int id;
        synchronized (PushNotificationBuilder.class) {
            // Also used as the request code of both PendingIntents: the delete intents share one
            // action and component, so with FLAG_UPDATE_CURRENT a shared code would overwrite
            // older notifications' timestamps.
            id = nextId++;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            // Runs on every show; creating a channel that already exists leaves its importance as
            // the user set it.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Android 12 and later require an explicit mutability flag on PendingIntents.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        if (intent != null) {
            // Modifies the caller's intent; a new task is needed because the context may not be an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Without an intent, no content intent is attached.
            builder.setContentIntent(PendingIntent.getActivity(context, id, intent, flags));
        }
        Intent delete = new Intent(context, NotificationDeleteReceiver.class).setAction(NotificationDeleteReceiver.deleteAction)
                .putExtra(NotificationDeleteReceiver.deleteIdKey, timestamp);
        builder.setDeleteIntent(PendingIntent.getBroadcast(context, id, delete, flags));
        // The manager hears of the notification before it is posted.
        PushNotificationManager.getInstance(context).onNotificationShown(timestamp);
        NotificationManagerCompat.from(context).notify(id, builder.build());
        return id;
    }
}
