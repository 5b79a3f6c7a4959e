/*
 * Downloads the URL on TaskExecutor's thread, decodes it, and posts the outcome to the main
 * looper, so the callback may touch views.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;

/** Loads a picture (a push's avatar or image) off the main thread; the callback hears on the main thread. */
public final class BitmapLoader {

    public interface Callback {
        void onSuccess(Bitmap bitmap);

        void onFailure();
    }

    private BitmapLoader() {
    }

    public static void load(Context context, String url, Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        TaskExecutor.execute(() -> {
            Bitmap bitmap = null;
            // A failure to open or read the stream is logged and ends in onFailure; decodeStream
            // also returns null for data it can't decode.
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Logger.error("picture not loaded " + url);
            }
            // Copied into an effectively final local so the posted lambda can capture it.
            final Bitmap loaded = bitmap;
            main.post(() -> {
                if (loaded != null) {
                    callback.onSuccess(loaded);
                } else {
                    callback.onFailure();
                }
            });
        });
    }
}
