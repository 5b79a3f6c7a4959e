package com.ixdevex.uplive.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.live.base.ClientNotInstalledException;

import unnamed.ShareCallback;
import unnamed.ShareRequest;

/**
 * Shares to the apps of the share channels (WeChat, QQ, Facebook, WhatsApp, ...): a channel is
 * there when its app is installed; a share hands the text and link to that app, and the app's
 * answer (back in the sharing screen's onActivityResult) tells the request's callback how it ended.
 */
public final class PPThirdUtils {

    /** The request code of a share's answer. */
    public static final int SHARE_REQUEST_CODE = 0x5E1A;

    /** False once the QQ client failed to answer (QQ and QZone shares are refused then). */
    public static boolean isQqSupported = true;

    private static ShareRequest pending;

    private static final PPThirdUtils INSTANCE = new PPThirdUtils();

    private PPThirdUtils() {
    }

    public static PPThirdUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Asks the Facebook sign-in for the permissions. No sign-in service is reachable here (see the
     * com.facebook stand-ins), so the request ends in the callback's onError.
     */
    public void requestFacebookPermissions(Activity activity, unnamed.FacebookAuth.Callback callback, String... permissions) {
        callback.onError(new com.facebook.FacebookException("Facebook sign-in is not available"));
    }

    /** The app that shares to the channel (null: the system's own share, always there). */
    static String packageOf(PP_SHARE_CHANNEL channel) {
        switch (channel) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            case SINA:
                return "com.sina.weibo";
            case FACEBOOK:
                return "com.facebook.katana";
            case TWITTER:
                return "com.twitter.android";
            case MESSENGER:
                return "com.facebook.orca";
            case WHATSAPP:
                return "com.whatsapp";
            case INS:
                return "com.instagram.android";
            case LINE:
                return "jp.naver.line.android";
            case KAKAO:
                return "com.kakao.talk";
            case GOOGLE_PLUS:
                return "com.google.android.apps.plus";
            default:
                return null;
        }
    }

    public static boolean isInstalled(Context context, PP_SHARE_CHANNEL channel) {
        String packageName = packageOf(channel);
        if (packageName == null) {
            return true;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppInstalled(Context context, PP_SHARE_CHANNEL channel) {
        return isInstalled(context, channel);
    }

    public static boolean isChannelInstalled(Context context, PP_SHARE_CHANNEL channel) {
        return isInstalled(context, channel);
    }

    public static ShareRequest createShareRequest(Activity activity, PP_SHARE_CHANNEL channel) {
        return new ShareRequest(activity, channel);
    }

    /**
     * Hands the request to its channel's app. A missing app fails the request at once (with a
     * ClientNotInstalledException); otherwise the callback hears the app's answer.
     */
    public static void share(ShareRequest request, boolean showFailDialog, String extra) {
        ShareCallback callback = request.getCallback();
        Activity activity = request.getActivity();
        PP_SHARE_CHANNEL channel = request.getChannel();
        if (activity == null || !isInstalled(activity, channel)) {
            if (callback != null) {
                callback.onError(channel, new ClientNotInstalledException(String.valueOf(channel)));
            }
            return;
        }
        StringBuilder text = new StringBuilder(TextUtils.isEmpty(request.getContent()) ? "" : request.getContent());
        if (!TextUtils.isEmpty(request.getUrl())) {
            text.append(text.length() > 0 ? " " : "").append(request.getUrl());
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, request.getTitle())
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        String packageName = packageOf(channel);
        if (packageName != null) {
            intent.setPackage(packageName);
        } else {
            intent = Intent.createChooser(intent, request.getTitle());
        }
        try {
            pending = request;
            activity.startActivityForResult(intent, SHARE_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            pending = null;
            if (callback != null) {
                callback.onError(channel, new ClientNotInstalledException(String.valueOf(channel)));
            }
        }
    }

    /** The sharing screen's activity result: a share's answer reaches its callback. */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != SHARE_REQUEST_CODE || pending == null) {
            return;
        }
        ShareRequest request = pending;
        pending = null;
        ShareCallback callback = request.getCallback();
        if (callback == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            callback.onComplete(request.getChannel());
        } else {
            callback.onCancel(request.getChannel());
        }
    }

    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        onActivityResult(activity, requestCode, resultCode, data);
    }

    /** The screen that shared is gone: its share no longer has anyone to tell. */
    public static void onDestroy(Activity activity) {
        if (pending != null && pending.getActivity() == activity) {
            pending = null;
        }
    }
}
