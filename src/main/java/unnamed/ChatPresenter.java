package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.chat.group.create.GroupCreateAdapter;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.proto.ImGroupApply;
import com.ixdevex.uplive.proto.ImGroupCreate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The view side of making a group chat, or of adding members to one (when a group is given): the
 * user's friends to pick from (members already in the group can't be picked), the new group's
 * name, and the button that sends the request: 610001 with the group to make, 118 with the members
 * to add. The button counts the friends picked.
 */
public class ChatPresenter extends BaseFragment2 {

    private final GroupInfo groupInfo;
    private final List<UserInfo> friends = new ArrayList<>();
    private final Set<Long> members = new HashSet<>();
    private final GroupCreateAdapter adapter;
    private final EditText nameView;
    private final Button doneButton;
    /** Set once a caller gives the users to pick (setUserInfos): the friends loaded then don't replace them. */
    private boolean usersGiven;

    public ChatPresenter(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container, GroupInfo groupInfo) {
        super(presenter, inflater, container);
        this.groupInfo = groupInfo;
        setContentView(R.layout.im_group_create, inflater, container);
        UpToolBar toolbar = new UpToolBar(rootView, presenter.getActivity());
        toolbar.setTitleRes(groupInfo == null ? R.string.im_create_group : R.string.im_add_members);
        toolbar.initBackNavigation();
        nameView = findViewById(R.id.etGroupName);
        nameView.setVisibility(groupInfo == null ? View.VISIBLE : View.GONE);
        RecyclerView list = findViewById(R.id.rvMembers);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new GroupCreateAdapter(friends, presenter);
        list.setAdapter(adapter);
        doneButton = findViewById(R.id.btnGroupDone);
        doneButton.setOnClickListener(v -> done());
        onSelectionChanged();
        new UserDaoImpl(context).loadFriends(users -> {
            if (usersGiven) {
                return;
            }
            friends.clear();
            for (UserInfo user : users) {
                user.setFollowType(members.contains(user.getUid()) ? -1 : 0);
                friends.add(user);
            }
            adapter.notifyDataSetChanged();
            onSelectionChanged();
        }, error -> presenter.showDefaultError());
    }

    /** The group's members: they stay in the list but can't be picked. */
    public void setGroupUsers(List<UserInfo> users) {
        members.clear();
        for (UserInfo user : users) {
            members.add(user.getUid());
        }
        for (UserInfo friend : friends) {
            if (members.contains(friend.getUid())) {
                friend.setFollowType(-1);
            }
        }
        adapter.notifyDataSetChanged();
        onSelectionChanged();
    }

    /** Shows or hides the loading sign while the users to pick are being filled in. */
    public void setLoading(boolean loading) {
        if (loading) {
            presenter.showLoading();
        } else {
            presenter.hideLoading();
        }
    }

    /** Shows these users to pick from in place of the friends (a multi-live's guests). */
    public void setUserInfos(List<UserInfo> users) {
        usersGiven = true;
        friends.clear();
        friends.addAll(users);
        adapter.notifyDataSetChanged();
        onSelectionChanged();
    }

    /** A user was picked or unpicked (51005); one not listed yet joins the list. */
    public void addUserInfo(UserInfo user) {
        if (!friends.contains(user)) {
            friends.add(user);
            adapter.notifyDataSetChanged();
        }
        onSelectionChanged();
    }

    private List<Long> picked() {
        List<Long> uids = new ArrayList<>();
        for (UserInfo friend : friends) {
            if (friend.getFollowType() > 0) {
                uids.add(friend.getUid());
            }
        }
        return uids;
    }

    /** A friend was picked or unpicked. */
    public void onSelectionChanged() {
        int count = picked().size();
        doneButton.setText(context.getString(groupInfo == null ? R.string.im_create_group_count : R.string.im_add_members_count, count));
        doneButton.setEnabled(count > 0);
    }

    private void done() {
        if (groupInfo == null) {
            String name = nameView.getText().toString().trim();
            if (name.isEmpty()) {
                name = context.getString(R.string.im_group_default_name, UserPrefs.getCreateGroupIndex());
            }
            ImGroupCreate.Request request = ImGroupCreate.Request.newBuilder().addAllUids(picked()).setName(name).build();
            presenter.sendMessage(presenter.obtainMessage(610001, request));
        } else {
            ImGroupApply.Request request = ImGroupApply.Request.newBuilder().setGid(groupInfo.getGid()).addAllUids(picked()).build();
            presenter.sendMessage(presenter.obtainMessage(118, request));
        }
    }
}
