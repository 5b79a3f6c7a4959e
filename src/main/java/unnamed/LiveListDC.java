package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/** The web page of a news item; reloading the list reloads the page. */
public class LiveListDC extends WebViewController {

    public LiveListDC(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
    }

    public void reloadList() {
        if (webView != null) {
            webView.reload();
        }
    }
}
