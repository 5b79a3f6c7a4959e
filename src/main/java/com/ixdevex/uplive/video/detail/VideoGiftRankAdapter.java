/*
 * Adapter for the gift contribution ranking list. Each row is a VideoGiftRankItemHolder inflated
 * from video_gift_rank_item. Binding gives only the last row extra bottom padding, then lets the
 * base class fill the row.
 */
package com.ixdevex.uplive.video.detail;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.uplive.proto.MallGiftSmallVideoRank;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.cia.lv.R;

import java.util.List;

import unnamed.FragmentPresenter2;

public class VideoGiftRankAdapter extends RecyclerAdapter<MallGiftSmallVideoRank.TopUser> {

    public VideoGiftRankAdapter(List<MallGiftSmallVideoRank.TopUser> list, FragmentPresenter2 manager) {
        super(list, manager);
    }

    @Override
    public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for layout params but not attached, since the
        // RecyclerView adds it itself.
        return new VideoGiftRankItemHolder(manager, LayoutInflater.from(manager.getContext()).inflate(R.layout.video_gift_rank_item, parent, false));
    }

    @Override
    public boolean bindHolder(RecyclerHolder holder, int position) {
        VideoGiftRankItemHolder videoGiftRankItemHolder = (VideoGiftRankItemHolder) holder;
        // The last row gets bottom padding of one video_rank_item_height; with 5 items, only
        // position 4 gets it. Every other row is reset to 0 because holders are recycled, and a
        // former last row can reappear anywhere.
        if (position == getItemCount() - 1) {
            videoGiftRankItemHolder.getContainer().setPadding(0, 0, 0, manager.getContext().getResources().getDimensionPixelSize(R.dimen.video_rank_item_height));
        } else {
            videoGiftRankItemHolder.getContainer().setPadding(0, 0, 0, 0);
        }
        // The result comes from the base binding, which calls setDatas on the holder.
        return super.bindHolder(holder, position);
    }
}
