package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;

/** The presenter of a country's page: the country label comes with the screen ("language"). */
public class HotCountryPresenter extends HotCountryLiveListPresenter {

    public HotCountryPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container, null);
    }

    @Override
    protected RefreshableListController createController(LayoutInflater inflater, ViewGroup container) {
        return new HotCountryController(this, inflater, container, listState);
    }
}
