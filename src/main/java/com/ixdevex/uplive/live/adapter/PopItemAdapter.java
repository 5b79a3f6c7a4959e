package com.ixdevex.uplive.live.adapter;

import unnamed.LiveBottomIconItem;

/** The items of a room popup's grid (the "more" panel): who hears an item's click. */
public final class PopItemAdapter {

    private PopItemAdapter() {
    }

    public interface OnItemClickListener {
        void onItemClick(LiveBottomIconItem item);
    }
}
