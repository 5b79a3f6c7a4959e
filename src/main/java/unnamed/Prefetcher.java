package unnamed;

import com.cia.lv.R;

/**
 * Checks whether a newer version of the app is offered. This build has no update channel of its
 * own (the store updates it), so the running version is the newest one; a check the user asked
 * for says so.
 */
public class Prefetcher {

    private final UpFragmentPresenter presenter;

    public Prefetcher(UpFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    /** The check at the app's start: the home runs it (message 900003); the user hears nothing unless an update is offered. */
    public void start(boolean manual) {
        presenter.sendEmptyMessage(900003);
    }

    public void checkUpdate(boolean manual) {
        presenter.hideLoading();
        if (manual) {
            presenter.showToast(R.string.newest_version);
        }
    }
}
