/*
 * Builds the suggested-friends screen: a toolbar with back navigation, a pull-to-refresh layout
 * and a list whose adapter reads the items field. The view never loads data itself. A pull, a
 * follow tap and a row tap each become a message to the presenter, with ids taken from
 * FriendsPresenter. The presenter calls back with setFriendsList, onFollowed and stopLoading or
 * onLoadComplete. Rows are rebound from the shared items list after each of those calls.
 */
package com.ixdevex.uplive.addfriends.base;

import android.net.Uri;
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
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.proto.FollowUserAdd;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddFriendsItem;
import unnamed.AddFriendsList;
import unnamed.BaseFragment2;
import unnamed.FragmentPresenter2;
import unnamed.FriendsPresenter;
import unnamed.ImageUrlUtil;

/**
 * The view side of a list of suggested friends: pull to refresh, a follow button on each user
 * (hidden once followed), a tap on a user opens its profile.
 */
public class AddFriendsBaseDC extends BaseFragment2 {

    /**
     * Read by the adapter by position; setFriendsList replaces its contents and onFollowed edits
     * users in place.
     */
    private final List<AddFriendsItem> items = new ArrayList<>();
    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public AddFriendsBaseDC(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container, int titleRes) {
        super(presenter, inflater, container);
        setContentView(R.layout.im_add_friends_list, inflater, container);
        UpToolBar toolbar = new UpToolBar(rootView, presenter.getActivity());
        toolbar.setTitleRes(titleRes);
        toolbar.initBackNavigation();
        refreshLayout = findViewById(R.id.srlFriends);
        // A pull only sends the refresh message, and the spinner keeps turning until stopLoading
        // or onLoadComplete clears it.
        refreshLayout.setOnRefreshListener(() -> presenter.sendEmptyMessage(FriendsPresenter.msgRefresh()));
        RecyclerView list = findViewById(R.id.rvFriends);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fans_list, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                AddFriendsItem item = items.get(position);
                FollowUserModel user = item.getUser();
                View row = holder.itemView;
                SimpleDraweeView avatar = row.findViewById(R.id.ivPhoto);
                // A null or empty avatar clears the image. Any other avatar is loaded through a
                // sized URL built with the "_80_80" suffix.
                avatar.setImageURI(user.getAvatar() == null || user.getAvatar().isEmpty() ? null
                        : Uri.parse(ImageUrlUtil.getSizedUrl(user.getAvatar(), "_80_80")));
                ((TextView) row.findViewById(R.id.txtName)).setText(user.getUsername());
                TextView follow = row.findViewById(R.id.btnFollow);
                follow.setText(R.string.im_follow);
                // The follow button shows only when followType is 0, and any other value hides it.
                follow.setVisibility(user.getFollowType() == 0 ? View.VISIBLE : View.GONE);
                // The message carries a follow request whose fuid is this row's user id.
                follow.setOnClickListener(v -> presenter.sendMessage(presenter.obtainMessage(FriendsPresenter.msgFollow(),
                        FollowUserAdd.Request.newBuilder().setFuid(user.getUid()).build())));
                row.setOnClickListener(v -> presenter.sendMessage(presenter.obtainMessage(FriendsPresenter.msgItemClick(), item)));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        list.setAdapter(adapter);
    }

    /**
     * Replaces every row, and the empty text shows only when the new list has zero items.
     */
    public void setFriendsList(AddFriendsList list) {
        items.clear();
        items.addAll(list.getItems());
        adapter.notifyDataSetChanged();
        findViewById(R.id.txtEmpty).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void stopLoading() {
        refreshLayout.setRefreshing(false);
    }

    public void onLoadComplete() {
        stopLoading();
    }

    /** A user was followed: its button goes. */
    public void onFollowed(FollowUserModel followed) {
        // Matches by uid over the whole list, so each row for that user takes the new followType
        // and is rebound, which hides its button when the type is no longer 0.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getUser().getUid() == followed.getUid()) {
                items.get(i).getUser().setFollowType(followed.getFollowType());
                adapter.notifyItemChanged(i);
            }
        }
    }

    /** The suggestions are on: the list shows. */
    public void showThirdFriends() {
        // Only makes the refresh layout visible; it does not load anything.
        findViewById(R.id.srlFriends).setVisibility(View.VISIBLE);
    }

    /**
     * Turns the spinner on without calling the refresh listener, so no refresh message is sent
     * from here.
     */
    public void onSettingsUpdated() {
        refreshLayout.setRefreshing(true);
    }
}
