package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/** A screen's view held as its presenter's page delegate: the screen's data controller. */
public class PageDelegate extends BaseDataController {

    public PageDelegate(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
    }

    /** Shows the screen's state again. */
    public void refresh() {
    }
}
