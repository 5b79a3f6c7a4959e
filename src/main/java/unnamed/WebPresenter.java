package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;

/** A web page's presenter, as the JS bridge sees it. */
public abstract class WebPresenter extends FragmentPresenter {

    public WebPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
    }

    /**
     * The agreement the user accepts on this page: the page's address, which the profile keeps as
     * the agreement accepted (LiveStartManager looks the host agreement's address up in it).
     */
    public abstract String getAcceptAgreement();
}
