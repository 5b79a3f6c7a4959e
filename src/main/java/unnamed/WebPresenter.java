package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;

/** A web page's presenter, as the JS bridge sees it. */
public abstract class WebPresenter extends FragmentPresenter {

    public WebPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
    }

    /** What a page that shows the anchor agreement records when the user accepts it: accepted (1). */
    public int getAcceptAgreement() {
        return 1;
    }
}
