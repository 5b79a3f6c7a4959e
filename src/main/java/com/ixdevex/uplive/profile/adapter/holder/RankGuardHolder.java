/*
 * Binds one row of the guardian ranking: the host's rank, avatar, name, grades and guard value,
 * plus a horizontal strip of guardian avatars. The constructor runs initViews, which looks up the
 * views and connects a horizontal RecyclerView to an adapter built over the guardUsers list.
 * setDatas later clears and refills that same list and notifies the adapter, so the list must stay
 * the one instance handed to the adapter. The avatar carries the host uid as a String tag. onClick
 * parses that tag to open a profile or, when it equals the app id, a mystery-user dialog.
 */
package com.ixdevex.uplive.profile.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.json.RankHostModel;
import com.ixdevex.uplive.model.mall.RankTypeModel;
import com.ixdevex.uplive.profile.adapter.RankGuardianPhotoAdapter;
import com.ixdevex.uplive.profile.ui.MysteryUserDialog;
import com.ixdevex.uplive.proto.RankingGuardWithGradeHostList;
import com.ixdevex.uplive.widget.WrapContentLinearLayoutManager;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppNavigator;
import unnamed.ScreenUtils;
import unnamed.ImageUrlUtil;
import unnamed.ListUtils;
import unnamed.RankItem;
import unnamed.Logger;
import unnamed.FragmentPresenter2;
import unnamed.GradeView;
import unnamed.StringFormatter;

/**
 * 守护排行榜Holder
 */
@NBSInstrumented
public class RankGuardHolder extends RankDefaultHolder {

    private GradeView nameLayout;

    private ImageView bgImage;

    private TextView guardianValue;//守护值布局

    private RecyclerView avatarGrid;//守护者头像

    /**
     * Backing list given to photoAdapter once in initViews; setDatas changes it in place rather
     * than replacing it, so the adapter shows each newly bound host's guardians.
     */
    private List<RankingGuardWithGradeHostList.guardUserInfo> guardUsers;

    private RankGuardianPhotoAdapter photoAdapter;

    /**
     * Formats the host's money amount with ScreenUtils.formatAmount and inserts it into the
     * guard_price string resource; position does not affect the result.
     */
    public String formatGuardPrice(RankHostModel rankHostModel, int position) {
        String guardPrice = ScreenUtils.formatAmount(rankHostModel.getMoneyAmount());
        return StringFormatter.format(manager.getString(R.string.guard_price), guardPrice);
    }

    public RankGuardHolder(FragmentPresenter2 presenter, View itemView, RankTypeModel rankTypeModel, String timeStr) {
        super(presenter, itemView, rankTypeModel, timeStr);
        this.rankType = rankTypeModel;
        // Views are bound after the base constructor and after rankType is set, so every field
        // that setDatas and onClick use is ready once the holder exists.
        initViews(itemView);

    }


    @Override
    public void initViews(View itemView) {
        super.initViews(itemView);
        bgImage = (ImageView) itemView.findViewById(R.id.ivBG);

        guardianValue = (TextView) itemView.findViewById(R.id.txtGuardianValue);
        avatarGrid = (RecyclerView) itemView.findViewById(R.id.gridGuardianAvatar);
        nameLayout = new GradeView(itemView.findViewById(R.id.layoutName));
        // Must run before setDatas, which shows and hides deadTimeLayout and writes deadTimeView.
        findDeadTimeViews();


        WrapContentLinearLayoutManager layoutManger = new WrapContentLinearLayoutManager(manager.getContext());
        layoutManger.setOrientation(RecyclerView.HORIZONTAL);
        avatarGrid.setLayoutManager(layoutManger);


        guardUsers = new ArrayList<>();

        photoAdapter = new RankGuardianPhotoAdapter(manager, guardUsers);

        avatarGrid.setAdapter(photoAdapter);

        // Avatar taps reach onClick, which reads the uid tag that setDatas puts on this view.
        avatarView.setOnClickListener(this);

        // Stretches each row to the full screen width; -2 is ViewGroup.LayoutParams.WRAP_CONTENT,
        // so the height follows the content.
        itemView.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(manager.getContext()), -2));
    }

    @Override
    public void setDatas(@NonNull RankItem item, int position) {
        // Without a host model the row keeps whatever a previously bound item left in its views.
        if (item.getHostModel() == null) {
            return;
        }
        bindRankNumber(position);
        vipGradeView.setGrade(item.getHostModel().getVipLevel());
        deadTimeLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(deadTimeLayout, View.GONE);

        // Positions 0 to 2 are the top three: they get a medal background and avatar-frame vip
        // level 0. Later rows hide the background with INVISIBLE, which keeps its space, and show
        // the host's own vip level.
        if (position <= 2) {
            avatarFrameHelper.setVipLevel(0);
            if (position == 0) {
                bgImage.setImageResource(R.mipmap.rank_star_first_photo);
                // Only the first row can show extraText; deadTimeLayout was hidden just above, so
                // recycled rows never keep it.
                if (!TextUtils.isEmpty(extraText)) {
                    deadTimeLayout.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(deadTimeLayout, View.VISIBLE);
                    deadTimeView.setText(extraText);
                }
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
            avatarFrameHelper.setVipLevel(item.getHostModel().getVipLevel());
        }

        officialAuthBadge.setOfficialAuth(item.getHostModel().getOfficialAuth(), R.dimen.fourteen_dp, R.dimen.fourteen_dp);
        // The avatar is reloaded only when the tag differs from this host's uid. For example,
        // rebinding uid 42 onto a holder already tagged "42" skips the image request. The tag also
        // serves as the uid that onClick parses.
        if (avatarView.getTag() == null || !(avatarView.getTag() instanceof String) || !avatarView.getTag().equals(String.valueOf(item.getHostModel().getUid()))) {
            avatarView.setImageURI(ImageUrlUtil.getSizedUrl(item.getHostModel().getAvatar(), "_100_100"));
            avatarView.setTag(String.valueOf(item.getHostModel().getUid()));
        }
        nameView.setText(item.getHostModel().getUsername());
        nameLayout.setGrade(item.getHostModel().getGrade());
        // Math.max clamps a gender of 0 or below to 1 before the icon is picked.
        genderView.setImageResource(ScreenUtils.getGenderIcon(Math.max(item.getHostModel().getGender(), 1)));
        guardianValue.setText(String.valueOf(item.getHostModel().getGuardVal()));

        // Both branches clear the list, so a host without guardians never shows the previous
        // host's avatars.
        if (ListUtils.isNotEmpty(item.getHostModel().getGuardUserInfos())) {
            guardUsers.clear();
            guardUsers.addAll(item.getHostModel().getGuardUserInfos());
            photoAdapter.notifyDataSetChanged();
        } else {
            guardUsers.clear();
            photoAdapter.notifyDataSetChanged();
        }

    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        try {
            if (v.getTag() != null && v.getTag() instanceof String) {
                // Long.parseLong throws on a non-numeric tag; the catch below logs the exception
                // and the click does nothing.
                long userId = Long.parseLong(String.valueOf(v.getTag()));
                // A uid equal to APIConfigs.appId() takes the dialog branch instead of opening a
                // profile.
                if (userId != APIConfigs.appId()) {
                    AppNavigator.openProfileByUid(manager.getContext(), userId);
                } else {
                    //守护榜匿名弹窗
                    MysteryUserDialog mysteryUserDialog = new MysteryUserDialog(manager.activity, 2);
                    mysteryUserDialog.show();
                    VdsAgent.showDialog(mysteryUserDialog);
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        // The exit hook sits after the try/catch, so it runs even when parsing fails.
        NBSActionInstrumentation.onClickEventExit();
    }
}
