package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/** The view side of a country's page: the country's live rooms. */
public class HotCountryController extends LiveLabelListFragment {

    public HotCountryController(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container, RequestContext listState) {
        super(presenter, inflater, container, 2, "e_explore_hot_country_click", listState);
    }

    /** The country changed: its rooms load again. */
    public void refreshData() {
        presenter.sendEmptyMessage(102);
    }
}
