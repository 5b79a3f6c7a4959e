package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/** The old photo editing screen's view: the profile editor's avatar and rows. */
public class PhotoEditController extends ProfileEditController {

    public PhotoEditController(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
    }
}
