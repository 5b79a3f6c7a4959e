/*
 * Shows suggested hosts in a grid, each with a check box, and keeps the picked ones as a set of
 * uids. setUsers replaces the list and picks everyone; a row tap toggles one uid. Every change
 * goes through refresh, which redraws the grid, enables Follow only when something is picked, and
 * switches the select-all label. The buttons only send messages to the presenter. Follow sends
 * MSG_FOLLOW_PICKED with the picked uids; select all asks the presenter to select or unselect and
 * changes nothing here itself; skip and close send their own messages.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.ixdevex.uplive.model.user.FollowUserModel;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The view side of the one-click follow: the suggested hosts, all picked at first; a tap picks or
 * drops one. "Follow" follows the picked ones (10089 to the presenter with their uids), "skip" and
 * the close button leave (10098, 10099), "select all" picks or drops them all (10094, 10095).
 */
public class OneClickFollowHolder extends BaseFragment2 {

    public static final int MSG_FOLLOW_PICKED = 10089;

    private final List<FollowUserModel> users = new ArrayList<>();
    /**
     * A uid listed twice counts once in this set. With users [a, a], selectAll(true) leaves one
     * pick against two users, so the label never reads as all picked.
     */
    private final Set<Long> picked = new HashSet<>();
    private final UsersAdapter adapter = new UsersAdapter();
    private final TextView followButton;
    private final TextView selectAllView;
    private final TextView messageView;

    public OneClickFollowHolder(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        setContentView(R.layout.fragment_one_click_follow, inflater, container);
        GridView grid = findViewById(R.id.gridUsers);
        grid.setAdapter(adapter);
        followButton = findViewById(R.id.btnFollow);
        // Nothing is picked until the suggested hosts arrive.
        followButton.setEnabled(false);
        selectAllView = findViewById(R.id.txtSelectAll);
        messageView = findViewById(R.id.txtMessage);
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getPicked runs at the moment of the click, so the message carries a new list of
                // the uids picked right then.
                OneClickFollowHolder.this.presenter.sendMessage(
                        OneClickFollowHolder.this.presenter.obtainMessage(MSG_FOLLOW_PICKED, getPicked()));
            }
        });
        selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With everything picked, the tap asks to unselect all; otherwise it asks to
                // select all. For example, with 3 of 5 picked it sends MSG_SELECT_ALL, and with no
                // users both sizes are 0, so it asks to unselect.
                OneClickFollowHolder.this.presenter.sendEmptyMessage(
                        picked.size() == users.size() ? FollowUserPresenter.MSG_UNSELECT_ALL : FollowUserPresenter.MSG_SELECT_ALL);
            }
        });
        findViewById(R.id.txtSkip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OneClickFollowHolder.this.presenter.sendEmptyMessage(FollowUserPresenter.MSG_SKIP);
            }
        });
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OneClickFollowHolder.this.presenter.sendEmptyMessage(FollowUserPresenter.MSG_CLOSE);
            }
        });
    }

    /**
     * suggested must not be null. Old picks are dropped and every new user is picked, so Follow is
     * enabled whenever the list has at least one user.
     */
    public void setUsers(List<FollowUserModel> suggested) {
        users.clear();
        users.addAll(suggested);
        messageView.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
        messageView.setText(R.string.home_users_empty);
        selectAll(true);
    }

    /**
     * The error text replaces the message; the grid and the picks stay as they were.
     */
    public void showError() {
        messageView.setText(R.string.net_error_refresh);
        messageView.setVisibility(View.VISIBLE);
    }

    /**
     * The picks are rebuilt from scratch, so uids of users who are no longer listed never linger.
     */
    public void selectAll(boolean all) {
        picked.clear();
        if (all) {
            for (FollowUserModel user : users) {
                picked.add(user.getUid());
            }
        }
        refresh();
    }

    /**
     * Walks users rather than the set, so the uids come out in grid order; a uid listed twice
     * comes out twice.
     */
    public List<Long> getPicked() {
        List<Long> uids = new ArrayList<>();
        for (FollowUserModel user : users) {
            if (picked.contains(user.getUid())) {
                uids.add(user.getUid());
            }
        }
        return uids;
    }

    private void refresh() {
        adapter.notifyDataSetChanged();
        followButton.setEnabled(!picked.isEmpty());
        // The extra !users.isEmpty() check shows "select all" for an empty list, where 0 == 0
        // would otherwise read as all picked.
        selectAllView.setText(!users.isEmpty() && picked.size() == users.size() ? R.string.home_unselect_all : R.string.home_select_all);
    }

    private class UsersAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public FollowUserModel getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The user's uid serves as the row id.
            return users.get(position).getUid();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row gets its check state and click listener set again each time, so it
            // never acts on the user it showed before.
            View view = convertView != null ? convertView : inflater.inflate(R.layout.item_one_click_follow, parent, false);
            final FollowUserModel user = users.get(position);
            ((SimpleDraweeView) view.findViewById(R.id.ivPhoto)).setImageURI(user.getAvatar());
            ((TextView) view.findViewById(R.id.txtName)).setText(user.getUsername());
            CheckBox check = view.findViewById(R.id.checkPick);
            check.setChecked(picked.contains(user.getUid()));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove returns false when the uid was not picked, and then the uid is added,
                    // so each tap toggles the pick.
                    if (!picked.remove(user.getUid())) {
                        picked.add(user.getUid());
                    }
                    refresh();
                }
            });
            return view;
        }
    }
}
