package unnamed;

/** A request's failure on a screen: logged under the request's name, and the screen shows the network error. */
public class RequestErrorCallback implements NetworkCallbacks.ErrorCallback {

    private final UpFragmentPresenter view;
    private final String tag;

    public RequestErrorCallback(UpFragmentPresenter view, String tag) {
        this.view = view;
        this.tag = tag;
    }

    @Override
    public void onError(Object error) {
        Logger.d(tag, "request failed: " + error);
        if (view != null) {
            view.dismissLoading();
            view.showDefaultError();
        }
    }
}
