package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;

/**
 * The dynamic tab's presenter (DynamicFragment): its pages (following, square, rewards); with a
 * post being published it opens on the square.
 */
public class DynamicManager extends FragmentPresenter2 {

    private final DynamicHolder dynamicHolder;

    public DynamicManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container, FeedPublishLocalModel publishing) {
        super(fragment, inflater, container);
        dynamicHolder = new DynamicHolder(this, inflater, container, publishing != null ? 1 : 0);
        setDataController(dynamicHolder);
    }

    public DynamicHolder getDynamicHolder() {
        return dynamicHolder;
    }
}
