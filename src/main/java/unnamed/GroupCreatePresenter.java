package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;

/**
 * The delegate of making a group chat (or adding members to one): a pick of a friend updates the
 * view's count; the rest is the group manager's.
 */
public class GroupCreatePresenter extends GroupManagePresenter {

    public GroupCreatePresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 51005 || message.what == 51006) {
            ((ChatPresenter) getController()).onSelectionChanged();
        } else {
            super.handleMessage(message);
        }
    }
}
