/*
 * On each resume, loads the stored chat list on a background task and keeps only the chats of this
 * presenter's conversation type. The result is posted back as MSG_LOADED for the controller to
 * show. Open-chat messages from the controller pass the tapped item's model to the chat screen.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.IMBaseDC;
import com.ixdevex.uplive.chat.model.ChatListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The delegate of a list of conversations of one kind (the conversation type the server gives
 * them): it reads them whenever the screen shows, and a tap opens the chat.
 */
public abstract class ImBasePresenter extends FragmentPresenter2 {

    private static final int MSG_LOADED = 5201;

    private final String conversationType;
    private final IMBaseDC dc;

    public ImBasePresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container, String conversationType, int titleRes,
                           Class<? extends android.app.Activity> settings) {
        super(fragment, inflater, container);
        this.conversationType = conversationType;
        dc = new IMBaseDC(this, inflater, container, titleRes, settings);
        setDataController(dc);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The repository read runs off the caller's thread. Its result comes back as a message
        // instead of touching the controller from the worker.
        TaskExecutor.execute(() -> {
            List<ChatListModel> chats = new ArrayList<>();
            for (ChatListModel chat : GroupInfoRepository.getInstance(context).loadChatList()) {
                // A chat whose type is null never matches and is left out.
                if (conversationType.equals(chat.getConversationType())) {
                    chats.add(chat);
                }
            }
            // Every resume posts a fresh list, even an empty one, so the controller always
            // reflects the latest read.
            sendMessage(obtainMessage(MSG_LOADED, chats));
        });
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == MSG_LOADED) {
            dc.setChats((List<ChatListModel>) message.obj);
        } else if (message.what == MessageListManager.MSG_OPEN_CHAT) {
            MessageListManager.openChat(activity, ((ChatListItem) message.obj).getModel());
        }
    }
}
