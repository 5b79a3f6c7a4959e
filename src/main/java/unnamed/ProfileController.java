package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/** Another name of the profile tab's view (unnamed.ProfileFragment). */
public class ProfileController extends ProfileFragment {

    public ProfileController(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
    }
}
