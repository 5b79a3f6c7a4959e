/*
 * Binds one LiveBottomIconItem to a popup grid cell. The icon and text come from the item's
 * resource ids, and the red dot shows or hides from its flag. initView sets the click handler
 * once, and at tap time it reads the holder's current data. A tap therefore reports whatever item
 * setDatas bound last, and it does nothing before any bind or when no listener was given.
 */
package com.ixdevex.uplive.live.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cia.lv.R;
import com.ixdevex.uplive.live.adapter.PopItemAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;

import unnamed.FragmentPresenter2;
import unnamed.LiveBottomIconItem;

/** A cell of a room popup's grid: the item's icon, its text and red dot; a click goes to the listener. */
public class IconItemBaseHolder extends RecyclerHolder<LiveBottomIconItem> {

    private final PopItemAdapter.OnItemClickListener itemClickListener;
    private ImageView icon;
    private TextView text;
    private View redDot;

    public IconItemBaseHolder(FragmentPresenter2 manager, View itemView, PopItemAdapter.OnItemClickListener itemClickListener) {
        super(manager, itemView);
        this.itemClickListener = itemClickListener;
        initView(itemView);
    }

    @Override
    public void initView(View view) {
        icon = view.findViewById(R.id.ivPopItemIcon);
        text = view.findViewById(R.id.tvPopItemText);
        redDot = view.findViewById(R.id.ivPopItemDot);
        view.setOnClickListener(v -> {
            // Both checks are made at tap time, so a cell tapped before binding, or built with a
            // null listener, ignores the tap.
            if (data != null && itemClickListener != null) {
                itemClickListener.onItemClick(data);
            }
        });
    }

    @Override
    public void setDatas(@NonNull LiveBottomIconItem item, int pos) {
        super.setDatas(item, pos);
        icon.setImageResource(item.getIconRes());
        text.setText(item.getTextRes());
        // GONE rather than INVISIBLE also frees the dot's space when there is no dot.
        redDot.setVisibility(item.isShowRedDot() ? View.VISIBLE : View.GONE);
    }
}
