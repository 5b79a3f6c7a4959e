/*
 * Builds the notification centre's view and makes it the data controller. showFriendRequests
 * switches the pager to the friend requests page; the view it uses always exists, because the
 * constructor creates it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.chat.model.MessageListParam;

/** The delegate of the notification centre: its tabs of conversations and friend requests. */
public class NotificationCenterPresenter extends FragmentPresenter2 {

    private final NotificationCenterView view;

    public NotificationCenterPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container, MessageListParam param) {
        super(fragment, inflater, container);
        this.view = new NotificationCenterView(this, inflater, container, param);
        setDataController(view);
    }

    public void showFriendRequests() {
        view.selectTab(NotificationCenterView.TAB_FRIEND_REQUESTS);
    }
}
