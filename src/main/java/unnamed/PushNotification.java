package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;

/**
 * A notification the app posts (UplivePushListener shows it): its texts, picture, the screen its
 * tap opens (intent) and how it shows.
 */
public class PushNotification {
    public String title;
    public String content;
    /** The screen the notification opens. */
    public Intent intent;
    /** The picture's address (loaded into largeIcon before the notification shows). */
    public String imageUrl;
    public boolean imageLoaded = true;
    /** Ask for the picture's small (80x80) version. */
    public boolean resizeImage;
    /** Show the picture large. */
    public boolean bigImgPush;
    public Bitmap largeIcon;
    public boolean sound = true;
    public boolean ongoing;
    public boolean customStyle;
    public boolean showDialog;
    public boolean showNotification = true;
    /** The kind of push (500 activity, 502 foreground dialog, ...). */
    public int type;
    public long timestamp;
    public long when;
}
