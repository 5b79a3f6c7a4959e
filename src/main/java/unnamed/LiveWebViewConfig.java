package unnamed;

import com.ixdevex.uplive.webview.WebViewModel;

/**
 * How the live room shows a web page in its dialog: the page, whether the viewer can close it,
 * whether it fills the screen, and its size (a share of the screen's height, or its width over
 * an aspect ratio; 0 when not given). A forced dialog is shown as one even when the url asks for
 * no size.
 */
public class LiveWebViewConfig {

    private final WebViewModel webViewModel;
    private String url;
    private boolean canClose;
    private boolean fullScreen;
    private boolean forceDialog;
    private double heightRatio;
    private float aspectRatio;

    public LiveWebViewConfig(WebViewModel webViewModel) {
        this.webViewModel = webViewModel;
        this.url = webViewModel != null ? webViewModel.getUrl() : null;
    }

    public WebViewModel getWebViewModel() {
        return webViewModel;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isCanClose() {
        return canClose;
    }

    public void setCanClose(boolean canClose) {
        this.canClose = canClose;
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
}
