package com.ixdevex.uplive.model.json;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixdevex.pppush.PP_PUSH_TYPE;
import com.ixdevex.uplive.init.splash.SplashActivity;
import com.ixdevex.uplive.webview.ComWebViewActivity;
import com.ixdevex.uplive.webview.WebViewModel;

/** What a push's dialog or notification opens: its page ("url"), else the app. */
public class PushBehaviourModel {

    private String url;

    /** The screen to open, with the push's type ("t") and channel ("Push_Chi"). */
    public Intent getIntent(Context context, int type, PP_PUSH_TYPE pushType) {
        Intent intent;
        if (!TextUtils.isEmpty(url)) {
            intent = new Intent(context, ComWebViewActivity.class);
            intent.putExtra("webView", new WebViewModel(url));
        } else {
            intent = new Intent(context, SplashActivity.class);
        }
        intent.putExtra("t", type);
        intent.putExtra("Push_Chi", pushType.toString());
        return intent;
    }
}
