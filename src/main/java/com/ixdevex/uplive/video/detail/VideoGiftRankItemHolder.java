/*
 * Row for one contributor in the gift ranking. setDatas fills the name, a _100_100 avatar, the
 * formatted coin amount and a rank badge or number. Tapping the row opens the contributor's
 * profile unless it is the signed-in user. showEmptyState reuses the row to show the signed-in
 * user with a no-gift text. topUser keeps the last bound entry for the click handler.
 */
package com.ixdevex.uplive.video.detail;

import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.proto.MallGiftSmallVideoRank;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import unnamed.Analytics;
import unnamed.AppNavigator;
import unnamed.FragmentPresenter2;
import unnamed.ImageUrlUtil;
import unnamed.StringFormatter;
import unnamed.UserPrefs;

public class VideoGiftRankItemHolder extends RecyclerHolder<MallGiftSmallVideoRank.TopUser> {

    private TextView rankText;
    private SimpleDraweeView rankAvatar;
    private SimpleDraweeView avatar;
    private TextView nameText;
    private TextView giftText;
    private View leftLayout;
    private RelativeLayout container;
    /**
     * This is null until the first setDatas and is read when a click happens, not when the
     * listener is created.
     */
    private MallGiftSmallVideoRank.TopUser topUser;

    public VideoGiftRankItemHolder(FragmentPresenter2 manager, View view) {
        super(manager, view);
        initView(view);
    }

    @Override
    public void initView(View v) {
        rankAvatar = (SimpleDraweeView) v.findViewById(R.id.sdRankAvatar);
        avatar = (SimpleDraweeView) v.findViewById(R.id.sdAvatar);
        rankText = (TextView) v.findViewById(R.id.tvRank);
        leftLayout = v.findViewById(R.id.rlLeft);
        container = (RelativeLayout) v.findViewById(R.id.rlRankItemContainer);
        nameText = (TextView) v.findViewById(R.id.tvName);
        giftText = (TextView) v.findViewById(R.id.tvGift);
        // The listener is attached once per holder. Because it reads topUser at click time, a
        // recycled row opens the profile of whatever it currently shows.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The null check covers a click before any binding. Taps on the signed-in user's
                // own row do nothing and are not tracked.
                if (topUser != null && topUser.getUid() != UserPrefs.getUserId()) {
                    Analytics.track(manager.getContext(), "Small_video_details_contribution_list_clicks");
                    AppNavigator.openProfileByUid(manager.getContext(), topUser.getUid());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public RelativeLayout getContainer() {
        return container;
    }

    public TextView getRankText() {
        return rankText;
    }

    @Override
    public void setDatas(@NonNull MallGiftSmallVideoRank.TopUser data, int position) {
        super.setDatas(data, position);
        this.topUser = data;
        nameText.setText(topUser.getUsername());
        rankText.setText(String.valueOf(position + 1));
        avatar.setImageURI(Uri.parse(ImageUrlUtil.withSuffix(topUser.getAvatar(), "_100_100")));
        // Positions 0 to 2 get a star frame over the avatar. Later rows hide it with INVISIBLE, so
        // the layout keeps its space.
        if (position <= 2) {
            if (position == 0) {
                rankAvatar.setImageResource(R.mipmap.rank_star_first_photo);
            } else if (position == 1) {
                rankAvatar.setImageResource(R.mipmap.rank_star_second_photo);
            } else if (position == 2) {
                rankAvatar.setImageResource(R.mipmap.rank_star_third_photo);
            }
            rankAvatar.setVisibility(View.VISIBLE);
        } else {
            rankAvatar.setVisibility(View.INVISIBLE);
        }
        // The coin amount is inserted into the localized video_gift_u_coin template.
        giftText.setText(StringFormatter.format(manager.getString(R.string.video_gift_u_coin), topUser.getMoneyAmount()));
        rankText.setText("");
        // A negative position hides the whole rank column with GONE.
        if (position >= 0) {
            leftLayout.setVisibility(View.VISIBLE);
            // Each VdsAgent call mirrors the visibility change beside it, so keep the pairs
            // together.
            VdsAgent.onSetViewVisibility(leftLayout, View.VISIBLE);
            // The top three show a badge background with no text. From position 3 on, the number
            // is position+1 (position 3 shows "4"), and the background is cleared because a
            // recycled row may still carry a badge.
            if (position == 0) {
                rankText.setBackgroundResource(R.mipmap.contribution_first_logo);
            } else if (position == 1) {
                rankText.setBackgroundResource(R.mipmap.contribution_second_logo);
            } else if (position == 2) {
                rankText.setBackgroundResource(R.mipmap.contribution_third_logo);
            } else {
                rankText.setText(String.valueOf(position + 1));
                rankText.setBackgroundResource(0);
            }
        } else {
            leftLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(leftLayout, View.GONE);
        }
    }

    /**
     * Reads avatar and name from UserPrefs instead of a TopUser entry, and leaves topUser
     * unchanged.
     */
    public void showEmptyState() {
        leftLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(leftLayout, View.GONE);
        avatar.setImageURI(Uri.parse(ImageUrlUtil.withSuffix(UserPrefs.getUserAvatar(), "_100_100")));
        nameText.setText(UserPrefs.getUserName());
        giftText.setText(R.string.video_gift_not_send_anygift);
        rankText.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(rankText, View.INVISIBLE);
    }
}
