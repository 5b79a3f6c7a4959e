/*
 * Lists the friend requests and answers them. refresh asks the server, turns each application into
 * a UserInfo carrying its message, saves the askers' uids to FriendDB for the badge count and
 * hands the list to the handler as MSG_LOADED, which replaces the rows. MSG_ACCEPT and MSG_REFUSE
 * from the rows send a follow-back or a refusal and, on success, call refresh again, so the list
 * and the saved uids are read anew.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.chat.friendrequest.FriendRequestAdapter;
import com.ixdevex.uplive.chat.model.FriendListModel;
import com.ixdevex.uplive.chat.model.MessageListParam;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.chat.model.event.FriendListEvent;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.proto.FollowUserAdd;
import com.ixdevex.uplive.proto.FriendApply;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The delegate of the friend requests: it lists the requests from the server; accepting one
 * ({@link #MSG_ACCEPT}) follows the user back, which makes the two friends; refusing one
 * ({@link #MSG_REFUSE}, from the row's delete option) drops it. The count of requests not answered
 * is kept for the badges.
 */
public class FriendRequestController extends FragmentPresenter2 {

    public static final int MSG_ACCEPT = 10019;
    public static final int MSG_REFUSE = 10020;
    /**
     * MSG_LOADED carries the parsed List<UserInfo> in obj; MSG_ACCEPT and MSG_REFUSE carry the
     * row's UserInfo.
     */
    public static final int MSG_LOADED = 10021;

    private final MessageListParam param;
    /**
     * The adapter holds this same list, so it is changed in handleMessage and then announced with
     * notifyDataSetChanged.
     */
    private final List<UserInfo> requests = new ArrayList<>();
    private final FriendRequestAdapter adapter;
    private final BaseFragment2 dc;

    public FriendRequestController(BaseFragment fragment, LayoutInflater inflater, ViewGroup container, MessageListParam param) {
        super(fragment, inflater, container);
        this.param = param;
        dc = new BaseFragment2(this, inflater, container);
        dc.setContentView(R.layout.im_friend_requests, inflater, container);
        setDataController(dc);
        RecyclerView list = dc.findViewById(R.id.rvFriendRequests);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FriendRequestAdapter(requests, this);
        list.setAdapter(adapter);
        refresh();
    }

    /** Opened on its own (with a list parameter) the screen fills the window. */
    public boolean isFullScreen() {
        return param != null;
    }

    /** Reads the requests from the server. */
    public void refresh() {
        ProtoApiClient.request(context, FriendApply.ListRequest.getDefaultInstance(), APIConfigs.friendApplyListUrl(), result -> {
            Object response = ChatMessageHelper.unpack(result, FriendApply.ListResponse.class);
            // When the result can't be unpacked as a list response, null goes on to the success
            // callback, which shows the default error instead of a list.
            if (response == null) {
                return null;
            }
            List<UserInfo> users = new ArrayList<>();
            // The uid set drops duplicate askers, though the list keeps every application;
            // FriendDB then replaces its stored set with it, so the badge count follows the
            // server.
            Set<Long> uids = new HashSet<>();
            for (FriendApply.Apply apply : ((FriendApply.ListResponse) response).getAppliesList()) {
                UserInfo info = UserDaoImpl.toUserInfo(apply.getUser());
                info.setFriendRequestMessage(apply.getMessage());
                users.add(info);
                uids.add(info.getUid());
            }
            new FriendDB().setRequests(uids);
            return users;
        }, response -> {
            if (response == null) {
                showDefaultError();
            } else {
                // The rows change in handleMessage rather than here, through the presenter's
                // handler.
                sendMessage(obtainMessage(MSG_LOADED, response));
            }
        }, error -> sendEmptyMessage(10000));
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case MSG_LOADED:
                requests.clear();
                requests.addAll((List<UserInfo>) message.obj);
                adapter.notifyDataSetChanged();
                // The empty text appears only when the fresh list has no requests.
                dc.findViewById(R.id.txtEmpty).setVisibility(requests.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            case MSG_ACCEPT:
                accept((UserInfo) message.obj);
                break;
            case MSG_REFUSE:
                refuse((UserInfo) message.obj);
                break;
            // 10000 is the network error that refresh sends; it shows the default error.
            case 10000:
                showDefaultError();
                break;
            default:
                break;
        }
    }

    private void accept(UserInfo user) {
        // Accepting is a follow of the asker; the parse step keeps only the result code.
        ProtoApiClient.request(context, FollowUserAdd.Request.newBuilder().setFuid(user.getUid()).build(), APIConfigs.followAddUrl(),
                ResultResponse.Result::getCode, code -> {
                    if (code == ResultResponse.Code.SC_SUCCESS) {
                        FriendListModel friend = new FriendListModel();
                        friend.setUid(user.getUid());
                        // On success the new friend is stored locally by uid, replacing any
                        // earlier row, and the saved friend uids are set to an empty string before
                        // a FriendListEvent is posted and the requests are read again.
                        DaoManager.getDaoSession(context).getFriendListModelDao().insertOrReplace(friend);
                        UserPrefs.setFriendUids("");
                        showToast(R.string.im_friend_accepted);
                        EventBusHelper.post(new FriendListEvent());
                        refresh();
                    } else {
                        showDefaultError();
                    }
                }, error -> showDefaultError());
    }

    private void refuse(UserInfo user) {
        // Refusing only reloads on success; the list isn't changed locally, so the row stays until
        // the server's new list arrives.
        ProtoApiClient.request(context, FriendApply.RefuseRequest.newBuilder().setUid(user.getUid()).build(),
                APIConfigs.friendApplyRefuseUrl(), ResultResponse.Result::getCode, code -> {
                    if (code == ResultResponse.Code.SC_SUCCESS) {
                        refresh();
                    } else {
                        showDefaultError();
                    }
                }, error -> showDefaultError());
    }
}
