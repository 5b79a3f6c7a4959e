/*
 * Gives a RecyclerView one row per LiveMultiModel in the list passed in, showing the user's name,
 * a resized avatar and a selected state read from the model. The adapter stores the caller's list
 * itself, so later changes to that list appear only once the adapter is notified. A row tap does
 * not change selection here; it passes the model to LiveGiftPanel.onMultiSelectChanged.
 */
package com.ixdevex.uplive.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.uplive.live.model.LiveMultiModel;

import java.util.List;

import unnamed.FragmentPresenter2;
import unnamed.ImageUrlUtil;
import unnamed.LiveGiftPanel;

/** The mics a gift can go to in a multi-guest room: each user's avatar and name, the picked ones marked; a tap picks or drops one. */
public class LiveGiftAuthorAdapter extends RecyclerView.Adapter<LiveGiftAuthorAdapter.AuthorHolder> {

    private final List<LiveMultiModel> authors;
    private final FragmentPresenter2 manager;
    private final LiveGiftPanel panel;

    public LiveGiftAuthorAdapter(List<LiveMultiModel> authors, FragmentPresenter2 manager, LiveGiftPanel panel) {
        this.authors = authors;
        this.manager = manager;
        this.panel = panel;
    }

    @NonNull
    @Override
    public AuthorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AuthorHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_author, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AuthorHolder holder, int position) {
        final LiveMultiModel author = authors.get(position);
        holder.name.setText(author.getUserName());
        if (author.getAvatar() != null && !author.getAvatar().isEmpty()) {
            // ImageUrlUtil.resize receives the avatar URL and the "_100_100" suffix argument; a
            // null or empty avatar takes the else branch.
            holder.avatar.setImageURI(ImageUrlUtil.resize(author.getAvatar(), "_100_100"));
        } else {
            // Holders are recycled, so clearing the image stops a row with no avatar from keeping
            // the previous user's picture.
            holder.avatar.setImageURI((String) null);
        }
        // Selection is read from the model on each bind, so a change to a model's selected flag
        // shows only after that row is bound again.
        holder.itemView.setSelected(author.isSelected());
        // The listener is replaced on every bind, so a recycled row always reports its current
        // model.
        holder.itemView.setOnClickListener(v -> panel.onMultiSelectChanged(author));
    }

    @Override
    public int getItemCount() {
        return authors.size();
    }

    static class AuthorHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView avatar;
        final TextView name;

        AuthorHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.sdAuthorAvatar);
            name = view.findViewById(R.id.tvAuthorName);
        }
    }
}
