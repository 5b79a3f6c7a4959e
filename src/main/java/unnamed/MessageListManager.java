/*
 * Runs the conversation list screen: it builds its view controller and an engine, tells the engine
 * to reload on every resume, and reacts to the Handler messages that come back. List and badge
 * codes update the view controller, and open codes start an activity or hand off to the parent
 * page. The constants below and the two Companion codes are what ties these together, and each
 * code's obj must be the type its branch casts to.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.chat.chat.ChatActivity;
import com.ixdevex.uplive.chat.chatlist.MessageListDC;
import com.ixdevex.uplive.chat.greet.GreetingListActivity;
import com.ixdevex.uplive.chat.interact.InteractionListActivity;
import com.ixdevex.uplive.chat.model.ChatListModel;
import com.ixdevex.uplive.chat.model.MessageListParam;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.feed.message.FeedMessageActivity;

import java.util.List;

/**
 * The delegate of the conversation list: it reloads the list whenever the screen shows, shows the
 * rows and badges its engine hands it, and opens what a row leads to (a chat, the friend requests,
 * the feed messages, the greetings, the interactions).
 */
public class MessageListManager extends BaseCardView {

    /**
     * Code whose obj is the loaded List of ChatItemModel rows; the open codes below carry a
     * ChatListItem (chat, group chat) or a ChatItemModel (entry).
     */
    public static final int MSG_LIST_LOADED = 4001;
    public static final int MSG_OPEN_CHAT = 1000;
    public static final int MSG_OPEN_GROUP_CHAT = 1001;
    public static final int MSG_OPEN_ENTRY = 1002;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Code for the friend request badge; its obj is a Long count, narrowed with intValue when
         * shown.
         */
        public int getMESSLIST_REFRASH_FRIEND_BADGE() {
            return 4002;
        }

        public int getMESSLIST_REFRASH_FEED_BADGE() {
            return 4003;
        }
    }

    private final MessageListEngine engine;
    private final MessageListDC dc;

    public MessageListManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container, MessageListParam param) {
        super(fragment, inflater, container);
        dc = new MessageListDC(this, inflater, container);
        setDataController(dc);
        engine = new MessageListEngine(this, MessageListEngine.Companion.getFromMesslist());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so rows that changed while another screen was in front show on
        // return.
        engine.onResume();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == MSG_LIST_LOADED) {
            dc.setItems((List<ChatItemModel>) message.obj);
        } else if (message.what == Companion.getMESSLIST_REFRASH_FRIEND_BADGE()) {
            dc.setBadge(ChatItemModel.TYPE_FRIEND, ((Long) message.obj).intValue());
        } else if (message.what == Companion.getMESSLIST_REFRASH_FEED_BADGE()) {
            dc.setBadge(ChatItemModel.TYPE_FEED, (Integer) message.obj);
        } else if (message.what == MSG_OPEN_CHAT) {
            openChat(activity, ((ChatListItem) message.obj).getModel());
        } else if (message.what == MSG_OPEN_GROUP_CHAT) {
            ChatListModel chat = ((ChatListItem) message.obj).getModel();
            // A group chat opens the same ChatActivity as a one-to-one chat, told apart only by
            // the KEY_GROUP_INFO extra.
            Intent intent = new Intent(activity, ChatActivity.class);
            intent.putExtra("KEY_GROUP_INFO", chat.getGroupInfo());
            activity.startActivity(intent);
        } else if (message.what == MSG_OPEN_ENTRY) {
            openEntry(((ChatItemModel) message.obj).getItemType());
        }
    }

    /** Opens the chat with the user of a conversation (an official account by its own name). */
    public static void openChat(Activity activity, ChatListModel chat) {
        UserInfo user = chat.getUserInfo();
        // Both an official account and a conversation without a user look up the official profile
        // by the chat id; when none is found, the conversation's own user, possibly null, is kept.
        if (OfficialAccountUtils.isOfficial(chat.getChatWithId()) || user == null) {
            UserInfo official = OfficialAccountUtils.getOfficialUserInfo(activity, chat.getChatWithId());
            if (official != null) {
                user = official;
            }
        }
        Intent intent = new Intent(activity, ChatActivity.class);
        // With no user at all, ChatActivity gets just the id under userId, e.g. a conversation
        // with id 42 and no profile opens with userId=42.
        if (user != null) {
            intent.putExtra("KEY_USER_INFO", user);
        } else {
            intent.putExtra("userId", chat.getChatWithId());
        }
        activity.startActivity(intent);
    }

    /**
     * Opens the screen for an entry row by its type; a type matching none of the four does
     * nothing.
     */
    private void openEntry(int type) {
        if (type == ChatItemModel.TYPE_GREETING) {
            activity.startActivity(new Intent(activity, GreetingListActivity.class));
        } else if (type == ChatItemModel.TYPE_INTERACTION) {
            activity.startActivity(new Intent(activity, InteractionListActivity.class));
        } else if (type == ChatItemModel.TYPE_FEED) {
            activity.startActivity(new Intent(activity, FeedMessageActivity.class));
        } else if (type == ChatItemModel.TYPE_FRIEND) {
            // Friend requests show in the parent page, not a new activity; if the parent is not a
            // BaseUpFragment whose delegate is a NotificationCenterPresenter, the tap is ignored.
            Fragment parent = fragment.getParentFragment();
            if (parent instanceof BaseUpFragment && ((BaseUpFragment) parent).delegate instanceof NotificationCenterPresenter) {
                ((NotificationCenterPresenter) ((BaseUpFragment) parent).delegate).showFriendRequests();
            }
        }
    }
}
