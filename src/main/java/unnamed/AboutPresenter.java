package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;

/**
 * The about screen ({@link CacheSettingsPage}): version, policies, the cache and its clearing, the
 * log upload and the update check. The page does its own work; the presenter gives it the screen's
 * loading and dialogs.
 */
public class AboutPresenter extends FragmentPresenter2 {

    private final CacheSettingsPage page;

    public AboutPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        page = new CacheSettingsPage(this, inflater, container);
        setDataController(page);
    }

    @Override
    public BaseDataController getPage() {
        return page;
    }
}
