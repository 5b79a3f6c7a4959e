package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/** The view side of the PK tab: the rooms in a PK now. */
public class PKListDC extends LiveLabelListFragment {

    public PKListDC(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container, RequestContext labelState) {
        super(presenter, inflater, container, 2, "e_explore_pk_click", labelState);
    }

    public void onTabShow() {
        setPageVisible(true);
    }

    public void onTabHide() {
        setPageVisible(false);
    }

    /** Loads the PK rooms again when asked to, or when none is listed. */
    public void refresh(boolean needRefresh) {
        if (needRefresh || !hasRooms()) {
            presenter.sendEmptyMessage(102);
        }
    }
}
