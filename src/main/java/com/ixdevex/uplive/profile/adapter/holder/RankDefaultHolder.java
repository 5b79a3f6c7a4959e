/*
 * Generic row holder for a ranking list. It finds the common views and binds a RankItem's host:
 * avatar, VIP tag, badge, avatar frame, name, gender, grade, hidden-status icon, description and
 * rank number. Outside compact mode it also binds a live/follow control. The constructors call
 * initViews, so compactMode has to be set before that call, and subclasses can override
 * buildDescription, getAvatarUrl and the find methods to change what is shown. onClick handles two
 * targets: the live/follow view opens a live room or messages the presenter, and the row opens the
 * host's profile from the RankHostModel kept in the row tag. setDeadTimeVisibility finds the
 * countdown views lazily, and isDeadTimeExpired checks them.
 */
package com.ixdevex.uplive.profile.adapter.holder;

import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.json.RankHostModel;
import com.ixdevex.uplive.model.mall.RankTypeModel;
import com.ixdevex.uplive.profile.manager.RankListManager;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.ixdevex.uplive.widget.VipGradeTagView;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.FlagImageLoader;
import unnamed.AppNavigator;
import unnamed.UserPrefs;
import unnamed.ScreenUtils;
import unnamed.ImageUrlUtil;
import unnamed.RankItem;
import unnamed.AvatarFrameDecorator;
import unnamed.Logger;
import unnamed.FragmentPresenter2;
import unnamed.GradeView;
import unnamed.StringFormatter;
import unnamed.AuthBadgeHelper;

@NBSInstrumented
public class RankDefaultHolder extends RecyclerHolder<RankItem> implements View.OnClickListener {
    //通用字段
    public SimpleDraweeView avatarView;
    public ImageView genderView;
    public TextView nameView;
    public AuthBadgeHelper officialAuthBadge;
    public GradeView gradeHelper;
    public TextView descView;
    public ImageView invisibleIconView;//隐身
    public TextView rankNumberView;
    //头像框背景
    public AvatarFrameDecorator avatarFrameHelper;
    //VIP等级
    public VipGradeTagView vipGradeView;

    //变更字段
    public LinearLayout deadTimeLayout;
    public TextView deadTimeLabelView;
    public TextView deadTimeView;

    /**
     * Its type string selects the description template, the click branch, and whether the
     * live/follow view is shown.
     */
    public RankTypeModel rankType;
    /**
     * Extra text that countdown subclasses append after the remaining time.
     */
    public String extraText;

    //贡献设置联播以及关注
    private View liveAttentionView;

    private SimpleDraweeView liveFlagView;

    private TextView addAttentionView;
    /**
     * When true, initViews skips the live/follow views, setDatas skips binding them, and
     * bindRankNumber ignores the top-three offset.
     */
    public boolean compactMode;

    /**
     * compactMode keeps its default of false here, so initViews also looks up the live/follow
     * views.
     */
    public RankDefaultHolder(FragmentPresenter2 manager, View itemView, RankTypeModel rankType, String extraText) {
        super(manager, itemView);
        this.rankType = rankType;
        this.extraText = extraText;
        initViews(itemView);
    }

    /**
     * compactMode is assigned before initViews because initViews reads it to decide whether to
     * look up the live/follow views.
     */
    public RankDefaultHolder(FragmentPresenter2 manager, View itemView, RankTypeModel rankType, String extraText,boolean compactMode) {
        super(manager, itemView);
        this.rankType = rankType;
        this.extraText = extraText;
        this.compactMode = compactMode;
        initViews(itemView);
    }

    /**
     * Picks a template by rank type and fills in the host's formatted money amount; unknown types
     * fall back to rank_desc. For ANCHOR, the first row in compact mode gets an empty string,
     * which setDatas turns into a hidden description.
     */
    public String buildDescription(RankItem item, int position) {
        String count = ScreenUtils.formatAmount(item.getHost().getMoneyAmount());
        if (rankType.getType().equals(RankListManager.RankType.STAR.toString())) {
            return StringFormatter.format(manager.getString(R.string.rank_receive_gift), count);
        } else if (rankType.getType().equals(RankListManager.RankType.CONTRIBUTION.toString())) {
            return StringFormatter.format(manager.getString(R.string.contribution_u_money), count);
        } else if (rankType.getType().equals(RankListManager.RankType.WEALTH.toString())) {
            return StringFormatter.format(manager.getString(R.string.rank_wealth_desc), count);
        } else if (rankType.getType().equals(RankListManager.RankType.ANCHOR.toString())) {
            if (position == 0 && compactMode) {
                return "";
            }
            return StringFormatter.format(manager.getString(R.string.rank_hour_before), count);
        } else if (rankType.getType().equals(RankListManager.RankType.LUCKY.toString())) {
            return StringFormatter.format(manager.getString(R.string.rank_desc), count);
        }
        return StringFormatter.format(manager.getString(R.string.rank_desc), count);
    }

    /**
     * Passes the "_80_80" size suffix to ImageUrlUtil. Subclasses may override this to request
     * another size.
     */
    public String getAvatarUrl(RankHostModel user) {
        return ImageUrlUtil.withSize(user.getAvatar(), "_80_80");
    }

    public void findDescViews(View itemView) {
        descView = itemView.findViewById(R.id.txtDes);
        invisibleIconView = itemView.findViewById(R.id.icInvisible);
    }

    /**
     * Finds the countdown views eagerly. setDeadTimeVisibility does the same lookup lazily the
     * first time they are shown.
     */
    public void findDeadTimeViews() {
        deadTimeLayout = itemView.findViewById(R.id.layoutDeadTime);
        deadTimeLabelView = itemView.findViewById(R.id.txtDeadTimeLable);
        deadTimeView = itemView.findViewById(R.id.txtDeadTime);
    }

    public void findRankNumberView() {
        //显示RankNumber的控件
        rankNumberView = itemView.findViewById(R.id.txtNo);
    }

    /**
     * Runs from the constructors, before any subclass field is assigned. The row itself is always
     * the click target. The live/follow container is registered only when the layout has it and
     * compact mode is off.
     */
    public void initViews(View itemView) {
        avatarView = itemView.findViewById(R.id.ivPhoto);
        nameView = itemView.findViewById(R.id.txtName);
        genderView = itemView.findViewById(R.id.ivGender);
        gradeHelper = new GradeView(itemView);
        officialAuthBadge = new AuthBadgeHelper(itemView);
        findDescViews(itemView);
        itemView.setOnClickListener(this);
        findRankNumberView();
        avatarFrameHelper = new AvatarFrameDecorator(itemView);
        vipGradeView = itemView.findViewById(R.id.vipGrade);

        if(!compactMode){
            liveFlagView = itemView.findViewById(R.id.ivLiveFlag);
            addAttentionView = itemView.findViewById(R.id.addAttention);
            liveAttentionView = itemView.findViewById(R.id.layoutRankLiveAttention);//直播关注
            if (liveAttentionView != null) {
                liveAttentionView.setOnClickListener(this);
            }
        }
    }

    @Override
    public void setDatas(@NonNull RankItem item, int position) {
        // With no host, nothing is rebound, so the views keep whatever the previous item showed.
        if (item.getHost() == null) {
            //不做处理
            return;
        }

        // The avatar tag holds the host uid as a string, so the image reloads only when a
        // different host is bound to this recycled view. A missing or non-string tag also forces a
        // load.
        if (avatarView.getTag() == null || !(avatarView.getTag() instanceof String)
                || !String.valueOf(avatarView.getTag()).equals(String.valueOf(item.getHost().getUid()))) {
            avatarView.setImageURI(Uri.parse(getAvatarUrl(item.getHost())));
            avatarView.setTag(String.valueOf(item.getHost().getUid()));
        }

        if(vipGradeView!=null){
            vipGradeView.setGrade(item.getHost().getVipLevel());
            vipGradeView.setBrand(item.getHost().getFamilyBrand());
        }

        bindOfficialAuth(item.getHost().getOfficialAuth());
        if(avatarFrameHelper!=null) {
            avatarFrameHelper.setFrame(item.getHost().getVipLevel(), item.getHost().getAvatarFrame());
        }

        // The host is kept as the row tag, and onClick reads it back to open the profile.
        itemView.setTag(item.getHost());
        nameView.setText(item.getHost().getUsername());

        genderView.setImageResource(ScreenUtils.getGenderIcon(item.getHost().getGender()));

        gradeHelper.setGrade(item.getHost().getGrade());
        if (invisibleIconView != null) {
            if (item.getHost().isInvisible()) {
                invisibleIconView.setVisibility(View.VISIBLE);
            } else {
                invisibleIconView.setVisibility(View.GONE);
            }
        }
        // The description is parsed as HTML and hidden when it renders empty, as for the compact
        // ANCHOR first row.
        descView.setText(Html.fromHtml(buildDescription(item, position)));
        if (!TextUtils.isEmpty(descView.getText().toString())) {
            descView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(descView, View.VISIBLE);
        } else {
            descView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(descView, View.GONE);
        }

        bindRankNumber(position);

        if(!compactMode) {
            if (liveAttentionView != null) {
                // The whole RankItem goes on the live/follow view, so onClick can tell the
                // linked-live, live and not-live cases apart.
                liveAttentionView.setTag(item);
                // The user's own row hides the control. For rank types other than ANCHOR and
                // WEALTH, its visibility is not touched here.
                if (item.getHost().getUid() == UserPrefs.getUserId()) {
                    //本人隐藏关注按钮
                    liveAttentionView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(liveAttentionView, View.GONE);
                } else {
                    //主播榜和财富榜才显示
                    if (RankListManager.RankType.ANCHOR.toString().equals(rankType.getType())
                            || RankListManager.RankType.WEALTH.toString().equals(rankType.getType())) {
                        liveAttentionView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(liveAttentionView, View.VISIBLE);
                        // Linked-live takes precedence over the host's own room, and a room id
                        // above 0 counts as live. Otherwise the flag is hidden and the
                        // add-attention view is shown.
                        if (item.getHost().isShowLianFlag()) {
                            //联播
                            FlagImageLoader.load(liveFlagView, R.mipmap.profile_live_flag_lian);
                            liveFlagView.setVisibility(View.VISIBLE);
                            addAttentionView.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(addAttentionView, View.GONE);
                        } else if (item.getHost().getLiveInfo() != null && item.getHost().getLiveInfo().getRoomId() > 0) {
                            //直播
                            FlagImageLoader.load(liveFlagView, R.mipmap.profile_live_flag);
                            liveFlagView.setVisibility(View.VISIBLE);
                            addAttentionView.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(addAttentionView, View.GONE);
                        } else {
                            //未直播
                            liveFlagView.setVisibility(View.GONE);
                            if (RankListManager.RankType.ANCHOR.toString().equals(rankType.getType())) {
                                addAttentionView.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(addAttentionView, View.VISIBLE);
                            } else {
                                addAttentionView.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(addAttentionView, View.VISIBLE);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Exceptions from navigation or from tag contents are logged, so the instrumentation exit
        // call below still runs.
        try {
            if (v.getId() == R.id.layoutRankLiveAttention) {
                //关注
                if (v.getTag() != null && v.getTag() instanceof RankItem) {
                    RankItem item = (RankItem) v.getTag();
                    // Checks the states in the same order as setDatas. Linked-live opens the
                    // linked stream's uid and room, and an own room id above 0 opens the host's
                    // room. Otherwise message 10019 carrying the host uid is sent to the
                    // presenter.
                    if (item.getHost().isShowLianFlag()) {
                        //联播
                        AppNavigator.jumpLiveWatchByJson(manager.getContext(), item.getHost().getLianLiveInfo().getUid(), item.getHost().getLianLiveInfo().getRoomId());
                    } else if (item.getHost().getLiveInfo() != null && item.getHost().getLiveInfo().getRoomId() > 0) {
                        //直播
                        AppNavigator.jumpLiveWatchByJson(manager.getContext(), item.getHost().getUid(), item.getHost().getLiveInfo().getRoomId());
                    } else {
                        //未直播
                        if (item.getHost() != null) {
                            manager.sendMessage(manager.obtainMessage(10019, Long.valueOf(item.getHost().getUid())));
                        }
                    }
                }
            } else if (rankType.getType().equals(RankListManager.RankType.ANCHOR_MONTH.toString())) {
                if (v.getTag() != null && v.getTag() instanceof RankHostModel) {
                    RankHostModel host = (RankHostModel) v.getTag();
                    // A host whose uid equals APIConfigs.appId() is not opened; a toast is shown
                    // instead.
                    if(host.getUid() == APIConfigs.appId()){
                        manager.showToast(R.string.mytery_jump_banned);
                    }else {
                        AppNavigator.openProfileByUid(manager.getContext(), host.getUid());
                    }
                }
            } else {
                if (v.getTag() != null && v.getTag() instanceof RankHostModel) {
                    RankHostModel host = (RankHostModel) v.getTag();
                    if(host.getUid() == APIConfigs.appId()) {
                        manager.showToast(R.string.mytery_jump_banned);
                    }else{
                        AppNavigator.openProfileByUid(manager.getContext(), host.getUid());
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 排名
     *
     * @param position
     */
    public void bindRankNumber(int position) {
        // The text is cleared first so that a recycled view does not keep an old number behind a
        // medal background.
        if (rankNumberView == null) {
            return;
        }
        rankNumberView.setText("");
        // When the top three are separate and compact mode is off, numbering starts at 4: position
        // 0 shows 4. Otherwise positions 0 to 2 get the first, second and third medal backgrounds
        // with no text, and later positions show position + 1, so position 3 shows 4.
        if (rankType != null && rankType.isTopThreeSeparate() && !compactMode) {
            rankNumberView.setText(String.valueOf(position + 4));
            rankNumberView.setBackgroundResource(0);
        } else {
            if (0 == position) {
                rankNumberView.setBackgroundResource(R.mipmap.contribution_first_logo);
            } else if (1 == position) {
                rankNumberView.setBackgroundResource(R.mipmap.contribution_second_logo);
            } else if (2 == position) {
                rankNumberView.setBackgroundResource(R.mipmap.contribution_third_logo);
            } else {
                rankNumberView.setText(String.valueOf(position + 1));
                rankNumberView.setBackgroundResource(0);
            }
        }
    }

    public void bindOfficialAuth(int grade) {
        // Draws the badge for the given value at 14dp by 14dp.
        officialAuthBadge.showAuth(grade, R.dimen.fourteen_dp, R.dimen.fourteen_dp);
    }

    public void setDeadTimeVisibility(int visibility) {
        // The views are looked up only on the first request to show them. Hiding before that
        // lookup leaves deadTimeLayout null and changes nothing.
        if (visibility == View.VISIBLE && deadTimeLayout == null) {
            deadTimeLayout = itemView.findViewById(R.id.layoutDeadTime);
            deadTimeLabelView = itemView.findViewById(R.id.txtDeadTimeLable);
            deadTimeView = itemView.findViewById(R.id.txtDeadTime);
        }
        if (deadTimeLayout != null) {
            deadTimeLayout.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(deadTimeLayout, visibility);
        }
    }

    //判断是否已结束
    public boolean isDeadTimeExpired() {
        // Counts as finished when the countdown text is empty or contains "00:00", for example a
        // day countdown that has reached 00:00.
        if (deadTimeView != null && (TextUtils.isEmpty(deadTimeView.getText().toString()) || deadTimeView.getText().toString().contains("00:00"))) {
            return true;
        }
        return false;
    }
}
