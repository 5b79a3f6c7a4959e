/*
 * Binds a feed item's pictures into one of two views: a single SimpleDraweeView when the item has
 * exactly one resource URL, or a nested UpRecyclerView driven by a FeedListPigAdapter when it has
 * several. inflateDoubleClickView inflates the layout and captures both views. setDatas calls the
 * superclass first and then switches their visibility. The feedType given to the constructor is
 * kept as viewType and picks the multi-picture layout: 0 gives a three-column grid with 9dp
 * padding, 1 gives a vertical list with 10dp padding. Every visibility change on picList is also
 * reported to VdsAgent.
 */
package com.ixdevex.uplive.feed.common;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdevex.uplive.feed.list.FeedListPigAdapter;
import com.ixdevex.uplive.feed.model.db.FeedContentModel;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.widget.GridItemDecoration;
import com.ixdevex.uplive.widget.UpRecyclerView;
import com.ixdevex.uplive.widget.WrapContentGridLayoutManager;
import com.ixdevex.uplive.widget.WrapContentLinearLayoutManager;
import com.ixdevex.uplive.widget.bubbleview.Utils;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import unnamed.ImageUrlUtil;
import unnamed.ListUtils;
import unnamed.FeedItem;
import unnamed.FragmentPresenter2;

public class FeedPicHolder extends FeedGeneralHolder {
    private SimpleDraweeView singlePic;
    private UpRecyclerView picList;

    private FeedListPigAdapter picAdapter;
    private GridLayoutManager gridManager;
    private LinearLayoutManager linearManager;
    private GridItemDecoration picDecoration;
    /**
     * Copy of the constructor's feedType; only 0 and 1 select a layout for the multi-picture list.
     */
    private int viewType;

    public FeedPicHolder(FragmentPresenter2 manager, View itemView, int feedType) {
        super(manager, itemView, feedType);
        this.viewType = feedType;
    }

    @Override
    public void setDatas(@NonNull FeedItem feedData, int index) {
        super.setDatas(feedData, index);
        // Returns only after the superclass has bound its part, so the picture views keep whatever
        // state the previous item left.
        if (feedData == null) return;

        FeedInfoModel requestInfo = feedData.info;

        if (requestInfo != null) {
            FeedContentModel content = requestInfo.getContent();
            final long createTime = requestInfo.getCreateTime();
            final long feedId = requestInfo.getUid();

            // Stays null when the content or its URL list is missing, which sends the bind into
            // the no-picture branch below.
            List<String> pics = null;
            if (content != null && content.getResourceUrls() != null) {
                pics = content.getResourceUrls();
            }

            // Only the first URL is checked for emptiness, so a list like ["", "b"] hides both
            // views even though a second URL exists.
            if (ListUtils.isNotEmpty(pics) && !TextUtils.isEmpty(pics.get(0))) {
                if (pics.size() == 1) {   //单张图片
                    singlePic.setVisibility(View.VISIBLE);
                    picList.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(picList, View.GONE);
                    // The single image is requested as a resized variant produced by ImageUrlUtil,
                    // not from the raw URL.
                    singlePic.setImageURI(Uri.parse(ImageUrlUtil.getResizedUrl(pics.get(0), "_800_800")));

                } else {  //多张图片
                    singlePic.setVisibility(View.GONE);
                    picList.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(picList, View.VISIBLE);
                    if (viewType == 0) {
                        // A new adapter and layout manager are built on every bind, replacing the
                        // ones left by the item this recycled holder showed before.
                        picAdapter = new FeedListPigAdapter(manager.getActivity(), pics, viewType, createTime, feedId);
                        gridManager = new WrapContentGridLayoutManager(manager.getContext(), 3);
                        gridManager.setOrientation(LinearLayoutManager.VERTICAL);

                        GridItemDecoration itemDecoration = new GridItemDecoration(1);
                        int p = Utils.dp2px(9);
                        itemDecoration.setPadding(p, p, p, p);
                        // Removing the previous decoration before adding the new one keeps insets
                        // from stacking; without it each rebind would add another 9dp of padding
                        // around every cell.
                        if (picDecoration != null) picList.removeItemDecoration(picDecoration);
                        picDecoration = itemDecoration;
                        picList.addItemDecoration(itemDecoration);

                        picList.setLayoutManager(gridManager);
                        picList.setAdapter(picAdapter);

                    } else if (viewType == 1) {
                        // Same steps as the grid branch, but with a single-column vertical list
                        // and 10dp padding.
                        picAdapter = new FeedListPigAdapter(manager.getActivity(), pics, viewType, createTime, feedId);
                        linearManager = new WrapContentLinearLayoutManager(manager.getContext());
                        linearManager.setOrientation(LinearLayoutManager.VERTICAL);

                        GridItemDecoration itemDecoration = new GridItemDecoration(1);
                        int p = Utils.dp2px(10);
                        itemDecoration.setPadding(p, p, p, p);
                        if (picDecoration != null) picList.removeItemDecoration(picDecoration);
                        picDecoration = itemDecoration;
                        picList.addItemDecoration(itemDecoration);

                        picList.setLayoutManager(linearManager);
                        picList.setAdapter(picAdapter);

                    }
                }

            } else { //无图片
                // No usable first URL: both picture views are hidden.
                singlePic.setVisibility(View.GONE);
                picList.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(picList, View.GONE);
            }

        }
    }

    @Override
    public View inflateDoubleClickView(ViewGroup container) {
        // Assigns singlePic and picList, which setDatas dereferences, so this must run before the
        // first bind.
        View view = inflater.inflate(R.layout.feedlist_item_pic, container, false);

        //图片相关控件
        singlePic = view.findViewById(R.id.sdPic);
        picList = view.findViewById(R.id.sdPicList);

        return view;
    }

    @Override
    public void onContentClick() {
        super.onContentClick();
    }

}
