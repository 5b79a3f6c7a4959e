/*
 * Builds the home's dynamic page by giving a DynamicContent this delegate, then passes visibility
 * changes on to it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;

/** The presenter of the home's "dynamic" page; its view side is a DynamicContent. */
public class MainDynamicDelegate extends FragmentPresenter2 {

    public MainDynamicDelegate(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        setDataController(new DynamicContent(this, inflater, container));
    }

    /**
     * The cast holds because the constructor installs a DynamicContent; installing another
     * controller would make this throw.
     */
    @Override
    public DynamicContent getContentHolder() {
        return (DynamicContent) getDataController();
    }

    public void setVisible(boolean visible) {
        getContentHolder().setVisible(visible);
    }
}
