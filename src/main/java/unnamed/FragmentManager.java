package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseActivity;
import com.ixdevex.base.BaseFragment;

/** Another name of FragmentPresenter2, the presenter of a page (the balloon game's rank page). */
public abstract class FragmentManager extends FragmentPresenter2 {

    public FragmentManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
    }

    public FragmentManager(BaseActivity activity) {
        super(activity);
    }
}
