/*
 * Stand-in for the sign-in SDK's deferred app links (com.facebook.applinks). The real SDK asks its
 * service whether an install came from a link; no such service is reachable here, so every fetch
 * reports that there is no deferred link.
 */
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class AppLinkData {
    private Uri targetUri;

    private AppLinkData() {
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    /** Answers later on the main thread, as a fetch would, with null: no deferred link. */
    public static void fetchDeferredAppLinkData(Context context, final CompletionHandler handler) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onDeferredAppLinkDataFetched(null);
            }
        });
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }
}
