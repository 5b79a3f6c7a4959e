/*
 * Runs the Facebook friends screen around one FriendsPresenter bound to this page. Building the
 * page sets its data controller with the Facebook friends title and asks for the first load.
 * Pull-to-refresh and refreshFriendList both restart the list, and reaching the bottom loads the
 * next page.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.addfriends.base.AddFriendsBaseDC;

/** The delegate of the Facebook friends screen: the friends suggested to follow, read when it opens. */
public class AddFriendsFacebookPresenter extends AddFriendsPage {

    /**
     * Field initializers run right after super(...) returns, so this already exists when the
     * constructor body posts the load message.
     */
    private final FriendsPresenter friendsPresenter = new FriendsPresenter(this);

    public AddFriendsFacebookPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        setDataController(new AddFriendsBaseDC(this, inflater, container, R.string.im_facebook_friends));
        sendEmptyMessage(FriendsPresenter.msgLoadFriends());
    }

    @Override
    public FriendsPresenter getFriendsPresenter() {
        return friendsPresenter;
    }

    @Override
    public void onRefreshRequested() {
        friendsPresenter.refreshFriends();
    }

    @Override
    public void onLoadMoreRequested() {
        friendsPresenter.loadFriends();
    }

    @Override
    public void refreshFriendList() {
        friendsPresenter.refreshFriends();
    }
}
