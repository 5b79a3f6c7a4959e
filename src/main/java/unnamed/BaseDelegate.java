package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;

/** A screen's delegate that reaches its view (data controller) as getView(). */
public abstract class BaseDelegate extends FragmentPresenter2 {

    public BaseDelegate(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
    }

    public BaseDataController getView() {
        return getDataController();
    }
}
