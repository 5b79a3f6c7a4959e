package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;

/**
 * The presenter of the nearby rooms list (list type 4). A location permission granted loads it
 * again; it pauses while hidden.
 */
public class NearbyLiveListManager extends LiveListPresenter {

    public NearbyLiveListManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
    }

    @Override
    protected RefreshableListController createController(LayoutInflater inflater, ViewGroup container) {
        return new NearbyLiveListAdapter(this, inflater, container, listState);
    }

    @Override
    public NearbyLiveListAdapter getListAdapter() {
        return (NearbyLiveListAdapter) getDataController();
    }

    public void onPermissionChanged() {
        refresh();
    }

    @Override
    public void onShow() {
        onVisible();
    }

    public void onHidden() {
        pause();
    }
}
