package unnamed;

/**
 * The logic part of a screen (loading and sending data) that reports to the screen's presenter
 * with message codes, which the presenter handles in handleMessage.
 */
public class BaseEngine {

    public final UpFragmentPresenter pageView;

    public BaseEngine(UpFragmentPresenter pageView) {
        this.pageView = pageView;
    }

    public void sendMessage(int what) {
        pageView.sendEmptyMessage(what);
    }

    public void sendMessage(int what, Object obj) {
        pageView.sendMessage(pageView.obtainMessage(what, obj));
    }

    public void sendEmptyMessage(int what) {
        pageView.sendEmptyMessage(what);
    }
}
