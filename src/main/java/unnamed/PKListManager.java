package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;

/** The presenter of the PK tab (tab id 9): the PK rooms, loaded when the tab becomes visible. */
public class PKListManager extends PkLiveListManager implements VisibleLoadable {

    public PKListManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
    }

    @Override
    protected RefreshableListController createController(LayoutInflater inflater, ViewGroup container) {
        return new PKListDC(this, inflater, container, listState);
    }

    @Override
    public void loadData() {
        refresh();
    }
}
