package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseActivity;
import com.ixdevex.base.BaseFragment;

/**
 * The presenter of a live room page (watching or hosting) as the screen that shows the page
 * reaches it: its screen (pageView), the page's controls (liveController: the player and the back
 * key, set once the page's view is built) and the page's own id.
 */
public abstract class LiveManager extends BaseCardView {

    private static long nextId = 1;

    /** The room's screen. */
    public BaseActivity pageView;
    /** The page's player and back key (null until the page's view is built). */
    public LiveController liveController;
    private final long managerId = nextId();

    public LiveManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        this.pageView = getActivity();
    }

    public LiveManager(BaseActivity activity) {
        super(activity);
        this.pageView = activity;
    }

    private static synchronized long nextId() {
        return nextId++;
    }

    /** This page's own id (each room page has one; events of a page name it as their source). */
    public long getUserId() {
        return managerId;
    }
}
