/*
 * Fills one list of users each time the screen resumes, from one of two sources chosen by
 * category: the stored chat list when it is "recent", the friends loaded by UserDaoImpl for any
 * other value. Both paths hand their list to the handler as MSG_LOADED, where the adapter's users
 * are replaced.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.chat.model.ChatListModel;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.message.adapter.FriendsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The delegate of a list of users to play with: the user's friends (category "game_friends") or
 * the users of its recent chats (category "recent"), read whenever the list shows.
 */
public class FriendsManager extends FragmentPresenter2 {

    private static final int MSG_LOADED = 5301;

    private final FriendsAdapter adapter;
    /**
     * onResume reads it, so a change by setCategory shows at the next resume.
     */
    private String category = "game_friends";

    public FriendsManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        BaseFragment2 dc = new BaseFragment2(this, inflater, container);
        dc.setContentView(R.layout.im_friend_list, inflater, container);
        setDataController(dc);
        RecyclerView list = dc.findViewById(R.id.rvFriends);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FriendsAdapter(this);
        list.setAdapter(adapter);
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public void onResume() {
        super.onResume();
        if ("recent".equals(category)) {
            // The chat list is read through TaskExecutor, and the result is posted back as a
            // message so the adapter is changed in handleMessage.
            TaskExecutor.execute(() -> {
                List<UserInfo> users = new ArrayList<>();
                for (ChatListModel chat : GroupInfoRepository.getInstance(context).loadChatList()) {
                    // Keeps chats whose gid is 0 and that carry user info; other chats add no one.
                    if (chat.getGid() == 0L && chat.getUserInfo() != null) {
                        users.add(chat.getUserInfo());
                    }
                }
                sendMessage(obtainMessage(MSG_LOADED, users));
            });
        } else {
            new UserDaoImpl(context).loadFriends(friends -> sendMessage(obtainMessage(MSG_LOADED, friends)),
                    error -> showDefaultError());
        }
    }

    @Override
    public void handleMessage(Message message) {
        // Other messages are ignored here and not passed on.
        if (message.what == MSG_LOADED) {
            adapter.replaceUsers((List<UserInfo>) message.obj);
        }
    }
}
