package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Another name of BaseDataController, for the views that inflate their layout with inflateView. */
public class BaseLiveFragment2 extends BaseDataController {

    public BaseLiveFragment2(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
    }

    public View inflateView(int layoutId, LayoutInflater inflater, ViewGroup container) {
        return setContentView(layoutId, inflater, container);
    }
}
