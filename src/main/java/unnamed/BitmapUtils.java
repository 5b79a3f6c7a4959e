package unnamed;

import android.graphics.Bitmap;

/** Sizes the pictures of push notifications. */
public final class BitmapUtils {

    /** The side of a notification's large icon, in pixels. */
    public static final int LARGE_ICON_SIZE = 128;

    private BitmapUtils() {
    }

    /** A copy of the bitmap scaled by this factor (at least one pixel each way). */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap toLargeIcon(Bitmap bitmap) {
        return Bitmap.createScaledBitmap(bitmap, LARGE_ICON_SIZE, LARGE_ICON_SIZE, true);
    }
}
