/*
 * Shows the VIP users this account serves as a list whose rows come from the server. The VIP uids
 * are read once, at construction, from the local VIP table through VipServiceUtils. The list stays
 * empty when there are none, and the empty text then shows. Otherwise one batch request fetches
 * their user info, and its answer replaces the rows. The content view is a BaseFragment2, which
 * getManager hands out.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.chat.contracts.friendslists.FriendListAdapter;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.chat.model.UserInfoResponse;
import com.ixdevex.uplive.proto.BatchUserinfoGet;

import java.util.ArrayList;
import java.util.List;

/**
 * The delegate of the VIP list of a customer service account: the VIP users it serves, with their
 * names and avatars from the server; a tap opens the chat with one.
 */
public class VipListPresenter extends FragmentPresenter2 {

    /**
     * The adapter holds this same list, so the answer refills it in place and then notifies; it is
     * never reassigned.
     */
    private final List<UserInfo> users = new ArrayList<>();
    private final FriendListAdapter adapter;

    public VipListPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        BaseFragment2 dc = new BaseFragment2(this, inflater, container);
        dc.setContentView(R.layout.im_friend_list, inflater, container);
        setDataController(dc);
        RecyclerView list = dc.findViewById(R.id.rvFriends);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FriendListAdapter(users, this);
        list.setAdapter(adapter);
        List<Long> uids = new VipServiceUtils(context).getVipUids();
        // The empty text depends only on the local uids, and nothing here changes it after the
        // fetch.
        dc.findViewById(R.id.txtEmpty).setVisibility(uids.isEmpty() ? View.VISIBLE : View.GONE);
        if (!uids.isEmpty()) {
            // All uids go in one request; for example, three VIP rows give one call with three
            // uids.
            new UserDaoImpl(context).batchGetUserInfo(BatchUserinfoGet.Request.newBuilder().addAllUids(uids).build(),
                    (UserInfoResponse response) -> {
                        // Clearing first makes an answer replace the rows instead of appending to
                        // them.
                        users.clear();
                        users.addAll(response.getUserInfoList());
                        adapter.notifyDataSetChanged();
                    }, error -> showDefaultError());
        }
    }

    /** The list's view side. */
    public BaseDataController getManager() {
        // The BaseFragment2 set in the constructor, typed as its base controller.
        return getDataController();
    }
}
