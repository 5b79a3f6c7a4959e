/*
 * Stand-in for the attribution SDK's entry point (com.adjust.sdk). The real SDK reports opened
 * links and push tokens to its service; this one only keeps what it is given, in memory.
 */
package com.adjust.sdk;

import android.content.Context;
import android.net.Uri;

public final class Adjust {
    private static Uri lastOpenedUrl;
    private static String pushToken;

    private Adjust() {
    }

    /** Keeps the link the app was opened with; a null link (a plain start) is not recorded. */
    public static synchronized void appWillOpenUrl(Uri url) {
        if (url != null) {
            lastOpenedUrl = url;
        }
    }

    public static synchronized void setPushToken(String token, Context context) {
        pushToken = token;
    }
}
