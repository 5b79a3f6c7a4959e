/*
 * Adapter for a mixed feed list that asks each FeedItem for its own view type and builds the
 * matching holder. Picture and video feed items share one layout and get the adapter's feedType;
 * comment rows, the comment title, the empty-comment row and the likes row get their own holders.
 * Recommend titles, the footer and the two no-data views are static layouts wrapped in a
 * FrameLayout container with no binding logic.
 */
package com.ixdevex.uplive.feed.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.ixdevex.uplive.widget.WrappedRecyclerHolder;
import com.cia.lv.R;

import java.util.List;

import unnamed.FeedItem;
import unnamed.FragmentPresenter;
import unnamed.ListUtils;

public class FeedAdapter extends RecyclerAdapter<FeedItem> {

    /**
     * The picture and video constants share the feedlist_item layout and differ only in holder
     * class.
     */
    public static final int TYPE_PIC = 0;
    public static final int TYPE_VIDEO = 1;

    /**
     * Passed unchanged to every picture and video holder this adapter creates.
     */
    public int feedType = 0;

    public FeedAdapter(List<FeedItem> datas, FragmentPresenter manager, int feedType) {
        super(datas, manager);
        this.feedType = feedType;
    }

    @Override
    public int getItemViewType(int position) {
        // With items present the type comes from the item itself, so every item type must have a
        // case in getViewHolder; with an empty list the base adapter decides.
        return ListUtils.isNotEmpty(datas) ? datas.get(position).getItemType() : super.getItemViewType(position);
    }

    @Override
    public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerHolder holder;
        // Static rows return directly from inside the switch; bound rows set holder and leave
        // through the shared return.
        switch (viewType) {
            case TYPE_PIC:
                holder = new FeedPicHolder(manager,mLayoutInflater.inflate(R.layout.feedlist_item, parent, false), feedType);
                break;
            case TYPE_VIDEO:
                holder = new FeedVideoHolder(manager,mLayoutInflater.inflate(R.layout.feedlist_item, parent, false), feedType);
                break;
            case 8:
                holder = new FeedRecommendContentHolder(manager,mLayoutInflater.inflate(R.layout.feedlist_recommend_content, parent, false));
                break;
            // The inner layout is inflated with the container as parent for layout params, but
            // attached by addView, so the container holds it as its only child.
            case 7: {
                FrameLayout container = (FrameLayout) mLayoutInflater.inflate(R.layout.simple_container, parent, false);
                container.addView(mLayoutInflater.inflate(R.layout.feedlist_recommend_title, container, false));
                return new WrappedRecyclerHolder(container);
            }

            case 6: {
                FrameLayout container = (FrameLayout) mLayoutInflater.inflate(R.layout.simple_container, parent, false);
                container.addView(mLayoutInflater.inflate(R.layout.feedlist_footer_view, container, false));
                return new WrappedRecyclerHolder(container);
            }
            case 9:
                holder = new FeedPublishListHolder(manager,mLayoutInflater.inflate(R.layout.common_list_recycler_view, parent, false));

                break;

            case 10: {
                FrameLayout container = (FrameLayout) mLayoutInflater.inflate(R.layout.simple_container, parent, false);
                container.addView(mLayoutInflater.inflate(R.layout.feedlist_no_data, container, false));
                return new WrappedRecyclerHolder(container);
            }

            case 11: {
                FrameLayout container = (FrameLayout) mLayoutInflater.inflate(R.layout.simple_container, parent, false);
                container.addView(mLayoutInflater.inflate(R.layout.feedlist_no_data_own, container, false));
                return new WrappedRecyclerHolder(container);
            }
            // Comment rows use CommentHolder, which handles taps and the long-press menu itself.
            case 2:
                holder = new CommentHolder(manager,mLayoutInflater.inflate(R.layout.feed_item_comment, parent, false));
                break;
            case 4:
                holder = new FeedCommentTitleHolder(manager,mLayoutInflater.inflate(R.layout.feed_item_comment_title, parent, false));
                break;
            case 5:
                // The empty-comment row needs no binding beyond FeedBaseHolder's own.
                holder = new FeedBaseHolder(manager,mLayoutInflater.inflate(R.layout.feed_item_comment_empty, parent, false));
                break;
            case 3:
                holder = new LatestLikesHolder(manager,mLayoutInflater.inflate(R.layout.feed_item_likes, parent, false));
                break;
            // Any type without a case, for example 12, throws instead of returning a null holder.
            default:
                throw new IllegalArgumentException("Not support!");
        }
        return holder;
    }

}
