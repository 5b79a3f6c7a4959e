package com.ixdevex.uplive.family.list;

import android.text.TextUtils;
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
import com.ixdevex.uplive.family.model.FamilyMemberModel;
import com.ixdevex.uplive.family.model.FamilyModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AppNavigator;
import unnamed.BaseHolder;
import unnamed.FamilyMembersManager;
import unnamed.FragmentPresenter2;
import unnamed.UserPrefs;

/**
 * A page of the family members' pager: the members (a page more at the end; the owner removes
 * others) or the users who asked to join (the owner takes each in or turns them away). It asks
 * its presenter for its data, which the pager adapter hands back.
 */
public class FamilyMemberHolder extends BaseHolder {

    public static final int TYPE_MEMBER = 0;
    public static final int TYPE_APPLY = 1;

    private final int type;
    private final FamilyModel family;
    private final List<FamilyMemberModel> members = new ArrayList<>();
    private SwipeRefreshLayout refreshLayout;
    private TextView emptyView;
    private RecyclerView.Adapter<RowHolder> adapter;
    private boolean loaded;
    private boolean loading;
    private int pageNo;
    private int requested = 1;
    private int total;

    public FamilyMemberHolder(int type, FragmentPresenter2 manager, FamilyModel family) {
        super(manager);
        this.type = type;
        this.family = family;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        refreshLayout = view.findViewById(R.id.srlFamilyMembers);
        refreshLayout.setOnRefreshListener(this::refreshData);
        emptyView = view.findViewById(R.id.tvFamilyMembersEmpty);
        emptyView.setOnClickListener(v -> refreshData());
        RecyclerView list = view.findViewById(R.id.rvFamilyMembers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        list.setLayoutManager(layoutManager);
        adapter = new RecyclerView.Adapter<RowHolder>() {
            @NonNull
            @Override
            public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.family_member_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull RowHolder holder, int position) {
                holder.bind(members.get(position));
            }

            @Override
            public int getItemCount() {
                return members.size();
            }
        };
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (type == TYPE_MEMBER && dy > 0 && !loading && members.size() < total
                        && layoutManager.findLastVisibleItemPosition() >= members.size() - 1) {
                    request(pageNo + 1);
                }
            }
        });
    }

    /** Loads the page the first time it is shown. */
    public void loadData() {
        if (!loaded) {
            loaded = true;
            refreshData();
        }
    }

    public void refreshData() {
        loaded = true;
        refreshLayout.setRefreshing(true);
        request(1);
    }

    private void request(int page) {
        loading = true;
        requested = page;
        manager.obtainMessage(FamilyMembersManager.MSG_LOAD, type, page).sendToTarget();
    }

    /** Loads again (true) or just stops showing the refresh. */
    public void refresh(boolean reload) {
        if (reload) {
            refreshData();
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    public void showNetError() {
        loading = false;
        refreshLayout.setRefreshing(false);
        emptyView.setText(R.string.net_error);
        emptyView.setVisibility(members.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Drops the user from the page (taken in, turned away or removed). */
    public void updateUid(long uid) {
        Iterator<FamilyMemberModel> it = members.iterator();
        while (it.hasNext()) {
            if (it.next().getUid() == uid) {
                it.remove();
                total--;
            }
        }
        show();
    }

    public void updateList(List<FamilyMemberModel> list) {
        updateMemberPage(list, list == null ? 0 : list.size());
    }

    /** The page asked for last: the first replaces the rows, a later one adds to them. */
    public void updateMemberPage(List<FamilyMemberModel> list, int total) {
        if (requested == 1) {
            members.clear();
        }
        if (list != null) {
            members.addAll(list);
        }
        pageNo = requested;
        this.total = total;
        loading = false;
        refreshLayout.setRefreshing(false);
        show();
    }

    private void show() {
        adapter.notifyDataSetChanged();
        emptyView.setText(type == TYPE_APPLY ? R.string.family_apply_empty : R.string.family_members_empty);
        emptyView.setVisibility(members.isEmpty() ? View.VISIBLE : View.GONE);
    }

    final class RowHolder extends RecyclerView.ViewHolder {
        private final SimpleDraweeView avatar;
        private final TextView name;
        private final TextView hot;
        private final TextView accept;
        private final TextView refuse;
        private final TextView remove;

        RowHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.ivMemberAvatar);
            name = view.findViewById(R.id.tvMemberName);
            hot = view.findViewById(R.id.tvMemberHot);
            accept = view.findViewById(R.id.btnMemberAccept);
            refuse = view.findViewById(R.id.btnMemberRefuse);
            remove = view.findViewById(R.id.btnMemberRemove);
        }

        void bind(FamilyMemberModel member) {
            if (!TextUtils.isEmpty(member.getAvatar())) {
                avatar.setImageURI(member.getAvatar());
            } else {
                avatar.setImageURI((String) null);
            }
            name.setText(member.getUid() == family.getOwnerUid()
                    ? context.getString(R.string.family_owner_name, member.getUserName()) : member.getUserName());
            hot.setText(String.valueOf(member.getHot()));
            avatar.setOnClickListener(v -> AppNavigator.openProfileByUid(context, member.getUid()));
            boolean owner = family.getOwnerUid() == UserPrefs.getUserId();
            accept.setVisibility(type == TYPE_APPLY ? View.VISIBLE : View.GONE);
            refuse.setVisibility(type == TYPE_APPLY ? View.VISIBLE : View.GONE);
            remove.setVisibility(type == TYPE_MEMBER && owner && member.getUid() != family.getOwnerUid() ? View.VISIBLE : View.GONE);
            accept.setOnClickListener(v -> manager.obtainMessage(FamilyMembersManager.MSG_ANSWER, 1, 0, member).sendToTarget());
            refuse.setOnClickListener(v -> manager.obtainMessage(FamilyMembersManager.MSG_ANSWER, 0, 0, member).sendToTarget());
            remove.setOnClickListener(v -> manager.obtainMessage(FamilyMembersManager.MSG_KICK, member).sendToTarget());
        }
    }
}
