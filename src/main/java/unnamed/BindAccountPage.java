package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/** Another name of the bound accounts screen's view, {@link BindAccountFragment}. */
public class BindAccountPage extends BindAccountFragment {

    public BindAccountPage(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup root) {
        super(presenter, inflater, root);
    }
}
