/*
 * Loads the server's recommended users for a friend-suggestion page and reports each outcome to
 * the page as message codes through sendEmptyMessage and sendMessage. loadFriends and
 * refreshFriends both go through request, which wraps each user in an AddFriendsItem and sends one
 * AddFriendsList. The loaded flag is the only state, and after a successful read loadFriends stops
 * asking the server. follow posts a follow request and sends back a user marked as followed, and
 * onItemClick opens the tapped user's profile.
 */
package unnamed;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.proto.FollowUserAdd;
import com.ixdevex.uplive.proto.RecommendedList;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The suggested friends of an add-friends screen: reads them from the server (the users the
 * server recommends), follows one, and opens one's profile. Its page hears the codes below.
 */
public class FriendsPresenter extends BaseEngine {

    public static int msgListLoaded() {
        return 10040;
    }

    public static int msgLoadFriends() {
        return 10041;
    }

    public static int msgStopLoading() {
        return 10042;
    }

    public static int msgRefreshFriends() {
        return 10043;
    }

    public static int msgLoadComplete() {
        return 10044;
    }

    public static int msgRefresh() {
        return 10045;
    }

    public static int msgLoadMore() {
        return 10052;
    }

    public static int msgItemClick() {
        return 10053;
    }

    public static int msgFollow() {
        return 10054;
    }

    public static int msgFollowed() {
        return 10055;
    }

    /**
     * Set only on a non-null answer and never cleared here, so a failed first read leaves later
     * loadFriends calls free to retry.
     */
    private boolean loaded;

    public FriendsPresenter(UpFragmentPresenter page) {
        super(page);
    }

    /** Reads the suggestions; once read, the list is complete (the server gives them in one page). */
    public void loadFriends() {
        // After a successful read, a load-more is answered with load-complete (10044) instead of a
        // second request.
        if (loaded) {
            sendEmptyMessage(msgLoadComplete());
            return;
        }
        request();
    }

    public void refreshFriends() {
        // Ignores loaded, so a pull-to-refresh always asks the server again.
        request();
    }

    private void request() {
        new VisitorNetApi(pageView.context).fetchRecommendedUsers(RecommendedList.Request.getDefaultInstance(), users -> {
            // Stop-loading is sent first on all three paths (list, null answer, error), so the
            // page hears it whatever the outcome.
            sendEmptyMessage(msgStopLoading());
            // A null list is treated like the error callback and sends the same 10000 code.
            if (users == null) {
                sendEmptyMessage(10000);
                return;
            }
            List<AddFriendsItem> items = new ArrayList<>();
            for (FollowUserModel user : users) {
                items.add(new AddFriendsItem(user));
            }
            loaded = true;
            sendMessage(msgListLoaded(), new AddFriendsList(items));
        }, error -> {
            sendEmptyMessage(msgStopLoading());
            sendEmptyMessage(10000);
        });
    }

    public void onItemClick(AddFriendsItem item) {
        AppNavigator.openProfileByUid(pageView.context, item.getUser().getUid());
    }

    /** Follows the user; the page gets the user back as followed. */
    public void follow(FollowUserAdd.Request request) {
        ProtoApiClient.request(pageView.context, request, APIConfigs.followAddUrl(), ResultResponse.Result::getCode, code -> {
            // Only SC_SUCCESS counts. The user sent back is built locally from the request's fuid
            // with follow type 1, not read from the server's answer.
            if (code == ResultResponse.Code.SC_SUCCESS) {
                FollowUserModel user = new FollowUserModel();
                user.setUid(request.getFuid());
                user.setFollowType(1);
                sendMessage(msgFollowed(), user);
            } else {
                sendEmptyMessage(10000);
            }
        }, error -> sendEmptyMessage(10000));
    }
}
