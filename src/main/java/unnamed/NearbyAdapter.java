package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * The view side of the nearby tab: the rooms near the viewer, the nearest first. It loads when
 * its page comes on screen without rooms, or when asked to.
 */
public class NearbyAdapter extends LiveLabelListFragment {

    private boolean pageVisible;

    public NearbyAdapter(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container, RequestContext listState) {
        super(presenter, inflater, container, 2, "e_explore_nearby_click", listState);
    }

    /** Loads the rooms nearby again. */
    public void refreshData() {
        presenter.sendEmptyMessage(102);
    }

    /** The viewer's location or country changed. */
    public void reloadNearby() {
        refreshData();
    }

    /** Loads when forced, or when nothing is listed yet. */
    public void refreshNearby(boolean force) {
        if (force || !hasRooms()) {
            refreshData();
        }
    }

    @Override
    public void setPageVisible(boolean visible) {
        super.setPageVisible(visible);
        pageVisible = visible;
        if (visible) {
            refreshNearby(false);
        }
    }

    public boolean isPageVisible() {
        return pageVisible;
    }

    public void refreshList() {
        refreshItems();
    }
}
