/*
 * Shows the list of groups the manager loads and reacts to the manager's results: updateList,
 * removeItem and showError all end in show, which stops the refresh spinner, redraws every row and
 * sets the empty view. Pull-to-refresh and a tap on the empty view both send MSG_LOAD to the
 * manager. A row's buttons send MSG_RENEW or MSG_LEAVE with the host's uid as the message object,
 * and a tap on the row opens that host's profile. The groups list is the single copy of the data
 * the adapter reads, so it changes only in these methods.
 */
package com.ixdevex.uplive.profile.fansgroup;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.main.fansgroup.widget.FansGroupMemberMetal;
import com.ixdevex.uplive.proto.fans.FansApiGroupFollowList;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppNavigator;
import unnamed.BaseDataController;
import unnamed.FansGroupListManager;
import unnamed.FragmentPresenter2;

/**
 * The view of the user's fan groups: a row per group with the user's level in it and when the
 * membership ends; a row leaves its group, and the group to renew (if any) offers renewing.
 */
public class FansGroupListDC extends BaseDataController {

    /**
     * Owned by this class; the adapter reads it directly, so each change has to be followed by
     * notifyDataSetChanged, which show does.
     */
    private final List<FansApiGroupFollowList.FollowGroup> groups = new ArrayList<>();
    /**
     * Uid of the host whose row shows the renew button; every other row hides it.
     */
    private final long renewAnchorUid;
    private final SwipeRefreshLayout refreshLayout;
    private final TextView emptyView;
    private final RecyclerView.Adapter<RowHolder> adapter;

    public FansGroupListDC(FragmentPresenter2 manager, LayoutInflater inflater, ViewGroup container, boolean myGroups,
            long renewAnchorUid) {
        super(manager, inflater, container);
        this.renewAnchorUid = renewAnchorUid;
        // The screen is built from a shared list layout, and the toolbar in that layout is turned
        // on here.
        setContentView(R.layout.common_list_refresh, inflater, container);
        findViewById(R.id.layoutToolBar).setVisibility(View.VISIBLE);
        // myGroups only picks the title text.
        new UpToolBar(rootView, getActivity()).setTitleRes(myGroups ? R.string.my_fansgroup : R.string.fansgroup_list_title);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(() -> manager.sendEmptyMessage(FansGroupListManager.MSG_LOAD));
        emptyView = findViewById(R.id.layoutListError);
        emptyView.setOnClickListener(v -> manager.sendEmptyMessage(FansGroupListManager.MSG_LOAD));
        RecyclerView list = findViewById(R.id.recyclerCommon);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecyclerView.Adapter<RowHolder>() {
            @NonNull
            @Override
            public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fansgroup_list_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull RowHolder holder, int position) {
                holder.bind(groups.get(position));
            }

            @Override
            public int getItemCount() {
                return groups.size();
            }
        };
        list.setAdapter(adapter);
    }

    public void updateList(List<FansApiGroupFollowList.FollowGroup> list) {
        // A null list is not shown: a new load is asked for instead, and the current rows stay as
        // they are.
        if (list == null) {
            manager.sendEmptyMessage(FansGroupListManager.MSG_LOAD);
            return;
        }
        // Replaces rather than appends, so a reload after pull-to-refresh does not duplicate rows.
        groups.clear();
        groups.addAll(list);
        show(R.string.fansgroup_list_empty);
    }

    /** Drops the group of this host. */
    public void removeItem(long anchorUid) {
        // Walks from the end so that removing an index does not shift the ones still to check, and
        // every group of that host is dropped, not only the first. Example: hosts [7, 9, 7] with
        // anchorUid 7 remove index 2 and then index 0, leaving [9].
        for (int i = groups.size() - 1; i >= 0; i--) {
            if (groups.get(i).getGroupInfo().getAnchorUid() == anchorUid) {
                groups.remove(i);
            }
        }
        show(R.string.fansgroup_list_empty);
    }

    public void showError() {
        show(R.string.net_error);
    }

    private void show(int emptyText) {
        refreshLayout.setRefreshing(false);
        adapter.notifyDataSetChanged();
        // One view serves as both the empty message and the error message; emptyText only picks
        // its words. After an error with rows still loaded, the rows stay and the message stays
        // hidden.
        emptyView.setText(emptyText);
        emptyView.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
    }

    final class RowHolder extends RecyclerView.ViewHolder {
        private final SimpleDraweeView avatar;
        private final TextView anchor;
        private final FansGroupMemberMetal medal;
        private final TextView expire;
        private final TextView renew;
        private final TextView leave;

        RowHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.ivGroupAnchorAvatar);
            anchor = view.findViewById(R.id.tvGroupAnchor);
            medal = view.findViewById(R.id.groupMemberMetal);
            expire = view.findViewById(R.id.tvGroupExpire);
            renew = view.findViewById(R.id.btnGroupRenew);
            leave = view.findViewById(R.id.btnGroupLeave);
        }

        void bind(FansApiGroupFollowList.FollowGroup group) {
            long anchorUid = group.getGroupInfo().getAnchorUid();
            // An empty or null avatar url skips setImageURI, leaving the view's current image.
            if (!TextUtils.isEmpty(group.getGroupInfo().getAnchorAvatar())) {
                avatar.setImageURI(group.getGroupInfo().getAnchorAvatar());
            }
            anchor.setText(group.getGroupInfo().getAnchorName());
            medal.setLevel(group.getFansInfo().getFansLevel());
            medal.setGroupName(group.getGroupInfo().getName());
            // Formatted with the device's short date format, which follows the user's locale.
            expire.setText(context.getString(R.string.fansgroup_expire_value,
                    DateFormat.getDateFormat(context).format(group.getExpireTime())));
            // Set both ways on every bind, since holders are recycled between groups.
            renew.setVisibility(anchorUid == renewAnchorUid ? View.VISIBLE : View.GONE);
            // The lambdas capture anchorUid, so each message names the host of the row as it was
            // bound.
            renew.setOnClickListener(v -> manager.obtainMessage(FansGroupListManager.MSG_RENEW, anchorUid).sendToTarget());
            leave.setOnClickListener(v -> manager.obtainMessage(FansGroupListManager.MSG_LEAVE, anchorUid).sendToTarget());
            itemView.setOnClickListener(v -> AppNavigator.openProfileByUid(context, anchorUid));
        }
    }
}
