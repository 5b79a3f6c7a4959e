/*
 * Shows one feed row with a strip of small avatars for the latest likers and a formatted like
 * count. initView binds the two child views and makes the whole row clickable. setDatas rebuilds
 * the strip from the item's latestLikes list and stores the item as the row's tag. onClick reads
 * that tag back to open FeedLikesActivity with the item's rid and like count. setDatas relies on
 * initView having set the fields first.
 */
package com.ixdevex.uplive.feed.common;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.feed.details.likes.FeedLikesActivity;
import com.ixdevex.uplive.feed.model.db.FeedUserModel;
import com.ixdevex.uplive.widget.StackedLinearLayout;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import unnamed.AppNavigator;
import unnamed.Analytics;
import unnamed.ImageUrlUtil;
import unnamed.ListUtils;
import unnamed.AvatarFrameDecorator;
import unnamed.FeedItem;
import unnamed.Logger;
import unnamed.PremiumUtil;
import unnamed.FragmentPresenter2;
import unnamed.LikeUserItem;
import unnamed.StringFormatter;

@NBSInstrumented
public class LatestLikesHolder extends FeedBaseHolder implements View.OnClickListener {

    private StackedLinearLayout likeList;
    private TextView likeCount;

    public LatestLikesHolder(FragmentPresenter2 manager, View view) {
        super(manager, view);
    }

    /**
     * Wraps a uid and avatar URL in a FeedUserModel inside a new LikeUserItem. Only those two user
     * fields are set.
     */
    public static LikeUserItem buildLikeUser(long uid, String avatar) {
        LikeUserItem model = new LikeUserItem();

        FeedUserModel user = new FeedUserModel();

        user.setAvatar(avatar);
        user.setUid(uid);

        model.setUser(user);

        return model;
    }

    @Override
    public void initView(View convertView) {
        super.initView(convertView);
        likeList = convertView.findViewById(R.id.feedLikeList);
        likeCount = convertView.findViewById(R.id.feedLikeCount);

        // A click anywhere on the row opens the full likes list. Each avatar added in setDatas
        // gets its own listener, so a tap on an avatar goes to that listener instead.
        itemView.setOnClickListener(this);
    }

    @Override
    public void setDatas(@NonNull FeedItem item) {
        super.setDatas(item);
        // onClick reads the item back from this tag, so this must happen on every bind.
        itemView.setTag(item);

        // This local shadows the field, so inside this method `this.likeList` is the avatar layout
        // and `likeList` is the data.
        List<LikeUserItem> likeList = item.latestLikes;
        if(ListUtils.isNotEmpty(likeList)) {
            Resources resources = manager.getContext().getResources();
            // A non-empty list gives the row a fixed height from a dimension resource. Passing the
            // params back through setLayoutParams on the next line makes the height change take
            // effect in layout.
            itemView.getLayoutParams().height = resources.getDimensionPixelSize(R.dimen.feed_likes_height);
            itemView.setLayoutParams(itemView.getLayoutParams());
            // addView only appends, so avatars from an earlier bind are cleared first to stop them
            // piling up.
            this.likeList.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
            for(int i = 0; i < likeList.size(); i++) {
                // The view is inflated with attachToRoot false, so the parent's layout params
                // apply, and it is attached explicitly by addView below.
                View view = inflater.inflate(R.layout.feed_like_avatar_small, this.likeList, false);
                SimpleDraweeView ivLikePhoto = view.findViewById(R.id.ivLikePhoto);
                FeedUserModel user = likeList.get(i).getUser();
                // A null user skips only the frame decoration; the avatar image and click handler
                // are still set from the item itself.
                if(user != null) {
                    new AvatarFrameDecorator(view).decorate(user.getVipLevel(), PremiumUtil.parsePremiumInfo(user.getPremiumInfo()), user.getFixedAvartarFramInfo());
                }
                // request the 80x80 avatar thumbnail
                ivLikePhoto.setImageURI(ImageUrlUtil.withSuffix(likeList.get(i).getAvatar(), "_80_80"));
                // Copied into a local so the anonymous listener captures this entry rather than
                // the loop index.
                LikeUserItem likeUser = likeList.get(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        Analytics.onEvent("feed_details_liked_user_click");
                        AppNavigator.openProfileByUid(view.getContext(), likeUser.getUid());
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                this.likeList.addView(view);
            }
        } else {
            // An empty list collapses the row to height 0 instead of hiding it. The like count
            // below is still set in both branches.
            this.likeList.removeAllViews();
            itemView.getLayoutParams().height = 0;
            itemView.setLayoutParams(itemView.getLayoutParams());
        }

        String formattedCount = StringFormatter.format(manager.getString(R.string.feed_like_count), ListUtils.formatCount(item.likeCount));
        likeCount.setText(formattedCount);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The tag is null if setDatas never ran. In that case the bundle stays empty, but the
        // activity is still started.
        FeedItem item = (FeedItem) view.getTag();
        Bundle bundle = new Bundle();
        if(item != null) {
            bundle.putLong("rid", item.rid);
            bundle.putLong("likes", item.likeCount);
            Logger.log("FeedLikesActivity with rid: " + item.rid);
        }
        AppNavigator.startActivityWithBundle(view.getContext(), FeedLikesActivity.class, bundle);
        Analytics.onEvent("feed_details_liked_list_click");
        NBSActionInstrumentation.onClickEventExit();
    }
}
