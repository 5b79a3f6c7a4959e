package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.chat.chat.UserChatDC;
import com.ixdevex.uplive.chat.model.MessageListParam;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.chat.model.UserInfoResponse;
import com.ixdevex.uplive.proto.BatchUserinfoGet;

/**
 * The delegate of a chat with one user (the user is the fragment's KEY_USER_INFO): it shows the
 * chat and refreshes the user's name and avatar from the server; the title bar's menu holds the
 * actions on the user (ChatFeedbackPresenter). Without a user the screen closes.
 */
public class UserChatManager extends ChatManager {

    public UserChatManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container, MessageListParam param) {
        super(fragment, inflater, container);
        UserInfo userInfo = fragment.getArguments().getParcelable("KEY_USER_INFO");
        if (userInfo == null || userInfo.getUid() == null) {
            showToast(R.string.conference_profile_error);
            activity.finish();
            return;
        }
        chatDC = new UserChatDC(this, inflater, container, userInfo);
        ChatFeedbackPresenter actions = new ChatFeedbackPresenter(this, userInfo);
        chatDC.toolbar.setRightIcon(R.drawable.profile_more);
        chatDC.toolbar.setRightClickListener(v -> actions.openUserActions());
        chatEngine = new ChatEngine(this, 0, userInfo.getUid());
        setupChat();
        enableGifts(userInfo);
        new UserDaoImpl(context).batchGetUserInfo(BatchUserinfoGet.Request.newBuilder().addUids(userInfo.getUid()).build(),
                (UserInfoResponse response) -> {
                    if (response != null && ListUtils.isNotEmpty(response.getUserInfoList())) {
                        ((UserChatDC) chatDC).setUserInfo(response.getUserInfoList().get(0));
                    }
                }, error -> Logger.error("chat user info not loaded"));
    }
}
