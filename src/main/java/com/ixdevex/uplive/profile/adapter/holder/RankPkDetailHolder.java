/*
 * Binds one row of the PK ranking from a RankingPkHostRank.HostInfo: rank number, a medal
 * background for the top three, avatar, PK grade icon, star count, grade name, win rate and a
 * live-room badge. Views are looked up in findDescViews, and setDatas hands the host to
 * bindHostInfo, which first switches the row to its ranked layout. showPkRank and showUnRank flip
 * the same three views in opposite directions, so a reused row has to go through one of them to
 * drop the other state. onClick tells clicks apart by view id and tag type: the live badge carries
 * the HostInfo, while other views carry a uid String.
 */
package com.ixdevex.uplive.profile.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.mall.RankTypeModel;
import com.ixdevex.uplive.profile.ui.MysteryUserDialog;
import com.ixdevex.uplive.proto.RankingPkHostRank;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.ImageLoader;
import unnamed.AppNavigator;
import unnamed.ScreenUtils;
import unnamed.ImageUrlUtil;
import unnamed.ListUtils;
import unnamed.RankItem;
import unnamed.Logger;
import unnamed.DensityUtils;
import unnamed.FragmentPresenter2;
import unnamed.StringFormatter;

/**
 * 星耀榜 pk榜 详细信息
 */
@NBSInstrumented
public class RankPkDetailHolder extends RankDefaultHolder {


    //用户没上榜
    private View unRankView;

    /**
     * Rank number area; showPkRank shows it, showUnRank hides it, and adjustNoWidth sets its
     * width.
     */
    public View noView;

    //名次框查上
    private ImageView bgImage;

    /**
     * pk等级icon
     */
    public SimpleDraweeView pkGradeIcon;

    /**
     * pk星数
     */
    public TextView startCountView;

    /**
     * pk等级
     */
    public TextView pkGradeNameView;

    public SimpleDraweeView liveIcon;

    private View pkGradeLayout;

    private TextView pkDescView;

    public RankPkDetailHolder(FragmentPresenter2 presenter, View itemView, RankTypeModel rankTypeModel) {
        super(presenter, itemView, rankTypeModel, "");
        this.rankType = rankTypeModel;

    }

    @Override
    public void findDescViews(View itemView) {
        bgImage = (ImageView) itemView.findViewById(R.id.ivBG);
        pkGradeIcon = (SimpleDraweeView) itemView.findViewById(R.id.ivPkGrade);
        pkDescView = (TextView) itemView.findViewById(R.id.txtPkDesc);
        pkGradeNameView = (TextView) itemView.findViewById(R.id.txtPkGradeName);
        startCountView = (TextView) itemView.findViewById(R.id.tvCurrentStartCount);
        pkGradeLayout = itemView.findViewById(R.id.layoutPkGrade);
        unRankView = itemView.findViewById(R.id.txtPkUnRank);
        noView = itemView.findViewById(R.id.layoutNo);
        liveIcon = (SimpleDraweeView) itemView.findViewById(R.id.ivLiveIcon);
        // The live badge reports to onClick, whose first branch matches its id.
        liveIcon.setOnClickListener(this);

    }

    @Override
    public void setDatas(@NonNull RankItem item, int position) {

        // Rows without PK host info are left as they were last bound.
        if (item.getPkHostInfo() == null) {
            return;
        }
        bindHostInfo(item.getPkHostInfo(), position);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        try {
            // The id check comes first because the live badge's tag is a HostInfo, not a uid
            // String, and that click must open the host's room rather than a profile.
            if (v.getId() == R.id.ivLiveIcon) {
                if (v.getTag() != null && v.getTag() instanceof RankingPkHostRank.HostInfo) {
                    RankingPkHostRank.HostInfo host = (RankingPkHostRank.HostInfo) v.getTag();
                    AppNavigator.jumpLiveWatchByJson(manager.getContext(), host.getUid(), host.getRoomId());
                }
            } else if (v.getTag() != null && v.getTag() instanceof String) {
                // A non-numeric tag makes parseLong throw; the catch below logs the exception.
                long userId = Long.parseLong(String.valueOf(v.getTag()));
                // A uid equal to APIConfigs.appId() takes the dialog branch instead of opening a
                // profile.
                if (userId != APIConfigs.appId()) {
                    AppNavigator.openProfileByUid(manager.getContext(), userId);
                } else {
                    //神秘用户弹窗
                    MysteryUserDialog mysteryUserDialog = new MysteryUserDialog(manager.activity, 2);
                    mysteryUserDialog.show();
                    VdsAgent.showDialog(mysteryUserDialog);
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Ranked layout: hides the unranked text and shows the rank number and the PK grade block.
     * showUnRank is its exact inverse.
     */
    public void showPkRank() {
        unRankView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(unRankView, View.GONE);
        noView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(noView, View.VISIBLE);
        pkGradeLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(pkGradeLayout, View.VISIBLE);
    }

    /**
     * The cast requires noView's parent to be a LinearLayout, otherwise it throws
     * ClassCastException. When ListUtils.needsFixedWidth is true, the width is fixed at 70dp,
     * which DensityUtils converts to pixels (210px at density 3.0). Otherwise the view wraps its
     * content.
     */
    public void adjustNoWidth() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) noView.getLayoutParams();
        if (ListUtils.needsFixedWidth(manager.getContext())) {
            params.width = DensityUtils.dp2px(manager.getContext(), 70.0F);
        } else {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        noView.setLayoutParams(params);

    }

    public void bindHostInfo(RankingPkHostRank.HostInfo hostInfo, int position) {
        // Restores the ranked layout first, in case this recycled row last went through
        // showUnRank.
        showPkRank();
        bindRankNumber(position);
        // The top three (positions 0 to 2) show a medal background and avatar-frame vip level 0.
        // Later rows hide the background but keep its space, and use the host's own vip level.
        if (position <= 2) {
            avatarFrameHelper.setVipLevel(0);
            if (position == 0) {
                bgImage.setImageResource(R.mipmap.rank_star_first_photo);
            }
            if (position == 1) {
                bgImage.setImageResource(R.mipmap.rank_star_second_photo);
            }
            if (position == 2) {
                bgImage.setImageResource(R.mipmap.rank_star_third_photo);
            }
            bgImage.setVisibility(View.VISIBLE);
        } else {
            bgImage.setVisibility(View.INVISIBLE);
            avatarFrameHelper.setVipLevel(hostInfo.getVipLevel());
        }

        officialAuthBadge.setOfficialAuth(hostInfo.getOfficialAuth(), R.dimen.fourteen_dp, R.dimen.fourteen_dp);
        // The avatar and the PK grade icon are reloaded only when the uid tag changes, so
        // rebinding the same host skips both image loads.
        if (avatarView.getTag() == null || !(avatarView.getTag() instanceof String) || !avatarView.getTag().equals(String.valueOf(hostInfo.getUid()))) {
            avatarView.setImageURI(ImageUrlUtil.getSizedUrl(hostInfo.getUrl(), "_100_100"));
            pkGradeIcon.setImageURI(hostInfo.getPkLevelUrl());
            avatarView.setTag(String.valueOf(hostInfo.getUid()));
        }
        // The win rate gets a literal percent sign appended, so 55 becomes "55%" inside the
        // rank_pk_win_rate text.
        pkDescView.setText(StringFormatter.format(manager.getString(R.string.rank_pk_win_rate), hostInfo.getWinrate() + "%"));
        nameView.setText(hostInfo.getName());
        genderView.setImageResource(ScreenUtils.getGenderIcon(Math.max(hostInfo.getGender(), 1)));
        // This uid string is the kind of tag that the String branch of onClick parses.
        itemView.setTag(String.valueOf(hostInfo.getUid()));

        startCountView.setText(String.valueOf(hostInfo.getPkStar()));
        pkGradeNameView.setText(hostInfo.getPkLevelName());
        if (liveIcon != null) {
            // A positive roomId shows the badge and tags it with the HostInfo that onClick needs
            // for the room jump. Otherwise the badge is GONE and cannot be clicked.
            if (hostInfo.getRoomId() > 0) {
                ImageLoader.loadResource(liveIcon, R.mipmap.profile_live_flag);
                liveIcon.setVisibility(View.VISIBLE);
                liveIcon.setTag(hostInfo);
            } else {
                liveIcon.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Unranked layout: the exact inverse of showPkRank.
     */
    public void showUnRank() {
        unRankView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(unRankView, View.VISIBLE);
        noView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(noView, View.GONE);
        pkGradeLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(pkGradeLayout, View.GONE);

    }

}
