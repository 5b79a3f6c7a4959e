package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;

/** The presenter of the nearby tab (list type 4): the near list, loaded with the viewer's location. */
public class NearbyManager extends LiveListPresenter {

    public NearbyManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
    }

    @Override
    protected RefreshableListController createController(LayoutInflater inflater, ViewGroup container) {
        return new NearbyAdapter(this, inflater, container, listState);
    }

    /** On its own screen (not under the home tabs) the page loads when it first shows. */
    @Override
    public void onResume() {
        super.onResume();
        getListAdapter().refreshNearby(false);
    }

    @Override
    public NearbyAdapter getListAdapter() {
        return (NearbyAdapter) getDataController();
    }
}
