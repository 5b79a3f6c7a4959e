/*
 * Builds the group settings screen in its constructor and then asks GroupEditEngine for the
 * members; the answer comes back as a message in handleMessage. The group starts as whatever
 * groupOf finds and is replaced by onGroupInfoUpdate when an event arrives for the same gid. open
 * passes the group currently held to each child screen, so renaming or adding members starts from
 * the newest copy this presenter has.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.chat.group.create.GroupCreateFragment;
import com.ixdevex.uplive.chat.group.edit.GroupEditUserAdapter;
import com.ixdevex.uplive.chat.group.edit.changename.GroupChangeNameFragment;
import com.ixdevex.uplive.chat.group.edit.memberlist.GroupMemberListActivity;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.chat.model.GroupInfoUpdateEvent;
import com.ixdevex.uplive.chat.model.GroupUsersReponse;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.proto.ImGroupUsers;

import java.util.ArrayList;
import java.util.List;

/**
 * The delegate of a group chat's settings (the group is the fragment's or the screen's
 * KEY_GROUP_INFO): its members with an add button (113 opens the friends to add), its name (a tap
 * renames it) and the full member list.
 */
public class GroupEditPresenter extends FragmentPresenter2 {

    /**
     * The adapter holds this same list, so the grid changes by clearing and refilling it and then
     * notifying the adapter.
     */
    private final List<UserInfo> members = new ArrayList<>();
    private final GroupEditUserAdapter adapter;
    /**
     * Field initializers run right after super(), so the engine exists by the time the
     * constructor's last line uses it; its replies come back to this presenter.
     */
    private final GroupEditEngine engine = new GroupEditEngine(this);
    private final TextView nameView;
    /**
     * Not final because onGroupInfoUpdate swaps in a newer copy.
     */
    private GroupInfo groupInfo;

    public GroupEditPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        BaseFragment2 dc = new BaseFragment2(this, inflater, container);
        dc.setContentView(R.layout.im_group_edit, inflater, container);
        setDataController(dc);
        UpToolBar toolbar = new UpToolBar(dc.rootView, activity);
        toolbar.setTitleRes(R.string.im_group_settings);
        toolbar.initBackNavigation();
        // The screen needs a group in the fragment arguments or the activity intent; the next
        // lines dereference it.
        groupInfo = groupOf(fragment);
        nameView = dc.findViewById(R.id.txtGroupName);
        nameView.setText(groupInfo.getName());
        // The rename screen gets the group through the arguments that open attaches.
        nameView.setOnClickListener(v -> open(GroupChangeNameFragment.newInstance()));
        // The member list activity reads the group from its intent under the same key.
        dc.findViewById(R.id.txtAllMembers).setOnClickListener(v -> activity.startActivity(
                new Intent(activity, GroupMemberListActivity.class).putExtra("KEY_GROUP_INFO", groupInfo)));
        RecyclerView grid = dc.findViewById(R.id.rvGroupMembers);
        // Five member cells per row.
        grid.setLayoutManager(new GridLayoutManager(context, 5));
        adapter = new GroupEditUserAdapter(members, this, GroupEditUserAdapter.TYPE_GRID);
        grid.setAdapter(adapter);
        engine.loadGroupUsers(ImGroupUsers.Request.newBuilder().setGid(groupInfo.getGid()).build());
    }

    /** The group of a group screen: its fragment's KEY_GROUP_INFO, else its activity's. */
    public static GroupInfo groupOf(Fragment fragment) {
        Bundle arguments = fragment.getArguments();
        // The fragment arguments come first, which is how screens opened through open receive
        // their group; a fragment without arguments falls back to its activity's intent.
        GroupInfo info = arguments != null ? arguments.getParcelable("KEY_GROUP_INFO") : null;
        return info != null ? info : fragment.getActivity().getIntent().getParcelableExtra("KEY_GROUP_INFO");
    }

    private void open(Fragment screen) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("KEY_GROUP_INFO", groupInfo);
        screen.setArguments(arguments);
        // The child replaces this screen in R.id.container and goes on the back stack, so Back
        // returns to the settings.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, screen).addToBackStack(null).commit();
    }

    public void onGroupInfoUpdate(GroupInfoUpdateEvent event) {
        GroupInfo info = event.getGroupInfo();
        // Gids are compared with equals because they are Long objects. An event for group 7 while
        // group 7 is shown updates the name; events for other groups or without a gid are ignored.
        if (info != null && info.getGid() != null && info.getGid().equals(groupInfo.getGid())) {
            groupInfo = info;
            nameView.setText(info.getName());
        }
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case GroupEditEngine.MSG_USERS:
                members.clear();
                members.addAll(((GroupUsersReponse) message.obj).getUserInfos());
                // A placeholder UserInfo with uid 0 goes last, after the server's members; with 3
                // members the grid gets 4 items.
                UserInfo add = new UserInfo();
                add.setUid(0L);
                members.add(add);
                adapter.notifyDataSetChanged();
                break;
            case 113:
                // Opens the friend picker as a child screen that carries the current group.
                open(new GroupCreateFragment());
                break;
            case 10000:
                // 10000 is the engine's reply when the server cannot be reached.
                showDefaultError();
                break;
            default:
                break;
        }
    }
}
