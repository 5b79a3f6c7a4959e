package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;

/** The delegate of making a group chat from a multi-guest live: the user's friends to pick, as in the contacts. */
public class MultiliveFragment extends GroupCreatePresenter {

    public MultiliveFragment(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
    }
}
