package com.ixdevex.uplive.activereward;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.common.APIConfigs;

/**
 * The bean-level activity's reward page (a web page of the activity service), shown as the
 * reward tab of the home's dynamic page and by ActivityBeanRewardActivity.
 */
public final class ActivityBeanRewardFragment extends BaseUpFragment {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public ActivityBeanRewardFragment newInstance() {
            return new ActivityBeanRewardFragment();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(APIConfigs.beanLevelKgUrl());
        return webView;
    }
}
