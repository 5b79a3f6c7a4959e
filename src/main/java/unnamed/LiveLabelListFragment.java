package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * The view side of a live list filtered by a label: the list's label state (the selected label)
 * goes back to the default label when the labels are loaded again, and the rows that play (banners,
 * news) follow whether the page is on screen.
 */
public class LiveLabelListFragment extends FocusListController {

    private final RequestContext labelState;

    public LiveLabelListFragment(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container,
                                 int spanCount, String tag, RequestContext labelState) {
        super(presenter, inflater, container, spanCount, tag, labelState);
        this.labelState = labelState;
    }

    public void reloadLabels() {
        if (labelState != null) {
            labelState.setDefaultLabel(true);
            labelState.setSelectedPosition(-1);
        }
        refreshItems();
    }

    public void setPageVisible(boolean visible) {
        if (visible) {
            adapter.onResume();
        } else {
            adapter.onStop();
        }
    }
}
