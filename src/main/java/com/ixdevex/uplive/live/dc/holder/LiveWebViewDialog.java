package com.ixdevex.uplive.live.dc.holder;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import unnamed.UpFragmentPresenter;
import unnamed.LiveWebViewConfig;

/**
 * A web page shown over the live room, in a panel at the bottom of the screen: its height is the
 * config's share of the screen's height (or its width over the aspect ratio), the whole screen
 * when neither is given. A reused dialog that already shows the page keeps it as it is.
 */
public class LiveWebViewDialog extends DialogFragment {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public LiveWebViewDialog newInstance(UpFragmentPresenter manager) {
            LiveWebViewDialog dialog = new LiveWebViewDialog();
            dialog.setArguments(new Bundle());
            return dialog;
        }
    }

    private LiveWebViewConfig config;
    private boolean reused;
    private WebView webView;
    private String loadedUrl;

    public LiveWebViewConfig getConfig() {
        return config;
    }

    public void setConfig(LiveWebViewConfig config) {
        this.config = config;
        if (webView != null && !reused) {
            load();
        }
    }

    /** The dialog already shows the config's page (it is not loaded again). */
    public void setReused(boolean reused) {
        this.reused = reused;
    }

    public boolean isReused() {
        return reused;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        FrameLayout root = new FrameLayout(inflater.getContext());
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        load();
        return root;
    }

    private void load() {
        if (config == null || config.getWebViewModel() == null) {
            return;
        }
        String url = config.getWebViewModel().getUrl();
        if (url != null && !url.equals(loadedUrl)) {
            loadedUrl = url;
            webView.loadUrl(url);
        }
    }

    /** The page's url shown (null before it loads). */
    public String getLoadedUrl() {
        return loadedUrl;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        if (config != null && config.getHeightRatio() > 0) {
            height = (int) (metrics.heightPixels * config.getHeightRatio());
        } else if (config != null && config.getAspectRatio() > 0) {
            height = (int) (metrics.widthPixels / config.getAspectRatio());
        }
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        loadedUrl = null;
        super.onDestroyView();
    }
}
