/*
 * Presenter that creates an AccountPage as its data controller and handles two messages: 4000
 * shows msg.obj as a toast and 4001 finishes the host activity.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;

public class PageController extends FragmentPresenter2 {
    public AccountPage page;

    public PageController(BaseFragment fragment, LayoutInflater inflater, ViewGroup parent) {
        super(fragment, inflater, parent);
        page = new AccountPage(this, inflater, parent);
        setDataController(page);
    }

    @Override
    public BaseDataController getPage() {
        return page;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4000:
                // msg.obj must be a String, or the cast throws ClassCastException.
                DeviceUtils.showToast(pageView, (String) msg.obj);
                break;
            case 4001:
                // Nothing is finished when the fragment has no activity.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().finish();
                }
                break;
        }
    }
}
