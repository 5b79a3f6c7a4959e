package unnamed;

import com.ixdevex.uplive.webview.WebViewModel;

/**
 * How a web page is shown in a dialog over a screen: its page, its size (share of the screen's
 * width and height, or an aspect ratio), whether it is transparent, full screen or closeable, and
 * whether it is the dialog's active page.
 */
public class WebViewParams {

    private final WebViewModel webViewModel;
    private String url;
    private boolean transparent;
    private float widthRatio = 1f;
    private double heightRatio;
    private float aspectRatio;
    private boolean cancelable = true;
    private boolean fullScreen;
    private boolean forceDialog;
    private boolean active;

    public WebViewParams(WebViewModel webViewModel) {
        this.webViewModel = webViewModel;
        this.url = webViewModel == null ? null : webViewModel.getUrl();
    }

    public WebViewModel getWebViewModel() {
        return webViewModel;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
        if (webViewModel != null) {
            webViewModel.setUrl(url);
        }
    }

    public boolean isTransparent() {
        return transparent;
    }

    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
    }

    public float getWidthRatio() {
        return widthRatio;
    }

    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    public double getHeightRatio() {
        return heightRatio;
    }

    public void setHeightRatio(double heightRatio) {
        this.heightRatio = heightRatio;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCanClose(boolean canClose) {
        setCancelable(canClose);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public boolean isForceDialog() {
        return forceDialog;
    }

    public void setForceDialog(boolean forceDialog) {
        this.forceDialog = forceDialog;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** The room dialog's config for these params; a page given a size is shown as a dialog. */
    public LiveWebViewConfig toConfig() {
        LiveWebViewConfig config = new LiveWebViewConfig(webViewModel);
        config.setUrl(url);
        config.setCanClose(cancelable);
        config.setFullScreen(fullScreen);
        config.setHeightRatio(heightRatio);
        config.setAspectRatio(aspectRatio);
        config.setForceDialog(forceDialog || heightRatio > 0 || aspectRatio > 0);
        return config;
    }
}
