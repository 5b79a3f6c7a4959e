package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.profile.ferrari.FerrariActivity;

/**
 * The car shop (FerrariActivity's fragment): its view is {@link FerrariFragment}, the mall and the
 * garage as two tabs (FerrariMallFragment, FerrariMyFragment, each with its own presenter) under
 * the preview of a car's entrance.
 */
public class FerrariManager extends FragmentPresenter2 {

    private final FerrariFragment view;

    public FerrariManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        view = new FerrariFragment(this, inflater, container);
        setDataController(view);
    }

    /** The car shop's view in this activity (the pages preview cars and open the garage in it), or null. */
    public static FerrariFragment shopView(Activity activity) {
        if (activity instanceof FerrariActivity) {
            com.ixdevex.uplive.profile.ferrari.FerrariFragment fragment = ((FerrariActivity) activity).getFragment();
            if (fragment != null && fragment.delegate instanceof FerrariManager) {
                return ((FerrariManager) fragment.delegate).view;
            }
        }
        return null;
    }
}
