/*
 * Supplies avatar URLs to a small nested RecyclerView, showing at most five of them and optionally
 * attaching one click listener to every item view.
 */
package com.ixdevex.uplive.chat.group.list.groupavatar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.GroupAvatarViewHolder;

public class GroupAvatarAdapter extends RecyclerView.Adapter<GroupAvatarViewHolder> {

    /**
     * Starts empty, but setAvatars may replace it with null, which getItemCount treats as zero
     * items.
     */
    private List<String> avatarUrls = new ArrayList<>();

    public View.OnClickListener itemClickListener;

    public GroupAvatarAdapter(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public GroupAvatarAdapter() {
    }

    public void setAvatars(List<String> avatarUrls) {
        this.avatarUrls = avatarUrls;
        // Notifies on every call, so callers need no separate refresh.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Caps the count: eight URLs show five items and three URLs show three, so only indices 0
        // to 4 are ever bound.
        return avatarUrls == null ? 0 : Math.min(5, avatarUrls.size());
    }

    @NonNull
    @Override
    public GroupAvatarViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.group_avatar_item, viewGroup, false);
        if (itemClickListener != null) {
            // The listener is attached when a view is created, not on bind, so it must be set
            // before the first views are inflated.
            view.setOnClickListener(itemClickListener);
        }
        return new GroupAvatarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupAvatarViewHolder groupAvatarViewHolder, int i) {
        groupAvatarViewHolder.bind(avatarUrls.get(i));
    }

    @Override
    public void onViewRecycled(@NonNull GroupAvatarViewHolder holder) {
        super.onViewRecycled(holder);
        // Runs after the base call each time a view is recycled, before its holder can be bound to
        // another URL.
        holder.release();
    }
}
