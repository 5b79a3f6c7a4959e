package com.ixdevex.uplive.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

import unnamed.AppNavigator;
import unnamed.DeepLinkRouter;
import unnamed.Logger;

/**
 * Opens, once per start of the home screen, an app link the user copied (for example from a
 * shared profile link), then empties the clipboard so it opens only once.
 */
public final class ClipBoardHandler {
    public static final ClipBoardHandler instance = new ClipBoardHandler();
    private boolean checked;

    private ClipBoardHandler() {
    }

    public void reset() {
        checked = false;
    }

    public void check(Activity activity) {
        if (checked) {
            return;
        }
        checked = true;
        try {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard.getPrimaryClip();
            if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
                return;
            }
            String text = clip.getItemAt(0).getText().toString().trim();
            // The app's own links, as AppNavigator builds them.
            String scheme = Uri.parse(AppNavigator.buildProfileDeepLink(0)).getScheme() + "://";
            if (text.startsWith(scheme)) {
                clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
                DeepLinkRouter.openSchemeLink(activity, Uri.parse(text));
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void release() {
        checked = false;
    }
}
