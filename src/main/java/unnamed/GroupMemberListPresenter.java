/*
 * Shows a group's members as a plain list, reusing the conversations layout and the settings
 * screen's adapter in list form and manage mode. The constructor reads the group from the activity
 * intent and asks GroupEditEngine for its members. The engine's reply arrives in handleMessage,
 * which either refills the shared list and refreshes it or shows the default error.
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
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.chat.group.edit.GroupEditUserAdapter;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.chat.model.GroupUsersReponse;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.proto.ImGroupUsers;

import java.util.ArrayList;
import java.util.List;

/**
 * The delegate of a group chat's members (the screen's intent has the group as KEY_GROUP_INFO):
 * the members from the server; a tap opens a member's profile.
 */
public class GroupMemberListPresenter extends FragmentPresenter2 {

    private final List<UserInfo> members = new ArrayList<>();
    private final GroupEditUserAdapter adapter;
    private final GroupEditEngine engine = new GroupEditEngine(this);

    public GroupMemberListPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        BaseFragment2 dc = new BaseFragment2(this, inflater, container);
        dc.setContentView(R.layout.im_conversations, inflater, container);
        setDataController(dc);
        UpToolBar toolbar = new UpToolBar(dc.rootView, activity);
        toolbar.setTitleRes(R.string.im_group_members);
        toolbar.initBackNavigation();
        // The layout's empty hint is hidden from the start and is never shown again, even for a
        // group with no members.
        dc.findViewById(R.id.txtEmpty).setVisibility(View.GONE);
        RecyclerView list = dc.findViewById(R.id.rvMessageList);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new GroupEditUserAdapter(members, this, GroupEditUserAdapter.TYPE_LIST);
        adapter.setSelectMode(GroupEditUserAdapter.MODE_MANAGE);
        list.setAdapter(adapter);
        // Only the intent is read here, not the fragment arguments as GroupEditPresenter.groupOf
        // does.
        GroupInfo groupInfo = activity.getIntent().getParcelableExtra("KEY_GROUP_INFO");
        // Without a group or a gid no request is sent, and the list stays empty with no error
        // shown.
        if (groupInfo != null && groupInfo.getGid() != null) {
            engine.loadGroupUsers(ImGroupUsers.Request.newBuilder().setGid(groupInfo.getGid()).build());
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == GroupEditEngine.MSG_USERS) {
            members.clear();
            // Unlike the settings grid, no placeholder entry is appended, so the list holds only
            // the server's members.
            members.addAll(((GroupUsersReponse) message.obj).getUserInfos());
            adapter.notifyDataSetChanged();
        } else if (message.what == 10000) {
            showDefaultError();
        }
    }
}
