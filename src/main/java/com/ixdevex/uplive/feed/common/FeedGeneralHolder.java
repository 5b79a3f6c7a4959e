/*
 * Binds one feed post into a recycled row view and turns taps on that row into navigation or
 * presenter messages. The constructor computes contentWidth and then runs initView, which looks up
 * the child views, asks the subclass for the double-tap overlay through inflateDoubleClickView,
 * and wires the listeners. setDatas then refills every view from a FeedItem on each bind, and the
 * click handlers read whatever feedData was bound last. Likes are toggled on the FeedInfoModel
 * first, and notifyLikeChanged then reports them to manager as message 9. feedType 1 gets an
 * expanded, non-collapsing text and no bottom bar or fading like view.
 */
package com.ixdevex.uplive.feed.common;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.feed.details.FeedDetailsActivity;
import com.ixdevex.uplive.feed.model.db.FeedContentModel;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.feed.model.db.FeedUserModel;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.proto.DynamicAnchorLiveInfoOuterClass;
import com.ixdevex.uplive.proto.DynamicTopicOuterClass;
import com.ixdevex.uplive.proto.ProfileInfoOuterClass;
import com.ixdevex.uplive.video.topic.TopicActivity;
import com.ixdevex.uplive.widget.ExpandableTextView;
import com.ixdevex.uplive.widget.OfficialAuthNewView;
import com.ixdevex.uplive.widget.VipGradeTagView;
import com.cia.lv.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import unnamed.TimeFormatter;
import unnamed.AppNavigator;
import unnamed.UserPrefs;
import unnamed.Analytics;
import unnamed.ScreenUtils;
import unnamed.ImageUrlUtil;
import unnamed.ListUtils;
import unnamed.SequentialAnimator;
import unnamed.AvatarFrameDecorator;
import unnamed.FeedItem;
import unnamed.DoubleClickListener;
import unnamed.DynamicTypes;
import unnamed.Logger;
import unnamed.LoginDialogManager;
import unnamed.OnClickCallback;
import unnamed.PremiumUtil;
import unnamed.FragmentPresenter2;
import unnamed.StringFormatter;

/**
 * Subclasses supply the overlay that holds likeAnimLayout, and the row layout must contain every
 * id looked up in initView.
 */
public abstract class FeedGeneralHolder extends FeedBaseHolder implements View.OnClickListener {

    /**
     * Screen width minus the twenty_four_dp dimension, in pixels. For example, a 1080 px screen
     * with a 72 px dimension gives 1008, and createSquareLayoutParams uses that value for both
     * sides.
     */
    public int contentWidth;

    public FrameLayout parentLayout;//根布局，包含点赞动画
    public LinearLayout rootLayout;//上面真正的内容布局
    public View bottomLayout;//下面底部布局

    public LinearLayout commentLayout;//评论按钮
    public LinearLayout shareLayout;//分享按钮
    public LinearLayout likeLayout;
    private FrameLayout likeAnimLayout;
    public TextView likeNumText;//点赞数量
    public TextView commentNumText;//评论数量
    public TextView shareNumText;//分享数量

    public SimpleDraweeView avatarImage;
    private ImageView replyIcon;//回复icon
    private ImageView shareIcon;//分享icon
    private ImageView likeIcon;//点赞icon
    private SimpleDraweeView topOrHotImage;//置顶或者热门的标记
    private SimpleDraweeView liveFlagImage;//直播、连线的标记
    private VipGradeTagView vipGradeTag;//vip等级标识

    public TextView timeText;
    public TextView nameText;//名称
    public TextView statusText;//状态标记
    public ExpandableTextView contentText;//内容
    private LinearLayout focusLayout;//关注
    private ImageView addIcon;//关注
    private TextView focusText;//关注
    private LinearLayout officialAuthLayout;//认证布局
    public View moreButton;

    /**
     * Taken from the row layout (ivLikeAni) and animated only by fadeOutLikeAniView, unlike
     * likeAnimView, which is inflated on demand into the overlay.
     */
    private View likeAniView;//点赞淡出动画View
    /**
     * Inflated lazily by showLikeAnim on first use and then reused, being removed from and
     * re-added to likeAnimLayout on each play.
     */
    public View likeAnimView;//点击动画
    private Animation animation;

    private AvatarFrameDecorator vipAvatarHelper;//vip头像框
    public LayoutInflater inflater;
    public FeedItem feedData;
    /**
     * Set when showLikeAnim adds the animation view and cleared by removeLikeAnim when the
     * sequence ends. While it is set, showLikeEffect ignores further likes, so a quick second tap
     * does not restart the effect.
     */
    private boolean likeAnimating = false;
    /**
     * Created only when the bound item asks for the double-tap hint, and dropped to null when a
     * later bind or dismissLikeHint turns the hint off.
     */
    private View doubleClickHintView;
    private String authType = "offical";
    /**
     * One span instance is shared by every bind of this holder. It reads feedData when tapped, so
     * it opens the topic of the item bound at that moment. The tap builds a DynamicTopic from the
     * feed's topic id and name and passes it to TopicActivity under the key "topic".
     */
    private ClickableSpan topicSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            DynamicTopicOuterClass.DynamicTopic dynamicTopic = DynamicTopicOuterClass.DynamicTopic.newBuilder()
                    .setTopicId(feedData.getFeedInfo().getTopicId())
                    .setTopicName(feedData.getFeedInfo().getTopicName()).build();
            Bundle bundle = new Bundle();
            bundle.putSerializable("topic", dynamicTopic);
            AppNavigator.startActivityWithBundle(manager.getContext(), TopicActivity.class, bundle);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    };

    /**
     * inflater and contentWidth are assigned before initView runs, so overrides of initView can
     * already use them.
     */
    public FeedGeneralHolder(FragmentPresenter2 manager, View convertView, int feedType) {
        super(manager, convertView, feedType);
        inflater = LayoutInflater.from(manager.getContext());
        contentWidth = ScreenUtils.getScreenWidth(manager.getContext()) - manager.getContext().getResources().getDimensionPixelSize(R.dimen.twenty_four_dp);
        initView(convertView);
    }

    /**
     * The hot and top badges only appear when getFrom() is 5. A squareStatus of 2 picks the hot
     * image, 3 picks the top image, and any other value hides the badge.
     */
    private void updateTopOrHot(FeedInfoModel feedInfo) {
        if (feedInfo.getFrom() == 5) {
            int squareStatus = feedInfo.getSquareStatus();
            int resId = 0;
            if (squareStatus == 2) {//动态广场-热榜
                resId = R.mipmap.dynamic_square_hot;
            } else if (squareStatus == 3) {//动态广场-置顶
                resId = R.mipmap.dynamic_square_top;
            }
            if (resId != 0) {
                // The view tag remembers which dynamicId the controller was built for. Rebinding
                // the same post keeps the running animated image instead of restarting it, while a
                // recycled row showing a new post gets a fresh controller.
                if (topOrHotImage.getTag() == null || !topOrHotImage.getTag().equals(feedInfo.dynamicId)) {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse("res:///" + resId))
                            .setAutoPlayAnimations(true)
                            .build();
                    topOrHotImage.setController(controller);
                    topOrHotImage.setTag(feedInfo.dynamicId);
                }
                topOrHotImage.setVisibility(View.VISIBLE);
            } else {
                topOrHotImage.setVisibility(View.GONE);
            }
        } else {
            topOrHotImage.setVisibility(View.GONE);
        }
    }

    /**
     * Checked in priority order: the isShowLianFlag flag first, then a live room id above 0, and
     * only if neither applies is the follow button considered. Both live branches hide
     * focusLayout, so a live badge and the follow button never show together.
     */
    private void updateLiveFlag(FeedInfoModel feedInfo) {
        if (feedInfo.isShowLianFlag()) {
            focusLayout.setVisibility(View.GONE);
            liveFlagImage.setVisibility(View.VISIBLE);
            // The "_lian" suffix keeps this tag distinct from the plain-id tag of the live branch.
            // For the same dynamicId 42, switching between "42_lian" and "42" therefore rebuilds
            // the controller and swaps the click listener.
            if (liveFlagImage.getTag() == null || !liveFlagImage.getTag().equals(feedInfo.dynamicId + "_lian")) {
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse("res:///2131625342"))
                        .setAutoPlayAnimations(true)
                        .build();
                liveFlagImage.setController(controller);
                liveFlagImage.setTag(feedInfo.dynamicId + "_lian");
                liveFlagImage.setOnClickListener(view -> onLiveFlagClick(feedInfo, view));
            }
        } else if (feedInfo.getLiveInfo() != null && feedInfo.getLiveInfo().getRoomId() > 0) {
            focusLayout.setVisibility(View.GONE);
            liveFlagImage.setVisibility(View.VISIBLE);
            // The click listener is only replaced when the tag changes, together with the
            // controller.
            if (liveFlagImage.getTag() == null || !liveFlagImage.getTag().equals("" + feedInfo.dynamicId)) {
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse("res:///2131625341"))
                        .setAutoPlayAnimations(true)
                        .build();
                liveFlagImage.setController(controller);
                liveFlagImage.setTag("" + feedInfo.dynamicId);
                liveFlagImage.setOnClickListener(view -> enterLiveRoom(feedInfo, view));
            }
        } else {
            liveFlagImage.setVisibility(View.GONE);
            if (feedInfo.getFrom() == 5) {//只有动态广场才需要显示关注按钮
                FeedUserModel userInfo = feedInfo.getUserInfo();
                if (userInfo != null && userInfo.getUid() == UserPrefs.getUserId()) {//自己发布的动态隐藏关注按钮
                    focusLayout.setVisibility(View.GONE);
                } else {
                    // Only values 0 and 1 are handled. Any other followStatus leaves focusLayout
                    // with the visibility set by an earlier bind.
                    final int followStatus = feedInfo.getFollowStatus();
                    if (followStatus == 0) {//没关注
                        focusLayout.setVisibility(View.VISIBLE);
                        focusText.setText(R.string.live_attention);
                        focusLayout.setOnClickListener(view -> onFocusClick(feedInfo, view));
                        if (userInfo != null) {
                            // This runs after the view is made visible, so a hide based on the
                            // author's country code is not undone by the setVisibility above.
                            UserPrefs.hideViewIfRestricted(focusLayout, userInfo.getCountryCode());
                        }
                    } else if (followStatus == 1) {
                        focusLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                focusLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The uid and room id come from the nested live info object. The report call sits outside the
     * null check, so it fires even when no room is opened.
     */
    private void onLiveFlagClick(FeedInfoModel feedInfo, View view) {
        DynamicAnchorLiveInfoOuterClass.DynamicAnchorLiveInfo dynamicAnchorLiveInfo = feedInfo.getLiveInfo();
        if (dynamicAnchorLiveInfo != null) {
            LiveListModel model = new LiveListModel();
            model.setUid(dynamicAnchorLiveInfo.getLiveInfo().getUid());
            model.setRoomId(dynamicAnchorLiveInfo.getLiveInfo().getRoomId());
            AppNavigator.openLiveWatch(manager.activity, model);
        }
        ClientReporter.INSTANCE.reportEventWithParam(ClientReporter.INSTANCE.getPayRedPacket(), "uid", "" + feedInfo.getUid());
    }

    /**
     * Only reachable from the room-id branch of updateLiveFlag, where getLiveInfo() was already
     * checked to be non-null with a room id above 0. It uses the feed's own uid rather than the
     * one inside the live info.
     */
    private void enterLiveRoom(FeedInfoModel feedInfo, View view) {
        if (feedInfo.getUserInfo() != null) {
            LiveListModel model = new LiveListModel();
            model.setUid(feedInfo.getUid());
            model.setRoomId(feedInfo.getLiveInfo().getRoomId());
            AppNavigator.openLiveWatch(manager.activity, model);
        }
    }

    /**
     * No follow request is made here. The presenter receives message 34 with the feed info and
     * does the work.
     */
    private void onFocusClick(FeedInfoModel feedInfo, View view) {
        // 关注TA
        manager.sendMessage(manager.obtainMessage(34, feedInfo));
    }

    /**
     * Each step overwrites what a recycled row showed for its previous item. Everything runs
     * inside one try, so an exception in any step is printed and the steps after it are skipped
     * for this bind.
     */
    @Override
    public void setDatas(@NonNull FeedItem feedData, final int position) {
        super.setDatas(feedData, position);
        feedData.setPosition(position);
        this.feedData = feedData;

        // Cleared first so a row whose new item has no user info does not keep the previous author
        // as its tag.
        commentLayout.setTag(null);
        if (feedData != null) {
            try {
                bindOfficialAuth(feedData.getFeedInfo().getUserInfo());
                updateLikeIcon();
                FeedInfoModel feedInfo = feedData.getFeedInfo();
                updateTopOrHot(feedInfo);
                updateLiveFlag(feedInfo);
                if (feedInfo.getUserInfo() != null) {
                    commentLayout.setTag(feedInfo.getUserInfo());
                    nameText.setText(feedData.getFeedInfo().getUserInfo().getUserName());
                    if (!TextUtils.isEmpty(feedData.getFeedInfo().getUserInfo().getAvatar())) {//头像
                        avatarImage.setImageURI(Uri.parse(ImageUrlUtil.appendSize(feedData.getFeedInfo().getUserInfo().getAvatar(), "_100_100")));
                    } else {
                        avatarImage.setImageURI((Uri) null);
                    }
                    vipAvatarHelper.bind(feedInfo.getUserInfo().getVipLevel(), PremiumUtil.isPremium(feedInfo.getUserInfo().getPremiumInfo()), feedInfo.getUserInfo().getFixedAvartarFramInfo());
                    vipGradeTag.setGrade(feedInfo.getUserInfo().getVipLevel());
                    vipGradeTag.setShowMember(PremiumUtil.isPremium(feedInfo.getUserInfo().getPremiumInfo()));
                }
                // Hidden by default and only shown again when there is body text or a topic prefix
                // to display.
                contentText.setVisibility(View.GONE);
                // The prefix is the formatted topic name plus a trailing space, with a colour span
                // and the click span covering all of it. For example, if formatTopic returns 7
                // characters, the prefix is 8 characters long and both spans cover 0 to 8.
                if (feedInfo.getTopicInfo().getTopicId() > 0 && !TextUtils.isEmpty(feedInfo.getTopicName())) {
                    String topicName = ScreenUtils.formatTopic(feedInfo.getTopicName()) + " ";
                    SpannableString spannableString = new SpannableString(topicName);
                    final ForegroundColorSpan colorSpan = new ForegroundColorSpan(manager.getColor(R.color.tabIndicatorColor));
                    spannableString.setSpan(colorSpan, 0, topicName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(topicSpan, 0, topicName.length(), 0);
                    contentText.setSpan(spannableString);
                } else {
                    contentText.setSpan();
                }
                if (feedInfo.getContent() != null) {
                    String content = feedInfo.getContent().getText();

                    if (!TextUtils.isEmpty(content) || (feedInfo.getTopicInfo().getTopicId() > 0 && !TextUtils.isEmpty(feedInfo.getTopicName()))) {
                        contentText.setVisibility(View.VISIBLE);
                        // A width of 0 means the view has not been laid out yet. measure(0, 0)
                        // passes unspecified specs, so the view gets its natural width and
                        // updateForRecyclerView receives a non-zero width on the first bind.
                        if (contentText.getMeasuredWidth() == 0) {
                            contentText.measure(0, 0);
                        }
                        contentText.updateForRecyclerView(content, contentText.getMeasuredWidth(), TextView.BufferType.SPANNABLE, 0);
                    }
                }
                updateCounts(feedInfo);
                timeText.setText(TimeFormatter.formatTime(manager.getContext(), feedData.getFeedInfo().getCreateTime()));
                // updateStatus runs after updateLikeIcon, so for a post that has not passed review
                // the disabled like icon replaces the one just set.
                updateStatus(feedInfo);
                updateDoubleClickHint();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据数量设置显示或隐藏
     */
    public void setCountText(TextView textView, int count) {
        if (count == 0) {
            textView.setVisibility(View.INVISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(ListUtils.formatCount(count));
        }
    }

    public void updateCounts(FeedInfoModel feedInfo) {
        setCountText(likeNumText, feedInfo.getLikeNum());
        setCountText(commentNumText, feedInfo.getCommentNum());
        setCountText(shareNumText, feedInfo.getShareNum());
    }

    /**
     * Status 0 restores the normal icons, colours and auth badges. Any other status greys out all
     * three actions and clears the badges. Statuses 1, 2 and 3 each show their own label, and any
     * other non-zero status leaves statusText hidden by the first line.
     */
    public void updateStatus(FeedInfoModel feedInfo) {
        statusText.setVisibility(View.GONE);
        if (feedInfo.getStatus() == 0) {//审核通过
            updateOfficialAuth(feedInfo.getUserInfo());
            statusText.setVisibility(View.GONE);
            updateLikeIcon();
            replyIcon.setBackgroundResource(R.mipmap.feed_icon_review);
            shareIcon.setBackgroundResource(R.mipmap.feed_icon_share);
            likeNumText.setTextColor(manager.getColor(R.color.feed_status_pass));
            shareNumText.setTextColor(manager.getColor(R.color.feed_status_pass));
            commentNumText.setTextColor(manager.getColor(R.color.feed_status_pass));
        } else {//未通过
            likeNumText.setTextColor(manager.getColor(R.color.feed_status_reviewing));
            shareNumText.setTextColor(manager.getColor(R.color.feed_status_reviewing));
            commentNumText.setTextColor(manager.getColor(R.color.feed_status_reviewing));
            likeIcon.setBackgroundResource(R.mipmap.feed_icon_like_unable);
            replyIcon.setBackgroundResource(R.mipmap.feed_icon_review_unable);
            shareIcon.setBackgroundResource(R.mipmap.feed_icon_share_unable);
            updateOfficialAuth(null);
            if (feedInfo.getStatus() == 1) {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(R.string.feed_status_auditing);
            } else if (feedInfo.getStatus() == 2) {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(R.string.feed_status_auditing_fail);
            } else if (feedInfo.getStatus() == 3) {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(R.string.feed_status_has_delete);
            }
        }
    }

    /**
     * Lets the owner refresh the like icon and counts after a like change without rebinding the
     * whole row. feedData must already be bound.
     */
    public void refreshLikeAndCounts() {
        updateLikeIcon();
        updateCounts(feedData.getFeedInfo());
    }

    /**
     * 显示双击提示
     */
    public void updateDoubleClickHint() {
        // Does nothing until an item is bound, or when the subclass overlay provided no
        // likeAnimLayout.
        if (feedData == null || likeAnimLayout == null) return;
        if (feedData.isShowDoubleClickHint()) {
            if (doubleClickHintView == null) {
                doubleClickHintView = LayoutInflater.from(manager.getContext()).inflate(R.layout.feedlist_double_clickhint, likeAnimLayout, false);
            }
            // The listener is set again on every call, even when the view is already attached and
            // only being kept.
            doubleClickHintView.setOnClickListener(new OnClickCallback() {
                @Override
                public void onClicked(View v) {
                    super.onClicked(v);
                    dismissLikeHint();
                }
            });
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            // The parent check matters because adding a view that already has a parent throws. On
            // repeated binds with the hint still on, the existing view is simply kept.
            if (doubleClickHintView.getParent() == null) likeAnimLayout.addView(doubleClickHintView, params);
        } else if (doubleClickHintView != null) {
            likeAnimLayout.removeView(doubleClickHintView);
            doubleClickHintView = null;
        }
    }

    /**
     * Only acts while the hint is showing, so repeated taps send message 23 once. Clearing the
     * flag on the item also keeps the hint away when the row is rebound later.
     */
    public void dismissLikeHint() {
        if (feedData != null && feedData.isShowDoubleClickHint()) {
            feedData.setShowDoubleClickHint(false);
            updateDoubleClickHint();
            manager.sendEmptyMessage(23);
        }

    }

    /**
     * 显示点赞动画
     */
    public void showLikeEffect() {

        if (likeAnimating) return;

        showLikeAnim();

        if (feedType != 1) {//动态详情不做此动画
            fadeOutLikeAniView();
        }
    }

    /**
     * The presenter receives message 9 with the feed info after isLiked has already been changed
     * locally, so it sees the new state.
     */
    public void notifyLikeChanged() {
        manager.sendMessage(manager.obtainMessage(9, feedData.getFeedInfo()));
    }

    public void updateLikeIcon() {
        // Only reads isLiked. Review status is applied afterwards by updateStatus.
        likeIcon.setBackgroundResource(feedData.getFeedInfo().isLiked() ? R.mipmap.feed_icon_like : R.mipmap.feed_icon_unlike);
    }

    /**
     * Old badges are always cleared first, so a recycled row never keeps another user's badges.
     * Each OfficialAuthInfo adds one badge. Then one more badge is built from the user's single
     * officialAuth field and added only if setOfficialAuthContentOnly returns true. An auth id of
     * 30 shows the recharge_official_auth string instead of the server's content. The layout
     * becomes visible only when at least one badge was added.
     */
    public void updateOfficialAuth(FeedUserModel user) {

        try {
            if (officialAuthLayout != null) {
                if (user == null) {
                    officialAuthLayout.removeAllViews();
                    officialAuthLayout.setVisibility(View.GONE);
                } else {
                    officialAuthLayout.removeAllViews();
                    officialAuthLayout.setVisibility(View.GONE);
                    if (ListUtils.isNotEmpty(user.getOfficialAuthInfos())) {
                        for (ProfileInfoOuterClass.OfficialAuthInfo item : user.getOfficialAuthInfos()) {
                            OfficialAuthNewView officialAuthNewView = new OfficialAuthNewView(manager.getContext());
                            officialAuthNewView.setOfficialAuthContentOnly(StringFormatter.format(manager.getString(R.string.live_v_content_format), item.getOfficialAuthId() == 30 ? manager.getString(R.string.recharge_official_auth) : item.getOfficialAuthContent()), item.getOfficialAuthId());
                            officialAuthLayout.addView(officialAuthNewView);
                        }
                        officialAuthLayout.setVisibility(View.VISIBLE);
                    }

                    OfficialAuthNewView officialAuthNewView = new OfficialAuthNewView(manager.getContext());
                    if (officialAuthNewView.setOfficialAuthContentOnly(StringFormatter.format(manager.getString(R.string.live_v_content_format), user.getOfficialAuth() == 30 ? manager.getString(R.string.recharge_official_auth) : user.getOfficialAuthContent()), user.getOfficialAuth())) {
                        officialAuthLayout.addView(officialAuthNewView);
                        officialAuthLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void initView(View convertView) {
        super.initView(convertView);
        parentLayout = (FrameLayout) convertView.findViewById(R.id.flParent);
        rootLayout = (LinearLayout) convertView.findViewById(R.id.llRoot);
        bottomLayout = convertView.findViewById(R.id.rlBottom);
        shareNumText = (TextView) convertView.findViewById(R.id.tvShareNum);
        commentNumText = (TextView) convertView.findViewById(R.id.tvCommentNum);
        likeNumText = (TextView) convertView.findViewById(R.id.tvLikeNum);
        likeLayout = (LinearLayout) convertView.findViewById(R.id.llLike);

        replyIcon = (ImageView) convertView.findViewById(R.id.ivReply);
        shareIcon = (ImageView) convertView.findViewById(R.id.ivShare);
        commentLayout = (LinearLayout) convertView.findViewById(R.id.llComment);
        shareLayout = (LinearLayout) convertView.findViewById(R.id.llShare);
        timeText = (TextView) convertView.findViewById(R.id.tvTime);

        topOrHotImage = (SimpleDraweeView) convertView.findViewById(R.id.topOrHotSd);
        liveFlagImage = (SimpleDraweeView) convertView.findViewById(R.id.liveFlagSd);
        nameText = (TextView) convertView.findViewById(R.id.tvName);
        statusText = (TextView) convertView.findViewById(R.id.tvStatus);
        contentText = (ExpandableTextView) convertView.findViewById(R.id.tvContent);
        likeAniView = convertView.findViewById(R.id.ivLikeAni);
        moreButton = convertView.findViewById(R.id.ivMore);

        likeIcon = (ImageView) convertView.findViewById(R.id.ivLike);
        avatarImage = (SimpleDraweeView) convertView.findViewById(R.id.sdAvatar);
        vipAvatarHelper = new AvatarFrameDecorator(convertView);
        vipGradeTag = (VipGradeTagView) convertView.findViewById(R.id.vipGradeTagView);
        focusLayout = (LinearLayout) convertView.findViewById(R.id.layoutFocus);
        addIcon = (ImageView) convertView.findViewById(R.id.ivAdd);
        focusText = (TextView) convertView.findViewById(R.id.txtFocus);
        officialAuthLayout = (LinearLayout) convertView.findViewById(R.id.layoutOfficialAuth);

        parentLayout.removeAllViews();
        View view = inflateDoubleClickView(parentLayout);
        if (view != null) {
            likeAnimLayout = view.findViewById(R.id.likeAnimLayout);
            parentLayout.addView(view);
        }

        // A LinkMovementMethod is needed for the topic ClickableSpan to receive taps inside the
        // text.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        if (feedType == 1) {//动态详情页中不能点击展开
            moreButton.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            // Integer.MAX_VALUE lines means the text never collapses. In the list, the text
            // shrinks to 3 lines and a tap outside a link opens the detail page.
            contentText.setMaxLinesOnShrink(Integer.MAX_VALUE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            contentText.setMaxLinesOnShrink(3);
            contentText.setOnOtherClickListener(new OnClickCallback() {
                @Override
                public void onClicked(View v) {
                    super.onClicked(v);
                    openDetail(false);
                }
            });
        }

        rootLayout.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        nameText.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        // A single tap goes to onContentClick. A double tap can only like a post, never unlike it,
        // and it reports only when the state actually changes. The effect still plays on an
        // already-liked post, but only when the post passed review.
        parentLayout.setOnClickListener(new DoubleClickListener(manager) {
            @Override
            public void onSingleClick() {
                super.onSingleClick();
                onContentClick();
            }

            @Override
            public void onDoubleClick() {
                super.onDoubleClick();
                if (LoginDialogManager.showLoginIfNeeded(manager.getContext())) {
                    return;
                }
                Analytics.trackEvent(manager.getContext(), "feed_list_doubleclick_like_click");
                dismissLikeHint();
                if (isStatusPassed()) {
                    if (!feedData.getFeedInfo().isLiked()) {
                        feedData.getFeedInfo().setLiked(true);
                        updateLikeIcon();
                        notifyLikeChanged();
                    }
                    showLikeEffect();
                }
            }
        });
    }

    public abstract View inflateDoubleClickView(ViewGroup parent);

    /**
     * Square parameters with both sides set to contentWidth.
     */
    public FrameLayout.LayoutParams createSquareLayoutParams() {
        return new FrameLayout.LayoutParams(contentWidth, contentWidth);
    }

    /**
     * A missing item or feed info counts as passed. Only a bound post with a non-zero status
     * blocks actions.
     */
    public boolean isStatusPassed() {
        return feedData == null || feedData.getFeedInfo() == null || feedData.getFeedInfo().getStatus() == 0;
    }

    /**
     * 打开详情页
     *
     * @param isComment 是否是打开并立即评论
     */
    public void openDetail(boolean isComment) {
        dismissLikeHint();
        if (!isStatusPassed()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("comment", isComment);
        bundle.putParcelable("feedinfo", feedData.getFeedInfo());
        AppNavigator.startActivityWithBundle(manager.activity, FeedDetailsActivity.class, bundle);
    }

    @Override
    public void onClick(View view) {
        // The more, comment and like cases stop at the login prompt when it is shown. The share
        // case has no login check, only the status check.
        switch (view.getId()) {
            case R.id.ivMore://更多
                if (LoginDialogManager.showLoginIfNeeded(manager.getContext())) {
                    return;
                }
                Analytics.onEvent("feed_list_more_click");
                manager.sendMessage(manager.obtainMessage(12, feedData));
                break;
            case R.id.tvName://用户名点击
            case R.id.sdAvatar://头像点击
                onAvatarClick();
                break;
            case R.id.llRoot://整体页面（无评论）
                // Only in the list (feedType 0) does a tap on the root open the detail page. In
                // any other mode it does nothing.
                if (feedType == 0) {
                    openDetail(false);
                }
                break;
            case R.id.llComment://评论按钮
                if (LoginDialogManager.showLoginIfNeeded(manager.getContext())) {
                    return;
                }
                openDetail(true);
                break;
            case R.id.llLike://点赞按钮
                if (LoginDialogManager.showLoginIfNeeded(manager.getContext())) {
                    return;
                }
                Analytics.trackEvent(manager.getContext(), "feed_list_like_click");
                if (!isStatusPassed()) {
                    return;
                }
                // The like button toggles both ways. The animation only plays when the new state
                // is liked, while the icon and the presenter are updated either way.
                feedData.getFeedInfo().setLiked(!feedData.getFeedInfo().isLiked());
                if (feedData.getFeedInfo().isLiked()) {
                    showLikeEffect();
                }
                updateLikeIcon();
                notifyLikeChanged();
                break;
            case R.id.llShare://分享按钮
                if (!isStatusPassed()) {
                    return;
                }
                // The presenter receives message 18 with the feed info and carries out the share.
                manager.sendMessage(manager.obtainMessage(18, feedData.getFeedInfo()));
                break;
        }
    }

    /**
     * 用户信息点击
     */
    public void onAvatarClick() {
        // The analytics event name depends on the mode: feedType 0 logs the list event and every
        // other type logs the detail event. The author profile opens with tab 1 selected.
        if (feedType == 0) {
            Analytics.trackEvent(manager.getContext(), "feed_list_author_avatar_click");
        } else {
            Analytics.trackEvent(manager.getContext(), "feed_details_author_avatar_click");
        }
        if (feedData != null && feedData.getFeedInfo() != null && feedData.getFeedInfo().getUserInfo() != null) {
            AppNavigator.openProfileWithTab(manager.getContext(), feedData.getFeedInfo().getUserInfo().getUid(),
                    1);
        }
    }

    /**
     * 点击内容区域
     */
    public void onContentClick() {
        dismissLikeHint();
        if (feedData.getFeedInfo() != null) {
            FeedContentModel content = feedData.getFeedInfo().getContent();
            if (content != null) {
                content.setDynamicType(feedData.getFeedInfo().getDynamicType());
                if (DynamicTypes.needsManagerHandling(content.getDynamicType())) {
                    if (feedData.getFeedInfo().getStatus() == 0) {
                        manager.sendMessage(manager.obtainMessage(28, feedData.getFeedInfo()));
                    } else {
                        AppNavigator.openFeedMedia(manager.getActivity(), content, feedType);
                    }
                } else {
                    AppNavigator.openFeedMedia(manager.getActivity(), content, feedType);
                }
            }
        }
    }

    /**
     * Called when the like sequence ends. It detaches the view and clears likeAnimating so the
     * next like can play.
     */
    public void removeLikeAnim() {
        if (likeAnimLayout != null) {
            likeAnimView.setVisibility(View.INVISIBLE);
            likeAnimLayout.removeView(likeAnimView);
            likeAnimating = false;
        }

    }

    /**
     * The remove call before addView keeps the reused view from being added while it still has a
     * parent. The three sets last 300, 50 and 500 ms. Scale goes from 0.8 to 1.2 while fading in,
     * then back to 1.1, then up to 1.7 while fading out. Each phase starts at the scale where the
     * previous one stopped.
     */
    public void showLikeAnim() {
        if (likeAnimLayout == null) return;
        if (likeAnimView == null) {
            likeAnimView = inflater.inflate(R.layout.feed_like_animation, likeAnimLayout, false);
        }
        likeAnimLayout.removeView(likeAnimView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        likeAnimLayout.addView(likeAnimView, params);
        likeAnimating = true;

        likeAnimView.setVisibility(View.VISIBLE);

        SequentialAnimator sequencer = new SequentialAnimator();
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(likeAnimView, "alpha", 0f, 1f);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(likeAnimView, "scaleX", 0.8f, 1.2f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(likeAnimView, "scaleY", 0.8f, 1.2f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);

        sequencer.add(animatorSet, createLikeScaleAnimator(), createLikeDisappearAnimator());
        sequencer.setEndListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                removeLikeAnim();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        sequencer.start();
    }

    /**
     * 创建点赞缩小动画
     */
    public AnimatorSet createLikeScaleAnimator() {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(likeAnimView, "scaleX", 1.2f, 1.1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(likeAnimView, "scaleY", 1.2f, 1.1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(50);
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        return animatorSet;
    }

    /**
     * 创建点赞动画的放大淡出效果
     */
    public AnimatorSet createLikeDisappearAnimator() {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(likeAnimView, "alpha", 1.0f, 0f);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(likeAnimView, "scaleX", 1.1f, 1.7f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(likeAnimView, "scaleY", 1.1f, 1.7f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        return animatorSet;
    }

    /**
     * Used only when feedType is not 1. The view is made visible just before the 500 ms
     * scale-and-fade starts and set to GONE when it ends, so it stays hidden until the next like.
     */
    public void fadeOutLikeAniView() {
        // 淡出
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(likeAniView, "scaleX", 1.0f, 1.7f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(likeAniView, "scaleY", 1.0f, 1.7f);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(likeAniView, "alpha", 1.0f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                likeAniView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        likeAniView.setVisibility(View.VISIBLE);
        animatorSet.start();
    }
}
