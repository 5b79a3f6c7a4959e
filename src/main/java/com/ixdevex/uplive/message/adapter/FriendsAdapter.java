/*
 * Shows a list of UserInfo entries in a RecyclerView, one row per user with an avatar image, a
 * user name and a grade badge. Callers feed rows through replaceUsers or appendUsers, which change
 * the backing list and then redraw every row. RecyclerView then asks onCreateViewHolder for row
 * views and onBindViewHolder to fill them from the list entry at each position. The layout
 * inflater is taken once from the presenter's context in the constructor, so the presenter must
 * already have a context at that point.
 */
package com.ixdevex.uplive.message.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdevex.uplive.chat.model.UserInfo;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentPresenter2;
import unnamed.GradeView;
import unnamed.ImageUrlUtil;

public class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.FriendViewHolder> {
    /**
     * Owned by the adapter: incoming lists are copied into it element by element, so later changes
     * to a caller's list do not show until that list is passed in again.
     */
    private List<UserInfo> userList = new ArrayList<>();

    private LayoutInflater inflater;

    private FragmentPresenter2 host;

    public FriendsAdapter(FragmentPresenter2 fragmentPresenter) {
        this.host = fragmentPresenter;
        this.inflater = (LayoutInflater) host.getContext().getSystemService("layout_inflater");
    }

    public void replaceUsers(List<UserInfo> list) {
        userList.clear();
        userList.addAll(list);
        notifyDataSetChanged();
    }

    public void appendUsers(List<UserInfo> list) {
        userList.addAll(list);
        // The full refresh also redraws the rows that were already present, not just the appended
        // ones.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull FriendViewHolder holder, int position) {
        FriendViewHolder.bind(holder, userList.get(position));
    }

    @NonNull
    @Override
    public FriendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FriendViewHolder(inflater.inflate(R.layout.item_game_friends, parent, false));
    }

    @Override
    public int getItemCount() {
        return (userList != null && userList.size() > 0) ? userList.size() : 0;
    }

    public class FriendViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView iconView;
        private TextView nameView;
        private GradeView levelBadge;
        private LinearLayout container;
        private LinearLayout messageLayout;

        public FriendViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.item_friend_icon);
            nameView = itemView.findViewById(R.id.item_friend_name);
            levelBadge = new GradeView(itemView);
            messageLayout= itemView.findViewById(R.id.item_friend_message_layout);
        }

        public static void bind(FriendViewHolder holder, UserInfo userInfo) {
            holder.fillInfo(userInfo);
        }

        private void fillInfo(UserInfo info) {
            // The avatar address gets the "_50_50" suffix from ImageUrlUtil before it is parsed
            // into a Uri for the drawee view.
            iconView.setImageURI (Uri.parse(ImageUrlUtil.appendSuffix(info.getAvatar(), "_50_50")));
            nameView.setText(info.getUserName());
            levelBadge.setGrade(info.getGrade());
        }
    }
}
