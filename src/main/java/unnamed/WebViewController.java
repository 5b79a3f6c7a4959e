package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;

import com.cia.lv.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.activereward.model.TaskLevelConfig;
import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.live.model.LiveShareResponse;
import com.ixdevex.uplive.webview.WebViewModel;
import com.ixdevex.uplive.webview.model.ManorModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The web screen's view: a WebView with the screen's toolbar, showing the page of the intent's
 * "webView" model (or of the dialog's {@link WebViewParams}). The page reaches the app through the
 * JS object {@value #BRIDGE_NAME}: {@code appBridge.postMessage(method, json)} hands the call to the
 * presenter (message {@link #MSG_JS_CALL}); the app answers by calling the page's functions.
 */
public class WebViewController extends BaseFragment2 implements WebBridgeView {

    public static final String BRIDGE_NAME = "appBridge";
    public static final int MSG_JS_CALL = 80001;
    /** The file chooser's request code. */
    public static final int REQUEST_FILE = 677;

    private UpToolBar toolBar;
    protected WebView webView;
    private ProgressBar progressBar;
    private View bottomBar;
    private WebViewModel model;
    private WebViewParams params;
    private boolean ready;
    private String receiveKey;
    private View.OnClickListener backClickListener;
    private ValueCallback<Uri[]> fileCallback;
    private volatile String trustedOrigin;
    private volatile String pageOrigin;

    public WebViewController(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        setContentView(R.layout.common_webview, inflater, container);
    }

    /** The JS object of the page. Its calls come on a JS thread and go to the presenter's. */
    public final class JsBridge {
        @JavascriptInterface
        public void postMessage(String method, String json) {
            String trusted = trustedOrigin;
            if (trusted == null || !trusted.equalsIgnoreCase(pageOrigin)) {
                return;
            }
            presenter.sendMessage(presenter.obtainMessage(MSG_JS_CALL, new String[]{method, json}));
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void initViews() {
        model = getActivity().getIntent().getParcelableExtra("webView");
        toolBar = new UpToolBar(rootView, getActivity());
        String title = getActivity() instanceof BaseUpActivity ? ((BaseUpActivity) getActivity()).getTitleText() : "";
        toolBar.setTitleText(title);
        if (model != null && model.isHideTitle()) {
            toolBar.getToolbar().setVisibility(View.GONE);
        }
        toolBar.setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backClickListener != null) {
                    backClickListener.onClick(v);
                } else {
                    getActivity().onBackPressed();
                }
            }
        });
        progressBar = findViewById(R.id.webProgress);
        bottomBar = findViewById(R.id.bottomBar);
        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.addJavascriptInterface(new JsBridge(), BRIDGE_NAME);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pageOrigin = originOf(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                ready = true;
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(toolBar.getTitleView().getText()) && !TextUtils.isEmpty(pageTitle)) {
                    toolBar.setTitleText(pageTitle);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams chooserParams) {
                fileCallback = callback;
                getActivity().startActivityForResult(chooserParams.createIntent(), REQUEST_FILE);
                return true;
            }
        });
        applyParams();
        load(params != null && !TextUtils.isEmpty(params.getUrl()) ? params.getUrl() : model == null ? null : model.getUrl());
    }

    private static String originOf(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getHost();
    }

    private void load(String url) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        ready = false;
        // The page the app loads is the one its bridge trusts; a page it navigates to elsewhere is not.
        trustedOrigin = originOf(url);
        pageOrigin = trustedOrigin;
        progressBar.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    /** The page a dialog shows: with it, the page loads when the view exists (or now). */
    public void setParams(WebViewParams params) {
        if (params == null) {
            return;
        }
        boolean otherPage = this.params == null || !TextUtils.equals(this.params.getUrl(), params.getUrl());
        this.params = params;
        if (webView != null) {
            applyParams();
            if (otherPage) {
                load(params.getUrl());
            }
        }
    }

    private void applyParams() {
        if (params != null && params.isTransparent()) {
            webView.setBackgroundColor(Color.TRANSPARENT);
            rootView.setBackgroundColor(Color.TRANSPARENT);
            toolBar.getToolbar().setVisibility(View.GONE);
        }
    }

    /** The page finished loading. */
    public boolean isReady() {
        return ready;
    }

    public String getUrl() {
        return webView == null ? null : webView.getUrl();
    }

    /**
     * Back inside the page: when the page has an earlier page, it goes there and the back press is
     * taken (true).
     */
    public boolean canGoBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void setBackClickListener(View.OnClickListener listener) {
        this.backClickListener = listener;
    }

    /** The file the page asked for, from the chooser. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE || fileCallback == null) {
            return;
        }
        Uri[] result = null;
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            result = new Uri[]{data.getData()};
        }
        fileCallback.onReceiveValue(result);
        fileCallback = null;
    }

    /** Data from the app for the page goes to the page's receiving function. */
    public void handleJsCall(String data) {
        if (!TextUtils.isEmpty(receiveKey)) {
            callJsRaw(receiveKey, data);
        }
    }

    /** A friend or group the user picked for the page: the page gets its kind, place and data. */
    public void onEvent(ManorModel manorModel) {
        JsonObject json = new JsonObject();
        json.addProperty("type", manorModel.getType() == null ? "" : manorModel.getType().name());
        json.addProperty("position", manorModel.getPosition());
        json.add("data", new Gson().toJsonTree(manorModel.getData()));
        sendJsonToH5(json);
    }

    public void resume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    /** Stops the page and empties the view; the screen closes after it. */
    public void finishWebView() {
        if (webView != null) {
            webView.stopLoading();
            webView.loadUrl("about:blank");
        }
    }

    public void destroy() {
        if (webView != null) {
            webView.removeJavascriptInterface(BRIDGE_NAME);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void callJs(String function, JsonObject data) {
        callJsRaw(function, data == null ? "{}" : data.toString());
    }

    @Override
    public void callJsRaw(String function, String argument) {
        if (webView == null || TextUtils.isEmpty(function)) {
            return;
        }
        webView.evaluateJavascript(function + "(" + argument + ")", null);
    }

    @Override
    public void setReceiveKey(String function) {
        this.receiveKey = function;
    }

    public String getReceiveKey() {
        return receiveKey;
    }

    @Override
    public void sendJsonToH5(JsonObject data) {
        callJs(receiveKey, data);
    }

    /** The page asks to see a mount: the page gets the mount's data back to show it. */
    @Override
    public void previewMount(String mountJson) {
        callJsRaw(receiveKey, mountJson);
    }

    @Override
    public void setBarColor(int color) {
        toolBar.getToolbar().setBackgroundColor(color);
    }

    /**
     * A bar of two tabs under the page: each loads its page and tells the page's callback which tab
     * (0 or 1) was chosen.
     */
    @Override
    public void setBottomBar(final String callback, String backgroundColor, int skin, String iconPath, String iconPath1,
                             final String pagePath, final String pagePath1) {
        bottomBar.setVisibility(View.VISIBLE);
        try {
            bottomBar.setBackgroundColor(Color.parseColor(backgroundColor));
        } catch (Exception e) {
            Logger.error(e);
        }
        TextView tab0 = findViewById(R.id.bottomTab0);
        TextView tab1 = findViewById(R.id.bottomTab1);
        tab0.setOnClickListener(tabClick(callback, 0, pagePath));
        tab1.setOnClickListener(tabClick(callback, 1, pagePath1));
    }

    private View.OnClickListener tabClick(final String callback, final int index, final String page) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load(page);
                JsonObject json = new JsonObject();
                json.addProperty("index", index);
                callJs(callback, json);
            }
        };
    }

    /** The share channels the page offers; the one picked is told to the page's callback. */
    @Override
    public void showShareDialog(Map<PP_SHARE_CHANNEL, Pair<LiveShareResponse, String>> platforms, final String callback) {
        final List<PP_SHARE_CHANNEL> channels = new ArrayList<>(platforms.keySet());
        CharSequence[] names = new CharSequence[channels.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = channels.get(i).name();
        }
        new AlertDialog.Builder(getActivity()).setItems(names, (dialog, which) -> {
            JsonObject json = new JsonObject();
            json.addProperty("success", 1);
            json.addProperty("channel", channels.get(which).name());
            callJs(callback, json);
        }).show();
    }

    /** A task level the page offers goes to the presenter (7006 receive, 7007 buy). */
    @Override
    public void showTaskLevel(int what, TaskLevelConfig config) {
        presenter.sendMessage(presenter.obtainMessage(what, config));
    }

    @Override
    public void openAuthUrl(String url) {
        load(url);
    }

    @Override
    public long getHostUid() {
        return model == null ? 0L : model.getAnchorId();
    }

    /** Guarding an anchor starts on the anchor's profile, which offers it. */
    @Override
    public void openGuard(long uid, long roomId) {
        AppNavigator.openProfileByUid(getActivity(), uid);
    }
}
