/*
 * pay() first works out the cache file for the url, then starts a new thread. That thread reuses
 * the file if it exists, or streams the response body into it, and reports the outcome to the
 * callback.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches an animation the room plays (the balloon draw's) into the cache, off the main thread;
 * the callback hears on that thread whether the file is there.
 */
public final class PayHelper {

    /**
     * A single client is shared by every call.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private PayHelper() {
    }

    /** The cached file of the url. */
    public static File cacheFile(Context context, String url) {
        // The file name comes from the url's hashCode in hex, so two urls with equal hash codes
        // share one file.
        return new File(context.getCacheDir(), "anim_" + Integer.toHexString(url.hashCode()));
    }

    public static void pay(Context context, final String url, final PayCallback callback) {
        final File file = cacheFile(context, url);
        new Thread(() -> {
            // An existing file counts as success without any check of its contents.
            boolean ok = file.exists();
            if (!ok) {
                try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                    // A non-success status or a missing body leaves ok false, and no file is
                    // written.
                    if (response.isSuccessful() && response.body() != null) {
                        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            // The loop stops when read returns -1 at the end of the stream.
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                out.write(buffer, 0, n);
                            }
                        }
                        ok = true;
                    }
                } catch (IOException | IllegalArgumentException e) {
                    // IllegalArgumentException covers a url that Request.Builder rejects. Deleting
                    // a partly written file stops a truncated file from being taken as a hit on
                    // the next call.
                    file.delete();
                    Logger.error(e);
                }
            }
            // The callback runs on the worker thread, so any UI work must be posted back to the
            // main thread.
            callback.onResult(ok);
        }).start();
    }
}
