package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/** The view of the live label setting screen; the screen covers the whole window. */
public class LiveLabelSettingHolder extends SimpleListPage {

    public LiveLabelSettingHolder(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
    }

    public boolean isFullScreen() {
        return true;
    }
}
