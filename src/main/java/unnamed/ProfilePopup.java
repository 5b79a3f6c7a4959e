/*
 * Shows a user's profile card inside a live room as a full-screen PopupWindow whose inner card is
 * sized to 80% of the screen width, and turns taps on it into messages sent through the room
 * manager or into navigation to other screens. ensureInflated builds the view and the window
 * lazily, showAt or showProfile put the card on screen and dim the activity, updateView and its
 * helpers fill it from profileModel, and resetViews with dismissPopup return it to a blank state.
 * The management menu is assembled by refreshPermissions and buildPermissionList, parked as the
 * menu button's tag, and read back by onClick and showPermissionDialog, whose choices go to
 * handlePermissionItem. The permissionClicked and pendingCloseAction flags decide whether closing
 * the window sends the close message, and the login-pending flags let a login notice appear only
 * on the first attempt until resetState clears them. Follow, conference, guard and room callbacks
 * from the surrounding room update the shown profile in place.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.main.fansgroup.memberlist.FansGroupMemberListActivity;
import com.ixdevex.uplive.main.fansgroup.widget.FansGroupMedal;
import com.ixdevex.uplive.main.news.list.NewsListActivity;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.LabelConfigInfo;
import com.ixdevex.uplive.model.db.PermissionConfigInfo;
import com.ixdevex.uplive.model.db.PkResourceModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.json.ConferenceInviteRequest;
import com.ixdevex.uplive.model.json.ProfileSettingsModel;
import com.ixdevex.uplive.proto.MallGiftGuardWithGradeList;
import com.ixdevex.uplive.proto.ProfileInfoOuterClass;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomAdminDisabledAnchor;
import com.ixdevex.uplive.proto.UserLabelPermissionUse;
import com.ixdevex.uplive.webview.WebViewModel;
import com.ixdevex.uplive.widget.FamilyMetal;
import com.ixdevex.uplive.widget.OfficialAuthNewView;
import com.ixdevex.uplive.widget.PopupWindowUtils;
import com.ixdevex.uplive.widget.VerticalImageSpan;
import com.ixdevex.uplive.widget.VipGradeTagView;
import com.cia.lv.R;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the click listener for every clickable view bound in bindViews, so one switch in onClick
 * handles the whole card.
 */
public class ProfilePopup extends BaseDanmakuFragment implements View.OnClickListener {
    /**
     * Log tag used by the conference join and leave callbacks; the other log calls pass the same
     * text literally.
     */
    private final String profileTag = "profilePop";
    /**
     * Null until bindViews creates it, and null again after onDestroy; ensureInflated rebuilds
     * both the view and the window whenever either field is null.
     */
    private PopupWindow popupWindow;
    private View popupView;

    private LinearLayout closeButton;
    private View inviteConferenceView;
    private View singleTalkText;
    private View proContainer;
    private TextView menuText;
    private TextView nameText;
    private ImageView sexImage;
    private TextView locationText;
    private TextView signText;
    private TextView coinsText;
    private TextView diamondText;
    private TextView replyText;
    private TextView sendGiftText;
    private View sendGiftContainer;
    private View bottomBar;
    private LinearLayout attentionButton;
    private SimpleDraweeView avatarImage;
    private View menuButton;
    private LinearLayout numbersLayout;
    private TextView upNumText;
    private TextView attentionNumText;
    private TextView fansText;
    private SimpleDraweeView payFirstImage;
    private View payFirstView;
    private TextView attentionStatusText;
    private View attentionIcon;
    private TextView openGuardText;
    private View imChatText;
    private SimpleDraweeView pkLevelImage;
    private View contentView;
    private RelativeLayout topContent;
    private View popContainer;
    /**
     * The profile currently displayed. showAt sets it to null so the card starts empty,
     * showProfile assigns it, and most update methods return early, or throw into their catch
     * blocks, while it is null.
     */
    private ProfileModel profileModel;
    private ImageView vipCoverImage;
    private SimpleDraweeView pkBackground;
    private FansGroupMedal fansGroupMedal;
    private TextView manorLevelText;
    private LinearLayout manorLayout;
    private FamilyMetal familyMedal;
    /**
     * Assigned only by setLiveState with a valid state and cleared by resetState;
     * updateInviteVisibility does nothing while it is null.
     */
    public ProfileState currentLiveState;
    private View reportFlag;
    private View attentionRootView;
    private View newsView;

    /**
     * Case-insensitive linear search over the label configs loaded in the constructor; returns the
     * first match, or null when the list is empty or nothing matches. labelName must not be null
     * because it is the receiver of equalsIgnoreCase.
     */
    private LabelConfigInfo findLabelConfig(String labelName) {
        if (ListUtils.isNotEmpty(labelConfigs)) {
            for (LabelConfigInfo info : labelConfigs) {
                if (labelName.equalsIgnoreCase(info.getLabel())) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * The config lists are read once in the constructor and kept for the lifetime of this popup;
     * later config changes are not picked up here.
     */
    private PremiumUtil premiumUtil;
    public List<PermissionConfigInfo> permissionConfigs;
    private List<LabelConfigInfo> labelConfigs;
    private SimpleDraweeView guardStar;
    private View guardStarContainer;
    private TextView guardianAvatarBorder;
    private ProfileHeaderHelper profileHeaderHelper;
    private AuthBadgeHelper vAvatarHelper;
    private LinearLayout layoutOfficialAuth;
    private VipGradeTagView vipGradeView;
    /**
     * Next VIP cover grade shown by cycleVipCover; it stays within 1 to 10.
     */
    public int vipCoverIndex = 1;
    private AvatarFrameDecorator avatarFrameHelper;
    private GradeView gradeView;
    /**
     * Guard data from setGuardInfo: guardNum is the count drawn over the guard star, and
     * guardLevel above zero switches the open-guard text to guardian_open. All three are cleared
     * by resetState.
     */
    private MallGiftGuardWithGradeList.GuardUserInfo guardUserInfo;
    private int guardNum;
    private int guardLevel;

    /**
     * Loads the permission and label configs up front so findPermissionConfig and findLabelConfig
     * can match without further lookups.
     */
    public ProfilePopup(LiveRoomManager manager, boolean active) {
        super(manager, active);
        premiumUtil = new PremiumUtil();
        permissionConfigs = premiumUtil.getPermissionConfigs();
        labelConfigs = premiumUtil.getLabelConfigs();
    }

    /**
     * Shows the manor entry with the plain manor label, then sends message 10057 with the profile
     * uid to the manager; updateManorLevel is what writes a level into the same text. The same
     * preference gates initManorView, the only place manorLayout is assigned.
     */
    private void showManorEntry() {
        if (profileModel != null && UserPrefs.isManorIndividualCard()) {
            manorLayout.setVisibility(View.VISIBLE);
            manorLevelText.setText(getManager().getString(R.string.manor));
            getManager().sendMessage(getManager().obtainMessage(10057, profileModel.getUid()));
        }
    }

    /**
     * Exact, case-sensitive match on the permission key, unlike the case-insensitive label search;
     * returns null when the list is empty or no config has that key, and refreshPermissions drops
     * such items.
     */
    private PermissionConfigInfo findPermissionConfig(String permission) {
        if (ListUtils.isNotEmpty(permissionConfigs)) {
            for (PermissionConfigInfo info : permissionConfigs) {
                if (info.getPermission().equals(permission)) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Looks up the mipmap named vip_bg_cover_ plus the grade, so grade 3 resolves vip_bg_cover_3.
     * getIdentifier returns 0 for a name that does not exist rather than throwing, so the
     * vip_cover_1 fallback applies only when the lookup itself throws.
     */
    private int getVipCoverResId(int grade) {
        try {
            return getManager().getActivity().getResources().getIdentifier("vip_bg_cover_" + grade, "mipmap", getManager().getActivity().getPackageName());
        } catch (Exception e) {
            return R.mipmap.vip_cover_1;
        }
    }

    /**
     * Formats counts: below 10,000 unchanged, from 10,000 in thousands, from 10,000,000 in
     * millions, each rounded half-up to one decimal. 12,345 gives 12.3K, 20,000 gives 20.0K
     * because the double keeps its trailing zero, 2,500,000 gives 2500.0K, and 15,360,000 gives
     * 15.4M.
     */
    private String formatCount(long num) {
        Logger.d("rightNum", "num " + num);
        if (num >= 10000000) {
            return String.valueOf(new BigDecimal((double) num / 1000000d).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()) + "M";
        }
        if (num >= 10000) {
            return String.valueOf(new BigDecimal((double) num / 1000d).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()) + "K";
        }
        return String.valueOf(num);
    }

    /**
     * Inflates and binds only when the view or the window is missing, so repeated calls cost
     * nothing; every public entry point that touches views calls it first.
     */
    public void ensureInflated() {
        if (popupView == null || popupWindow == null) {
            popupView = View.inflate(getManager().getActivity(), R.layout.live_profile_pop, null);
            bindViews(popupView);
        }

    }

    /**
     * Binds every view, wires the click listeners, sizes the card and finally builds the
     * PopupWindow; the window comes last because resizePopup and the listeners need the bound
     * views.
     */
    private void bindViews(View popupView) {
        closeButton = (LinearLayout) popupView.findViewById(R.id.ivClose);
        inviteConferenceView = popupView.findViewById(R.id.llInviteConference);
        singleTalkText = popupView.findViewById(R.id.tvSingleTalk);
        proContainer = popupView.findViewById(R.id.flProContainer);
        menuText = (TextView) popupView.findViewById(R.id.txtMenu);
        nameText = (TextView) popupView.findViewById(R.id.tvName);
        sexImage = (ImageView) popupView.findViewById(R.id.sdvSex);
        vipCoverImage = (ImageView) popupView.findViewById(R.id.sdVipbgCover);
        locationText = (TextView) popupView.findViewById(R.id.tvLocation);
        signText = (TextView) popupView.findViewById(R.id.tvSign);
        attentionNumText = (TextView) popupView.findViewById(R.id.tvAttentionNum);
        fansText = (TextView) popupView.findViewById(R.id.tvFans);
        coinsText = (TextView) popupView.findViewById(R.id.tvCoins);
        diamondText = (TextView) popupView.findViewById(R.id.txtProfileOutDiamond);
        sendGiftText = (TextView) popupView.findViewById(R.id.tvSendGift);
        sendGiftContainer = popupView.findViewById(R.id.flSendGift);
        replyText = (TextView) popupView.findViewById(R.id.tvReply);
        imChatText = popupView.findViewById(R.id.tvImChat);
        bottomBar = popupView.findViewById(R.id.llProBottom);
        popContainer = popupView.findViewById(R.id.llPop);
        contentView = popupView.findViewById(R.id.llContent);
        numbersLayout = (LinearLayout) popupView.findViewById(R.id.llNumbers);
        attentionStatusText = (TextView) popupView.findViewById(R.id.tvAttentionStatus);
        attentionIcon = popupView.findViewById(R.id.ivAttention);
        openGuardText = (TextView) popupView.findViewById(R.id.tvOpenGuard);
        attentionButton = (LinearLayout) popupView.findViewById(R.id.llAttention);
        upNumText = (TextView) popupView.findViewById(R.id.txtProfileUpNum);
        payFirstView = popupView.findViewById(R.id.llPayFirst);
        payFirstImage = (SimpleDraweeView) popupView.findViewById(R.id.sdPayFirst);
        pkLevelImage = (SimpleDraweeView) popupView.findViewById(R.id.ivPkLevel);
        attentionRootView = popupView.findViewById(R.id.llAttentionRoot);
        newsView = popupView.findViewById(R.id.sdNews);
        topContent = (RelativeLayout) popupView.findViewById(R.id.rlProTopContent);
        avatarFrameHelper = new AvatarFrameDecorator(popupView);
        menuButton = popupView.findViewById(R.id.llProMenu);
        reportFlag = popupView.findViewById(R.id.ivReportFlag);
        pkBackground = (SimpleDraweeView) popupView.findViewById(R.id.sdPkBg);
        fansGroupMedal = (FansGroupMedal) popupView.findViewById(R.id.fansGroupMedal);
        // initManorView reads the popupView field rather than this parameter; ensureInflated
        // assigns the field before calling here, so both refer to the same view.
        initManorView();

        // Header and badge helpers are created on each inflation, so they always point into the
        // current view tree.
        profileHeaderHelper = new ProfileHeaderHelper(getManager());
        profileHeaderHelper.initViews(popupView);
        layoutOfficialAuth = (LinearLayout) popupView.findViewById(R.id.layoutOfficialAuth);
        vAvatarHelper = new AuthBadgeHelper(popupView.findViewById(R.id.liveVAvatar));
        avatarImage = (SimpleDraweeView) popupView.findViewById(R.id.sdvAvatar);
        vipCoverImage = (ImageView) popupView.findViewById(R.id.sdVipbgCover);
        gradeView = new GradeView(popupView);
        guardStarContainer = popupView.findViewById(R.id.llGuardStar);
        guardStar = (SimpleDraweeView) popupView.findViewById(R.id.sdGuardStar);
        guardianAvatarBorder = (TextView) popupView.findViewById(R.id.guardianAvatarBorder);
        vipGradeView = (VipGradeTagView) popupView.findViewById(R.id.vipGradeView);

        familyMedal = (FamilyMetal) popupView.findViewById(R.id.familyGroupMedal);
        familyMedal.setViewWhenLiveRoom();

        // Every clickable view is routed to onClick, which switches on the view id.
        closeButton.setOnClickListener(this);
        sendGiftContainer.setOnClickListener(this);
        imChatText.setOnClickListener(this);
        replyText.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        singleTalkText.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        attentionButton.setOnClickListener(this);
        proContainer.setOnClickListener(this);
        guardStarContainer.setOnClickListener(this);
        newsView.setOnClickListener(this);
        familyMedal.setOnClickListener(this);
        inviteConferenceView.setOnClickListener(this);
        resizePopup();
        // The window covers the whole screen; the visible card is popContainer, and flProContainer
        // around it closes the popup when tapped.
        popupWindow = PopupWindowUtils.buildPop(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Lets the input method show over the popup and resizes the window for it.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.popup_window_animation);
        // Runs on every dismissal, whether it comes from dismissPopup, the close button or the
        // system.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.7 dimming applied when the popup was shown.
                setWindowAlpha(1f);
                // A dismissal started from onClick has permissionClicked set, so only dismissals
                // not caused by a card click send the close message here; the click handlers that
                // need it call notifyProfileClosed themselves.
                if (!permissionClicked) {
                    notifyProfileClosed();
                }
                // Both flags are cleared so the next showing starts from the defaults.
                pendingCloseAction = false;
                permissionClicked = false;
            }
        });

        // Long-pressing the number copies the profile's code; returning true consumes the event so
        // no click follows.
        upNumText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (profileModel != null) {
                    LiveUtils.copyToClipboard(getManager(), profileModel.getUpliveCode());
                    getManager().showSuccessToast(R.string.copy_success);
                }
                return true;
            }
        });

        // Rounds only the two top corners, by ten_dp each, so the background image follows the
        // card's upper edge.
        RoundingParams roundingParams = RoundingParams.fromCornersRadii(getManager().getDimension(R.dimen.ten_dp), getManager().getDimension(R.dimen.ten_dp), 0, 0);
        pkBackground.getHierarchy().setRoundingParams(roundingParams);
    }

    /**
     * True only while a PK is running and the shown profile's uid equals pkStatus.getPkWithUid;
     * the null checks make it return false before a profile or PK status exists.
     */
    private boolean isSelfProfile() {
        return isInPk() && pkStatus != null && profileModel != null && pkStatus.getPkWithUid() == profileModel.getUidLong();
    }

    /**
     * Layout direction exists only from API 17, so older devices always count as left-to-right.
     */
    private boolean isRtlLayout() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && getManager().getActivity().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Sizes the card to 80% of the screen width with wrapping height, then gives the PK background
     * the same width at a 900:402 ratio. On a 1080 px wide screen the card is 864 px wide and the
     * background 864 * 402 / 900 = 385 px high after integer division.
     */
    private void resizePopup() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) popContainer.getLayoutParams();
        params.width = (int) (ListUtils.getScreenWidth(getManager().getActivity()) * 0.8d);
        params.width = params.width;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        popContainer.setLayoutParams(params);

        ViewGroup.LayoutParams layoutParams = pkBackground.getLayoutParams();
        layoutParams.width = params.width;
        layoutParams.height = layoutParams.width * 402 / 900;
        pkBackground.setLayoutParams(layoutParams);
    }

    /**
     * Disabled views are drawn at 30% opacity so their state is visible at a glance.
     */
    private void setViewEnabledWithAlpha(View view, boolean enabled) {
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1.0f : 0.3f);
    }

    /**
     * Same comparison as isSelfProfile but without null checks: any exception, such as from a null
     * profile or PK status, is printed and treated as false.
     */
    private boolean isSelfUser() {
        try {
            if (isInPk()) {
                if (profileModel.getUidLong() == pkStatus.getPkWithUid()) {
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A label counts as a VIP label when parseVipNumber yields a non-zero number.
     */
    private boolean hasLabel(String labelVip) {
        return LiveUtils.parseVipNumber(labelVip) != 0;
    }

    /**
     * Sends message 4150 with the profile through dispatchMessage when one is shown, and closes
     * the popup in every case.
     */
    private void onImChatClick() {
        Analytics.logEvent(getManager().getActivity(), "e_explore_im_click");
        if (profileModel != null) {
            dispatchMessage(4150, profileModel);
        }
        dismissPopup();
    }

    /**
     * Applies the avatar frame for each VIP label in order; every call overwrites the previous
     * frame, so with several VIP labels the last one decides.
     */
    private void updateLabels(List<LabelItem> labels) {
        if (ListUtils.isNotEmpty(labels)) {
            for (LabelItem item : labels) {
                if (hasLabel(item.getLabel())) {
                    updateAvatarFrame(LiveUtils.parseVipNumber(item.getLabel()));
                }
            }
        }
    }

    /**
     * Shows the cover for the current index and then advances it, wrapping after 10, so the
     * sequence runs 1, 2, ..., 10, 1. refreshTask calls it every 1200 ms.
     */
    private void cycleVipCover() {
        vipCoverImage.setVisibility(View.VISIBLE);
        vipCoverImage.setBackgroundResource(getVipCoverResId(vipCoverIndex));
        vipCoverIndex++;
        if (vipCoverIndex == 11) {
            vipCoverIndex = 1;
        }
    }

    /**
     * Holds the shown username once a server permission is chosen; it travels with the request
     * sent in handlePermissionItem.
     */
    public Object extraTag = null;
    /**
     * Set from showAt's close argument; while true, notifyProfileClosed sends message 2067.
     * Cleared by the dismiss listener.
     */
    private boolean pendingCloseAction = false;

    /**
     * Runs one menu entry, either picked from the list dialog or directly when the menu holds a
     * single entry. Local entries added by buildPermissionList have named cases; any other key is
     * a server permission that needs confirmation.
     */
    private void handlePermissionItem(PermissionItem item) {
        switch (item.getPermissionKey()) {

            case "requestMicLink": {
                Analytics.onEvent("chatroom_videochat_host_invite");
                // On the first attempt tryShowNotice may show its notice and defer the invite to
                // onConfirmed; micLinkLoginPending then stays true, so later attempts skip the
                // notice and send the invite at once.
                if (!micLinkLoginPending && LoginDialogManager.tryShowNotice(getManager(), new LoginDialogManager.ActionCallback() {
                    @Override
                    public void onConfirmed() {
                        getManager().sendMessage(
                                getManager().obtainMessage(7001,
                                        new ConferenceInviteRequest(Constant.UserInfo.newBuilder().setUId(profileModel.getUidLong()).setUserName(
                                                profileModel.getUsername()).build(), 5, false)));
                        dismissPopup();
                    }

                })) {
                    micLinkLoginPending = true;
                    return;
                }

                micLinkLoginPending = true;
                // Message 7001 carries a ConferenceInviteRequest built from the profile's uid and
                // username with the values 5 and false.
                getManager().sendMessage(
                        getManager().obtainMessage(
                                7001,
                                new ConferenceInviteRequest(Constant.UserInfo.newBuilder().setUId(profileModel.getUidLong()).setUserName(profileModel.getUsername()).build(), 5,
                                        false)));
                dismissPopup();
                break;
            }
            case "local_author_shutup":
                // Sends message 1038 with a RoomAdminDisabledAnchor request for the shown uid,
                // then closes the popup.
                getManager().sendMessage(getManager().obtainMessage(1038, RoomAdminDisabledAnchor.Request.newBuilder().setUid(profileModel.getUidLong()).build()));
                dismissPopup();
                break;
            case "local_report":
                reportUser();
                break;
            case "local_block":
                onBlockClick();
                break;
            default:
                // Server permissions are acted on only while userInfo is set; otherwise the choice
                // is ignored.
                if (userInfo != null) {
                    extraTag = profileModel.getUsername();
                    // Available permissions ask for confirmation first; unavailable ones only
                    // explain why they cannot be used.
                    if (item.isAvailable()) {
                        String hint = null;
                        if ("addRemoveUser".equals(item.getPermissionKey())) {
                            // Durations are in seconds and are shown in minutes, or in whole hours
                            // from 60 minutes up. 1800 s gives 30 with the minute hint; 7200 s
                            // gives 120 minutes and then 2 with the hour hint; 5400 s gives 90
                            // minutes and then 1 hour after integer division.
                            long minutes = item.getDuration() / 60;
                            hint = StringFormatter.format(getManager().getString(minutes >= 60 ? R.string.live_removeuser_hint_hour : R.string.live_removeuser_hint), minutes >= 60 ? minutes / 60 : minutes);
                        }
                        if ("addShutUp".equals(item.getPermissionKey())) {
                            hint = StringFormatter.format(getManager().getString(R.string.live_shut_up_hint), item.getDuration() / 60);
                        }
                        if ("delShutUp".equals(item.getPermissionKey())) {
                            hint = getManager().getString(R.string.live_shut_up_del_hint);
                        }

                        // Keys without a specific hint fall back to the generic permission text.
                        if (hint == null) {
                            hint = getManager().getString(R.string.live_permission_other);
                        }
                        getManager().showConfirmDialog((getManager().getString(R.string.hint)), (hint), getManager().getString(R.string.cancel), getManager().getString(R.string.ok), null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // On confirm the popup closes first, then message 2028 carries a
                                // UserLabelPermissionUse request naming the permission, the target
                                // uid, the room id and the room uid, with extraTag attached.
                                dismissPopup();
                                Analytics.logEventValue("chatroom_right_using", item.getPermissionKey());
                                getManager().sendMessage(getManager().obtainMessage(2028, new ChatMessageRequest(UserLabelPermissionUse.Request.newBuilder().setPermission(item.getPermissionKey()).setPuid(profileModel.getUidLong()).setRoomId(getRoomId()).setRuid(getRoomUid()).build(),
                                        extraTag)));

                            }
                        });
                    } else {
                        String hint = null;
                        // A remaining count of exactly 0 reports the daily limit; any other value
                        // reports missing permission.
                        if (item.getRemainCount() == 0) {
                            hint = getManager().getString(R.string.live_permission_error_day_max);
                        } else {
                            hint = getManager().getString(R.string.live_permission_error_no_permission);
                        }
                        getManager().showHintDialog(getManager().getString(R.string.hint), hint);
                    }
                }
                break;
        }

    }

    /**
     * Runs only when the manor preference is on; otherwise manorLayout and manorLevelText stay
     * null, which resetViews and showManorEntry allow for by checking the layout or the
     * preference.
     */
    private void initManorView() {
        if (UserPrefs.isManorIndividualCard()) {
            popupView.findViewById(R.id.llManor).setVisibility(View.VISIBLE);
            manorLevelText = (TextView) popupView.findViewById(R.id.tvManorLevel);
            manorLayout = (LinearLayout) popupView.findViewById(R.id.llManor);
            manorLevelText.setText(getManager().getString(R.string.manor));
            GradientDrawable bgDrawable = new GradientDrawable();
            // A three-colour left-to-right gradient with a 19 dp corner radius forms the entry's
            // pill background.
            bgDrawable.setColors(new int[]{Color.parseColor("#FFCAF399"), Color.parseColor("#FFB4DF4A"), Color.parseColor("#FF97D110")});
            bgDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT); //设置方向
            bgDrawable.setCornerRadius(DensityUtils.dip2px(getManager().getActivity(), 19));
            popupView.findViewById(R.id.llManor).setBackground(bgDrawable);
            popupView.findViewById(R.id.llManor).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Another user's farm is opened by adding farmOwnerId with their uid; the
                    // viewer's own farm uses the bare URL.
                    if (profileModel != null) {
                        String url = APIConfigs.farmPageUrl();
                        if (UserPrefs.getUserId() != profileModel.getUidLong()) {
                            url = url + "?farmOwnerId=" + profileModel.getUidLong();
                        }
                        // Inside a LiveRoomBase the page opens as a transparent, cancelable web
                        // dialog at full width and height; elsewhere it opens in a normal web
                        // view.
                        if (getManager().getController() instanceof LiveRoomBase) {
                            LiveRoomBase roomBase = (LiveRoomBase) getManager().getController();
                            WebViewModel model = new WebViewModel().setUrl(url);
                            model.setHideTitle(true);
                            WebViewParams webViewParams = new WebViewParams(model);
                            webViewParams.setUrl(url);
                            webViewParams.setTransparent(true);
                            webViewParams.setWidthRatio(1f);
                            webViewParams.setCancelable(true);
                            webViewParams.setHeightRatio(1.0d);
                            roomBase.showWebDialog(webViewParams);
                        } else {
                            AppNavigator.openWebViewByUrl(getManager().getActivity(), url);
                        }
                    } else {
                        AppNavigator.openWebViewByUrl(getManager().getActivity(), APIConfigs.farmPageUrl());

                    }
                    // The popup closes whichever way the page was opened.
                    dismissPopup();

                }
            });
        }

    }

    /**
     * Same notice pattern as the mic-link invite: the first call may show the notice and defer
     * message 1028 with the uid to onConfirmed, later calls send it directly. The popup stays
     * open.
     */
    private void reportUser() {
        if (!reportLoginPending && LoginDialogManager.tryShowNotice(getManager(), new LoginDialogManager.ActionCallback() {
            @Override
            public void onConfirmed() {
                getManager().sendMessage(getManager().obtainMessage(1028, profileModel.getUidLong()));

            }

        })) {
            reportLoginPending = true;
            return;
        }

        reportLoginPending = true;
        getManager().sendMessage(getManager().obtainMessage(1028, profileModel.getUidLong()));
    }

    /**
     * Stores the new follow type only when the id matches the shown profile, but redraws the
     * follow button in either case from whatever type the profile holds.
     */
    private void updateFollowType(long id, int type) {
        if (profileModel != null) {
            if (id == profileModel.getUidLong()) {
                profileModel.setFollowType(type);
            }
            updateFollowButton();
        }
    }

    /**
     * Follow types 1 and 3 count as followed; every other type, including 4, shows the follow
     * button. profileModel must be set before this runs.
     */
    private void updateFollowButton() {
        if (popupView == null) {
            ensureInflated();
        }
        if (profileModel.getFollowType() != 1 && profileModel.getFollowType() != 3) {
            openGuardText.setVisibility(View.GONE);
            attentionStatusText.setText(getManager().getString(R.string.live_attention));
            attentionIcon.setVisibility(View.VISIBLE);
            attentionButton.setBackgroundResource(R.drawable.btn_middle_bg);
        } else {
            attentionStatusText.setText(getManager().getString(R.string.live_have_attention));
            attentionButton.setBackgroundResource(R.drawable.btn_has_attention);
            // Only the card whose uid equals the room uid offers the guard option, worded by
            // whether a guard level is known.
            if (profileModel.getUidLong() == getRoomUid()) {
                if (guardLevel > 0) {
                    openGuardText.setText(R.string.guardian_open);
                } else {
                    openGuardText.setText(R.string.guardian_open_for_host);
                }
                openGuardText.setVisibility(View.VISIBLE);
            } else {
                openGuardText.setVisibility(View.GONE);
            }
            attentionIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the action bar when viewing one's own profile; with no profile the current visibility
     * is kept.
     */
    private void updateBottomBar() {
        if (profileModel != null) {
            if (UserPrefs.getUserId() == profileModel.getUidLong()) {
                bottomBar.setVisibility(View.GONE);
            } else {
                bottomBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Clears the card before dismissing so the next showing starts blank; the dismiss listener
     * then restores the window alpha. Does nothing before the window exists.
     */
    public void dismissPopup() {
        if (popupWindow != null) {
            openGuardText.setVisibility(View.GONE);
            menuButton.setVisibility(View.GONE);

            resetViews();
            popupWindow.dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        return (popupWindow != null && popupWindow.isShowing());
    }

    /**
     * Puts an empty card on screen centred over v: the profile is cleared and the views reset, so
     * the card stays blank until showProfile fills it. permissionClicked is cleared so a dismissal
     * not caused by a click will notify, close decides whether that notification is sent, and
     * showAction controls the bottom bar.
     */
    public void showAt(View v, boolean showAction, boolean close) {
        ensureInflated();

        permissionClicked = false;

        pendingCloseAction = close;
        profileModel = null;
        resetViews();
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        setWindowAlpha(0.7F);
        bottomBar.setVisibility(showAction ? View.VISIBLE : View.GONE);

    }

    /**
     * Follow type 4 is treated as blocked. For any other type a confirmation offers blocking, with
     * a different hint when the user is followed (type 1 or 3).
     */
    private void onBlockClick() {
        if (profileModel.getFollowType() != 4) {
            final int text = profileModel.getFollowType() == 1 || profileModel.getFollowType() == 3 ? R.string.black_add_hint2 : R.string.black_add_hint;
            Analytics.logEvent(getManager().getActivity(), "chatroom_block_click");
            getManager().showResConfirmDialog(R.string.system_hint, text, R.string.unblack_hint_cancel, R.string.add_someone_black, null, new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    dismissPopup();
                    // The type is read again at confirmation time: 1047 is sent if it has become 4
                    // meanwhile, otherwise 1044.
                    getManager().sendMessage(getManager().obtainMessage(profileModel.getFollowType() == 4 ? 1047 : 1044, profileModel.getUidLong()));

                }
            });
        } else {
            // Already blocked: the popup closes first, and confirming the dialog sends message
            // 1047 with the uid, while cancelling just dismisses the dialog.
            dismissPopup();
            getManager().showResConfirmDialog(R.string.system_hint, R.string.unblack_hint_msg, R.string.unblack_hint_cancel, R.string.black_remove,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getManager().sendMessage(getManager().obtainMessage(1047, profileModel.getUidLong()));

                        }
                    });
        }

    }


    /**
     * Gifts from the card are not offered to the host uid taken from the controller's top holder,
     * nor to the pkWithUid user. The controller must be a LiveRoomBase for the cast to succeed.
     */
    private boolean canSendGift() {
        if (profileModel.getUidLong() == ((LiveRoomBase) getManager().getController()).getTopHolder().getHostUid()) {
            return false;
        }
        return !isSelfUser();
    }

    /**
     * Kick-out is shown for anyone not on the conference; for a conference member only when the
     * current user controls the room, isShowOrWatch holds, the current user is an admin (admin
     * flag 1 or the super manager label) or the member has left. Example: a member viewed by a
     * user who is not in control, not an admin, with isShowOrWatch and hasLeft false, gives false.
     */
    private boolean shouldShowKickOut() {
        boolean isMulti = isConferenceUser(profileModel.getUid());
        boolean currentUserIsControl = isCurrentUserControl();
        boolean isAdmin = UserPrefs.getProfileModel().getAdmin() == 1 || UserPrefs.getProfileModel().getLabelList().contains(LiveUtils.superManagerKey);

        Logger.d("profilePop", "showKickOut show uid = " + profileModel.getUidLong() + ",isMulti = " + isMulti + ",currentUserIsControl=" + currentUserIsControl + " isShowOrWatch= " + isShowOrWatch + ",hasLeave = " + hasLeft + " admin " + UserPrefs.getProfileModel().getAdmin() + ",isAdmin = " + isAdmin + " profile getLabelList = " + UserPrefs.getProfileModel().getLabelList());

        return !isMulti || currentUserIsControl || isShowOrWatch || isAdmin || hasLeft;

    }

    /**
     * Leaves visibility unchanged without a valid live state. Otherwise the invite entry shows
     * only when the current user controls the room or isShowOrWatch holds, the state allows
     * inviting, a conference is on, the profile is not the pkWithUid user, and the live state's
     * profile is not already on the conference.
     */
    private void updateInviteVisibility() {
        if (currentLiveState != null && currentLiveState.isValid()) {
            if ((isCurrentUserControl() || isShowOrWatch) && currentLiveState.canInvite() && isConferenceOn() && !isSelfProfile() && !isConferenceUser(currentLiveState.getProfile().getUid())) {
                inviteConferenceView.setVisibility(View.VISIBLE);
            } else {
                inviteConferenceView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies the same rules as updateView, additionally requiring the live state's permission to
     * allow interaction; setLiveState calls it after showProfile so these values win.
     */
    private void updateActionButtons(ProfileState liveState) {
        boolean canInteract = liveState.getPermission().canInteract();
        setViewEnabledWithAlpha(sendGiftContainer, canSendGift() && canInteract);
        setViewEnabledWithAlpha(replyText, !isSelfUser() && canInteract);
        setViewEnabledWithAlpha(singleTalkText, !isSelfUser() && canInteract);
        setViewEnabledWithAlpha(menuButton, !isSelfUser() && canInteract);
    }

    /**
     * Sends message 2067 only when the popup was opened with close set.
     */
    private void notifyProfileClosed() {
        if (pendingCloseAction) {
            getManager().sendEmptyMessage(2067);
        }
    }

    /**
     * True from the moment the list dialog is shown until its own dismiss listener runs; the
     * conference callbacks use it to decide whether to rebuild the list.
     */
    private boolean permissionDialogShowing = false;
    /**
     * Whether the last list built by showPermissionDialog contained the kick-out entry.
     */
    private boolean kickOutShowing = false;
    /**
     * Items behind the list currently shown; a dialog click index maps straight into this list.
     */
    public List<PermissionItem> permissionItems = null;

    private AlertDialog permissionDialog;

    /**
     * Set at the start of onClick so that a dismissal caused by a click does not also send the
     * close message.
     */
    private boolean permissionClicked;

    /**
     * Rebuilds the open list when the kick-out rule no longer matches what the list shows, for
     * example after the shown user leaves the conference. It relies on refreshPermissions having
     * just updated the menu tag, as both conference callbacks do.
     */
    private void checkKickOut() {
        boolean showKickout = shouldShowKickOut();
        Logger.d("profilePop", "checkKickOut shouldShowKickout = " + showKickout + ",isShowingKickOut = " + kickOutShowing);
        if (kickOutShowing != showKickout) {
            showPermissionDialog();
        }
    }

    /**
     * Rebuilds the management menu for the shown profile: server items are kept only if a config
     * with their key exists, which is also attached to the item, and kick-out only while
     * shouldShowKickOut allows it. buildPermissionList then adds the local entries in place, and
     * the result is stored as the menu button's tag.
     */
    private void refreshPermissions() {
        if (profileModel == null) {
            return;
        }
        try {
            ensureInflated();
            List<PermissionItem> validItems = new ArrayList<>();
            List<PermissionItem> rawItems = profileModel.getPermissionInfoModels();
            if (ListUtils.isNotEmpty(rawItems)) {
                for (PermissionItem item : rawItems) {
                    if (item == null) {
                        continue;
                    }
                    PermissionConfigInfo config = findPermissionConfig(item.getPermissionKey());
                    if (config != null) {
                        item.setConfig(config);
                        if (item.permission.equals("addRemoveUser")) {
                            Logger.d("profilePop", "updatePermissions showKickOut = " + shouldShowKickOut());
                            if (shouldShowKickOut()) {
                                validItems.add(item);
                            }
                        } else {
                            validItems.add(item);
                        }
                    }
                }
            }

            buildPermissionList(validItems);

            // A single entry shows the report label with the flag icon, more than one the manager
            // label; with none the menu is hidden.
            if (ListUtils.isNotEmpty(validItems)) {
                if (validItems.size() == 1) {
                    menuText.setText(R.string.profile_report);
                    reportFlag.setVisibility(View.VISIBLE);
                    menuButton.setTag(validItems);
                } else {
                    reportFlag.setVisibility(View.GONE);
                    menuText.setText(R.string.live_manager);
                    menuButton.setTag(validItems);
                }
                menuButton.setVisibility(View.VISIBLE);
            } else {
                menuButton.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // A failure while rebuilding is logged and leaves the previous menu in place.
            Logger.e(e);
        }
    }

    /**
     * Fills every part of the card from profileModel; nothing happens without one.
     * refreshPermissions runs first so the menu reflects the current profile before the other
     * parts are drawn.
     */
    private void updateView() {
        if (profileModel == null) {
            return;
        }
        refreshPermissions();
        gradeView.setGrade(profileModel.getGrade());
        // Avatar URLs are requested in the _100_100 size variant; an empty avatar keeps the
        // placeholder set by resetViews.
        if (!TextUtils.isEmpty(profileModel.getAvatar())) {
            avatarImage.setImageURI(Uri.parse(ImageUrlUtil.getSizedUrl(profileModel.getAvatar(), "_100_100")));
        }
        if (TextUtils.isEmpty(profileModel.getRankAvatar())) {
            payFirstView.setVisibility(View.GONE);
        } else {
            payFirstView.setVisibility(View.VISIBLE);
            payFirstImage.setImageURI(ImageUrlUtil.getSizedUrl(profileModel.getRankAvatar(), "_100_100"));
        }
        nameText.setText(profileModel.getUsername());
        sexImage.setVisibility(View.VISIBLE);
        // Gender 2 shows the female icon; any other value shows the male icon.
        sexImage.setBackgroundResource(profileModel.getGender() == 2 ? R.mipmap.live_sex_woman : R.mipmap.live_sex_man);
        refreshLocation();
        // An empty signature shows a default text that differs between one's own profile and
        // someone else's.
        if (TextUtils.isEmpty(profileModel.getSignature())) {
            if (UserPrefs.getUserId() == profileModel.getUidLong()) {
                signText.setText(R.string.sign_default_own);
            } else {
                signText.setText(R.string.sign_default_other);
            }
        } else {
            signText.setText(profileModel.getSignature());
        }
        String label = null;
        // Only the first label decides between the text label and the official badge.
        if (ListUtils.isNotEmpty(profileModel.getLabelInfoModels())) {
            label = ((LabelItem) profileModel.getLabelInfoModels().get(0)).getLabel();
        }
        // vip labels go to the avatar frame, other labels to the label tag
        if (!TextUtils.isEmpty(label) && !hasLabel(label)) {
            profileHeaderHelper.setLabelVisibility(View.VISIBLE);
            vAvatarHelper.setVisibility(View.GONE);
            profileHeaderHelper.setLabel(label);
        } else {
            profileHeaderHelper.setLabelVisibility(View.GONE);
            vAvatarHelper.showOfficialAuth(profileModel.getOfficialAuth(), R.dimen.sixteen_dp, R.dimen.sixteen_dp);
        }
        updateLabels(profileModel.getLabelInfoModels());
        updateOfficialAuth();
        // Coin and diamond counts come from the nested model and stay at the reset value 0 when it
        // is missing.
        if (profileModel.getModel() != null) {
            coinsText.setText(formatCount(profileModel.getModel().getCoinCount()));
            diamondText.setText(formatCount(profileModel.getModel().getDiamondCount()));
        }
        fansText.setText(formatCount(profileModel.getFanTotal()));
        attentionNumText.setText(formatCount(profileModel.getFollowTotal()));
        if (!TextUtils.isEmpty(profileModel.getUpliveCode())) {
            // The code line is hidden when the profile has none; its long press copies the code.
            upNumText.setVisibility(View.VISIBLE);
            upNumText.setText(getManager().getString(R.string.up_no) + " : " + profileModel.getUpliveCode());
        } else {
            upNumText.setVisibility(View.GONE);
        }
        numbersLayout.setPadding(0, 0, 0, 0);
        updateFollowButton();
        // Showing the news entry widens the follow area's side padding to 20 dp; without it the
        // padding is 10 dp.
        if (profileModel.isShowNews()) {
            int padding = DensityUtils.dip2px(getManager().context, 20);
            attentionRootView.setPadding(padding, 0, padding, 0);
            newsView.setVisibility(View.VISIBLE);
        } else {
            int padding = DensityUtils.dip2px(getManager().context, 10);
            attentionRootView.setPadding(padding, 0, padding, 0);
            newsView.setVisibility(View.GONE);
        }
        // The gift button is disabled for the host uid and the pkWithUid user; reply, whisper and
        // menu only for the pkWithUid user.
        setViewEnabledWithAlpha(sendGiftContainer, canSendGift());
        setViewEnabledWithAlpha(replyText, !isSelfUser());
        setViewEnabledWithAlpha(singleTalkText, !isSelfUser());
        setViewEnabledWithAlpha(menuButton, !isSelfUser());
        // The PK level icon comes from stored resources for that level; if the lookup throws the
        // icon is hidden, and a missing resource leaves it as resetViews set it.
        if (profileModel.getPkLevel() > 0) {
            try {
                PkResourceModel pkResource = UserPrefs.getPkResourceModel(profileModel.getPkLevel());
                if (pkResource != null) {
                    pkLevelImage.setImageURI(pkResource.getIcon());
                    pkLevelImage.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                Logger.e(e);
                pkLevelImage.setVisibility(View.GONE);
            }
        } else {
            pkLevelImage.setVisibility(View.GONE);
        }
        // A profile box image fills the top background whenever a URL is present.
        if (!TextUtils.isEmpty(profileModel.getProfileBoxUrl())) {
            pkBackground.setVisibility(View.VISIBLE);
            pkBackground.setImageURI(profileModel.getProfileBoxUrl());
        } else {
            pkBackground.setVisibility(View.GONE);
        }
        // The family medal needs both family info and a non-empty brand.
        if (profileModel.getFamilyInfo() != null && !TextUtils.isEmpty(profileModel.getFamilyInfo().getFamilyBrand())) {
            familyMedal.setFamily(profileModel.getFamilyInfo().getFamilyBrand());
            familyMedal.setVisibility(View.VISIBLE);
        } else {
            familyMedal.setVisibility(View.GONE);
        }
        Logger.d("profilePop", "updateView profile Model " + profileModel);
    }

    /**
     * The avatar frame is set for every grade, while the VIP cover and grade tag appear only for
     * grades 1 to 10; grade 0 or 11 hides the cover. The grade tag is not hidden here; resetViews
     * and showProfile hide it before each fill.
     */
    private void updateAvatarFrame(int grade) {
        avatarFrameHelper.setFrame(grade, profileModel.getMemberShip(), profileModel.getFixedAvatarFrameInfo());
        if (grade > 0 && grade < 11) {
            vipCoverImage.setVisibility(View.VISIBLE);
            vipCoverImage.setBackgroundResource(getVipCoverResId(grade));
            vipGradeView.setVisibility(View.VISIBLE);
            vipGradeView.setGrade(grade);
        } else {
            vipCoverImage.setVisibility(View.GONE);
        }
        Logger.d("profilepop", " widht " + contentView.getMeasuredWidth());
    }

    /**
     * For the room uid's card the star is always shown: with guard info from setGuardInfo it shows
     * that picture and a count capped at 99+, so 42 shows 42 and 150 shows 99+; without it the
     * profile's own guard star avatar is shown with no count. For anyone else the star appears
     * only if that avatar is set.
     */
    private void updateGuardStar() {
        if (profileModel != null) {
            if (profileModel.getUidLong() == getRoomUid()) {
                if (guardUserInfo != null) {
                    guardStar.setImageURI(guardUserInfo.getUrl());

                    guardianAvatarBorder.setText(guardNum > 99 ? "99+" : (String.valueOf(guardNum)));
                    guardianAvatarBorder.setBackgroundResource(R.mipmap.guardian_overlay_top_text);
                } else {
                    guardStar.setImageURI(ImageUrlUtil.getSizedUrl(profileModel.getGuardStarInfoAvatar(), "_50_50"));
                    guardianAvatarBorder.setText("");
                    guardianAvatarBorder.setBackgroundResource(R.mipmap.guardian_overlay_top);
                }
                guardStarContainer.setVisibility(View.VISIBLE);
            } else {
                if (TextUtils.isEmpty(profileModel.getGuardStarInfoAvatar())) {
                    guardStarContainer.setVisibility(View.GONE);
                } else {
                    guardianAvatarBorder.setText("");
                    guardStar.setImageURI(ImageUrlUtil.getSizedUrl(profileModel.getGuardStarInfoAvatar(), "_50_50"));
                    guardianAvatarBorder.setBackgroundResource(R.mipmap.guardian_overlay_top);

                    guardStarContainer.setVisibility(View.VISIBLE);
                }

            }

        } else {
            guardStarContainer.setVisibility(View.GONE);
        }


    }

    /**
     * Rebuilds the official badge row from scratch: one view per entry in the auth list, then one
     * more for the profile's own official auth if setOfficialAuthContent accepts it. The row stays
     * hidden when nothing was added.
     */
    private void updateOfficialAuth() {
        try {
            if (profileModel != null) {
                layoutOfficialAuth.removeAllViews();
                layoutOfficialAuth.setVisibility(View.GONE);
                if (ListUtils.isNotEmpty(profileModel.getOfficialAuthInfos())) {
                    for (ProfileInfoOuterClass.OfficialAuthInfo info : profileModel.getOfficialAuthInfos()) {
                        OfficialAuthNewView authView = new OfficialAuthNewView(getManager().getActivity());
                        // Entry id 30 shows the recharge text in place of its own content.
                        authView.setOfficialAuthContent(StringFormatter.format(getManager().getString(R.string.live_v_content_format),
                                info.getOfficialAuthId() == 30 ? getManager().getString(R.string.recharge_official_auth)
                                        : info.getOfficialAuthContent()), info.getOfficialAuthId(), R.dimen.fourteen_dp,
                                R.dimen.fourteen_dp);
                        authView.setGravity(Gravity.CENTER_HORIZONTAL);
                        layoutOfficialAuth.addView(authView);
                    }
                    layoutOfficialAuth.setVisibility(View.VISIBLE);
                }
                OfficialAuthNewView authView = new OfficialAuthNewView(getManager().getActivity());
                // Agency recharge profiles likewise show the recharge text.
                if (authView.setOfficialAuthContent(StringFormatter.format(getManager().getString(R.string.live_v_content_format),
                        profileModel.isAgencyRecharge() ? getManager().getString(R.string.recharge_official_auth)
                                : profileModel.getOfficialAuthContent()), profileModel.getOfficialAuth(), R.dimen.fourteen_dp, R.dimen.fourteen_dp)) {
                    authView.setGravity(Gravity.CENTER_HORIZONTAL);
                    layoutOfficialAuth.addView(authView);
                    layoutOfficialAuth.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Writes the manor level when uid matches the shown profile. With both the fans group and
     * family medals visible the text is shortened, so level 3 gives LV.3; otherwise the manor word
     * is put in front. A null profile or text view throws, and the error is logged and reported.
     */
    public void updateManorLevel(int level, int uid) {
        try {
            if (uid == profileModel.getUid()) {
                if (manorLayout != null) {
                    manorLayout.setVisibility(View.VISIBLE);
                }

                if (fansGroupMedal.getVisibility() == View.VISIBLE && familyMedal.getVisibility() == View.VISIBLE) {
                    manorLevelText.setText("LV." + level);
                } else {
                    manorLevelText.setText(getManager().getString(R.string.manor) + "LV." + level);
                }
            }
        } catch (Exception e) {
            Logger.e(e);
            ErrorReporter.instance.report(e);
        }


    }

    /**
     * Ignores null or invalid states. Shows the state's profile first, then applies invite
     * visibility and interaction limits on top, so the order of these three calls matters.
     */
    public void setLiveState(ProfileState liveState) {
        if (liveState == null || !liveState.isValid()) {
            return;
        }
        currentLiveState = liveState;
        showProfile(currentLiveState.getProfile());
        updateInviteVisibility();
        updateActionButtons(liveState);
    }

    /**
     * Always stores the guard data; the card is updated only while showing, and otherwise the next
     * updateGuardStar and updateFollowButton read the stored values.
     */
    public void setGuardInfo(MallGiftGuardWithGradeList.GuardUserInfo guardUserInfo, int num, int guardType) {
        this.guardUserInfo = guardUserInfo;
        this.guardNum = num;
        this.guardLevel = guardType;
        ensureInflated();
        if (isShowing() && guardStarContainer != null) {
            updateGuardStar();
            if (guardLevel > 0) {
                openGuardText.setText(R.string.guardian_open);
            } else {
                openGuardText.setText(R.string.guardian_open_for_host);
            }
        }
    }

    /**
     * Fills and shows the card for profile; a null profile is ignored. Views are bound and sized
     * and badges cleared, then profileModel is assigned before the update helpers that read it,
     * and only then is the window shown.
     */
    public void showProfile(final ProfileModel profile) {
        if (profile == null) {
            return;
        }
        // hasLeft belongs to one user, so it is reset whenever the card switches to a different
        // uid or shows its first profile.
        if (profileModel == null || profileModel.getUidLong() != profile.getUidLong()) {
            hasLeft = false;
        }
        try {
            ensureInflated();
            resizePopup();
            vipGradeView.setVisibility(View.GONE);
            familyMedal.setVisibility(View.GONE);
            // Clears any VIP frame from the previous profile before updateView applies the new
            // one.
            avatarFrameHelper.setFrame(0, profile.getMemberShip(), profile.getFixedAvatarFrameInfo());
            Analytics.onEvent("chatroom_userpage_shown");
            profileModel = profile;
            updateBottomBar();
            updateView();
            showManorEntry();
            updateGuardStar();
            attentionButton.setVisibility(View.VISIBLE);
            UserPrefs.hideViewIfRestricted(attentionButton, profile.getCountryCode());
            // A finishing activity cannot host the window, so the card is filled but not shown.
            if (!getManager().getActivity().isFinishing()) {
                popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                setWindowAlpha(0.7F);
                KeyboardUtils.hideKeyboard(getManager().getActivity());
            }
            // The medal is shown whenever the fans group string is non-empty; its text is built in
            // the second block below.
            fansGroupMedal.setVisibility(TextUtils.isEmpty(profile.getFansGroupInfo()) ? View.GONE : View.VISIBLE);
            fansGroupMedal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guests are sent to login; others open the member list for the group keyed by
                    // this profile's uid.
                    if (LoginDialogManager.startGuestLogin(getManager().getActivity())) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putLong("groupId", profile.uid);
                    AppNavigator.startActivityWithBundle(getManager().context, FansGroupMemberListActivity.class, bundle);
                }
            });
        } catch (Exception e) {
            // On failure the fans group text below is skipped.
            Logger.e(e);
            return;
        }
        try {
            Logger.d("profilePop", "showPop fansGroupInfo = " + profile.getFansGroupInfo());
            // Parses the fans group info as JSON; an empty or malformed string throws and the
            // medal text is left unchanged.
            JsonObject groupInfo = new JsonParser().parse(profile.getFansGroupInfo()).getAsJsonObject();
            String groupName = null;
            if (groupInfo.has("name")) {
                groupName = groupInfo.get("name").getAsString();
            }
            // A missing or empty group name falls back to the generic fans group text.
            if (TextUtils.isEmpty(groupName)) {
                groupName = getManager().getString(R.string.fansgroup);
            }
            // Stays 1 in the right-to-left branch, which sets only the start of the arrow span.
            int iconEnd = 1;
            try {
                // Names longer than 16 by ListUtils' text length are cut to 16.
                if (ListUtils.getTextLength(groupName) > 16) {
                    groupName = ListUtils.subString(groupName, 16, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            int fansNumber;
            if (groupInfo.has("fansNumber")) {
                fansNumber = groupInfo.get("fansNumber").getAsInt();
            } else {
                fansNumber = 0;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Forces left-to-right text direction so the composed text keeps its order; for
                // RTL the arrow is placed at the start by hand.
                fansGroupMedal.getGroupNameText().setTextDirection(View.TEXT_DIRECTION_LTR);
            }
            String groupText;
            int iconStart;
            // the arrow icon replaces the trailing (or, in rtl, leading) arrow character
            if (!DeviceUtils.isRtl()) {
                // Example: name Stars with 25 fans gives Stars 25 > of length 10, and the arrow
                // image covers index 9 to 10, the > sign.
                groupText = groupName + " " + fansNumber + " >";
                iconStart = groupText.length() - 1;
                iconEnd = iconStart + 1;
            } else {
                // In RTL the text starts with < and the span covers index 0 to 1.
                groupText = "< " + fansNumber + " " + groupName;
                iconStart = 0;
            }
            SpannableString spannable = new SpannableString(groupText);
            Drawable arrow = getManager().context.getResources().getDrawable(R.mipmap.live_pop_icon_gowhite);
            // The arrow drawable is scaled to 4 by 7 dp before being set as an image span over the
            // arrow character.
            arrow.setBounds(new Rect(0, 0, DensityUtils.dip2px(getManager().context, 4), DensityUtils.dip2px(getManager().context, 7)));
            spannable.setSpan(new VerticalImageSpan(arrow), iconStart, iconEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            fansGroupMedal.setGroupName(spannable);
            fansGroupMedal.getGroupNameText().setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0F);
        } catch (Exception e) {
        }
    }

    /**
     * Returns every view to its empty state: counters to 0, texts blank, images to a placeholder
     * resource and badges hidden. The grade view and gender icon become INVISIBLE rather than
     * GONE, so they keep their space in the layout. Any exception, for example before the views
     * are bound, is logged.
     */
    public void resetViews() {
        try {
            vipCoverImage.setVisibility(View.GONE);
            payFirstView.setVisibility(View.GONE);
            pkLevelImage.setVisibility(View.GONE);
            menuButton.setVisibility(View.GONE);
            pkBackground.setVisibility(View.GONE);
            avatarFrameHelper.setFrame(0, 0, "");
            attentionNumText.setText("0");
            fansText.setText("0");
            coinsText.setText("0");
            diamondText.setText("0");
            nameText.setText("");
            signText.setText("");
            locationText.setText("");
            upNumText.setText("");
            avatarImage.setImageURI(Uri.parse("res:///2131624086"));
            payFirstImage.setImageURI(Uri.parse("res:///2131624086"));

            guardStarContainer.setVisibility(View.GONE);
            vipGradeView.setVisibility(View.GONE);
            familyMedal.setVisibility(View.GONE);
            gradeView.setVisibility(View.INVISIBLE);
            sexImage.setVisibility(View.INVISIBLE);
            fansGroupMedal.setVisibility(View.GONE);
            layoutOfficialAuth.setVisibility(View.GONE);
            vAvatarHelper.setVisibility(View.GONE);
            if (manorLayout != null) {
                manorLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.e(e);
        }

    }

    /**
     * Stores the room info for this popup.
     */
    public void setRoomInfo(RoomInfoModel roomInfo) {
        this.roomInfoModel = roomInfo;
    }

    private RoomInfoModel roomInfoModel;

    /**
     * Turns a permission result into a toast. On success the permission key picks the message,
     * formatted with the result's extra when it is a String and with an empty string otherwise;
     * each known failure code has its own message, and unknown codes show nothing.
     */
    private void showPermissionResult(PermissionUseResult model) {
        if (model == null) {
            return;
        }
        if (ResultResponse.Code.SC_SUCCESS.equals(model.getCode())) {
            //权限操作成功
            if ("addRemoveUser".equals(model.getRequest().getPermission())) {
                getManager().showToastText(StringFormatter.format(getManager().getString(R.string.live_remove_user_success), model.getExtra() != null && model.getExtra() instanceof String ? (String) model.getExtra() : ""));
            } else if ("addShutUp".equals(model.getRequest().getPermission())) {
                getManager().showToastText(StringFormatter.format(getManager().getString(R.string.live_shutup_success), model.getExtra() != null && model.getExtra() instanceof String ? (String) model.getExtra() : ""));
            } else if ("delShutUp".equals(model.getRequest().getPermission())) {
                getManager().showToastText(StringFormatter.format(getManager().getString(R.string.live_shutup_del_success), model.getExtra() != null && model.getExtra() instanceof String ? (String) model.getExtra() : ""));
            } else if ("addRoomControl".equals(model.getRequest().getPermission())) {
                getManager().showToastText(StringFormatter.format(getManager().getString(R.string.live_control_add_success), model.getExtra() != null && model.getExtra() instanceof String ? (String) model.getExtra() : ""));
            } else if ("delRoomControl".equals(model.getRequest().getPermission())) {
                getManager().showToastText(StringFormatter.format(getManager().getString(R.string.live_control_del_success), model.getExtra() != null && model.getExtra() instanceof String ? (String) model.getExtra() : ""));
            } else {
                getManager().showToast(R.string.live_permission_other_success);
            }
        } else if (ResultResponse.Code.SC_PERMISSIONUSE_NOT_ALLOW.equals(model.getCode())) {
            getManager().showToast(R.string.live_permission_error_no_permission);
        } else if (ResultResponse.Code.SC_PERMISSIONUSE_LOW_PERMISSION.equals(model.getCode())) {
            getManager().showToast(R.string.live_permission_error_you_low);
        } else if (ResultResponse.Code.SC_PERMISSIONUSE_OVER_ROOMMAX.equals(model.getCode())) {
            getManager().showToast(R.string.live_permission_error_room_max);
        } else if (ResultResponse.Code.SC_PERMISSIONUSE_OVER_DAYMAX.equals(model.getCode())) {
            getManager().showToast(R.string.live_permission_error_day_max);
        } else if (ResultResponse.Code.SC_PERMISSIONUSE_REPEAT_ERROR.equals(model.getCode())) {
            getManager().showToast(R.string.live_peruser_use_repeat);
        } else if (ResultResponse.Code.SC_PERMISSIONUSE_OVER_ADD_LIMIT.equals(model.getCode())) {
            getManager().showToast(R.string.live_room_control_over_limit);
        } else if (ResultResponse.Code.SC_PERMISSIONUSE_ERROR.equals(model.getCode())) {
            getManager().showToast(R.string.live_permission_other_error);
        }

    }

    /**
     * Rebuilds and shows the management list from the menu button's tag. An open list is dismissed
     * first, and items without a config or name are filtered out; with nothing left the method
     * returns without a dialog.
     */
    private void showPermissionDialog() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        if (menuButton != null && menuButton.getTag() != null) {
            try {
                permissionItems = filterValidPermissions((List<PermissionItem>) menuButton.getTag());
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d("profilePop", "showPermissionsDialog error " + e.getMessage());
            }
        }
        if (ListUtils.isEmpty(permissionItems)) {
            return;
        }
        String[] contents = new String[permissionItems.size()];
        List<Boolean> enables = new ArrayList<>();
        // Reset before the loop and set again only if the kick-out item is present.
        kickOutShowing = false;
        for (int i = 0; i < permissionItems.size(); i++) {
            PermissionItem item = permissionItems.get(i);
            if (item.getConfig() == null) {
                continue;
            }
            contents[i] = item.getConfig().getName();
            if (item.permission.equals("addRemoveUser")) {
                kickOutShowing = true;
            }
            // Server items with a known remaining count get it appended in the reading order of
            // the layout: Mute x3 left-to-right, Mute 3x right-to-left. Local entries and negative
            // counts show the name alone.
            if (item.getRemainCount() >= 0 && !item.isLocal()) {
                if (isRtlLayout()) {
                    contents[i] = contents[i] + " " + item.getRemainCount() + "x";
                } else {
                    contents[i] = contents[i] + " x" + item.getRemainCount();
                }
            }

        }
        // The clicked index selects from permissionItems, whose order matches contents.
        permissionDialog = getManager().showListDialog(contents, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handlePermissionItem(permissionItems.get(which));
            }
        });
        permissionDialogShowing = true;
        permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The identity check keeps a late dismissal of an older list from clearing the
                // state of the list that replaced it.
                if (dialog == permissionDialog) {
                    permissionDialog = null;
                    permissionItems = null;
                    permissionDialogShowing = false;
                    Logger.d("profilePop", "showPermissionsDialog onDismiss isShowingPermissionDialog = " + permissionDialogShowing);
                }
            }
        });
        Logger.d("profilePop", "showPermissionsDialog isShowingPermissionDialog = " + permissionDialogShowing);
    }

    /**
     * Returns a new list of the items whose config has a non-empty name; null or empty input gives
     * an empty list.
     */
    public List<PermissionItem> filterValidPermissions(List<PermissionItem> source) {
        List<PermissionItem> filtered = new ArrayList<>();
        if (ListUtils.isNotEmpty(source)) {
            for (PermissionItem item : source) {
                if (item.getConfig() != null && !TextUtils.isEmpty(item.getConfig().getName())) {
                    filtered.add(item);
                }
            }
        }
        return filtered;
    }

    /**
     * Adds the local entries to items in place. Nothing is added for one's own profile or when
     * either profile is unknown, and a null items argument is replaced by a list the caller never
     * sees.
     */
    private void buildPermissionList(List<PermissionItem> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (UserPrefs.getProfileModel() == null || profileModel == null) {
            return;
        }
        if (profileModel.getUidLong() == UserPrefs.getProfileModel().getUidLong()) {
            return;
        }
        // Removes local entries from an earlier run so repeated refreshes do not duplicate them.
        if (items.size() > 0) {
            Iterator<PermissionItem> iterator = items.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().isLocal()) {
                    iterator.remove();
                }
            }
        }
        // The mic-link invite is offered only when isShowOrWatch holds, no conference is on, and
        // neither a PK nor a mic link is running.
        if (isShowOrWatch && !isConferenceOn()) {
            if (!isInPk() && !isMicLinking()) {
                PermissionConfigInfo permissionConfigInfo = new PermissionConfigInfo("requestMicLink", getManager().getString(R.string.profile_link), R.mipmap.icon_miclink);
                // Each entry is inserted at index 0, so the final order reverses insertion: block,
                // author mute, report, mic link, then the server permissions.
                items.add(0, new PermissionItem(permissionConfigInfo.permission, permissionConfigInfo, true));
            }
        }

        if (UserPrefs.getUserId() != profileModel.getUidLong()) {
            // Report is offered for anyone but oneself.
            PermissionConfigInfo permissionConfigInfo = new PermissionConfigInfo("local_report", getManager().getString(R.string.profile_report), R.mipmap.icon_report);
            items.add(0, new PermissionItem(permissionConfigInfo.permission, permissionConfigInfo, true));
        }
        //添加固定  主播管理  禁言  黑名单

        if (1 == UserPrefs.getProfileModel().getAdmin() && profileModel.getUidLong() == getRoomUid()) {
            // An admin (admin flag 1) viewing the card of the room uid gets the author mute entry.
            PermissionConfigInfo permissionConfigInfo = new PermissionConfigInfo("local_author_shutup", getManager().getString(R.string.live_close_author), R.mipmap.icon_author_shutup);

            items.add(0, new PermissionItem(permissionConfigInfo.permission, permissionConfigInfo, true));
        }

        // The block entry appears only when userInfo's uid is the current user; its label offers
        // removal when the follow type is 4 and adding otherwise.
        if (userInfo.getUid() == UserPrefs.getUserId()) {
            if (profileModel.getFollowType() == 4) {
                PermissionConfigInfo permissionConfigInfo = new PermissionConfigInfo("local_block", getManager().getString(R.string.black_remove), R.mipmap.icon_black);
                items.add(0, new PermissionItem(permissionConfigInfo.permission, permissionConfigInfo, true));
            } else {
                PermissionConfigInfo permissionConfigInfo = new PermissionConfigInfo("local_block", getManager().getString(R.string.black_add), R.mipmap.icon_black);
                items.add(0, new PermissionItem(permissionConfigInfo.permission, permissionConfigInfo, true));
            }
        }

    }

    /**
     * For a followed user (type 1 or 3) the button acts only on the room uid's card, where it
     * sends message 19010 and closes the popup after the guest-login check; otherwise it does
     * nothing. For anyone else it sends message 1018 with a LiveSeatState of the uid, 0 and the
     * username, leaving the popup open.
     */
    private void onFollowClick() {
        if (profileModel == null) {
            return;
        }
        if (profileModel.getFollowType() == 1 || profileModel.getFollowType() == 3) {
            if (profileModel.getUidLong() == getRoomUid()) {
                if (LoginDialogManager.startGuestLogin(getManager().getActivity())) {
                    return;
                }
                getManager().sendEmptyMessage(19010);

                dismissPopup();
            }
            return;
        }
        if (LoginDialogManager.startGuestLogin(getManager().context)) {
            return;
        }
        Analytics.onEvent("chatroom_userpage_follow_click");
        getManager().sendMessage(getManager().obtainMessage(1018, new LiveSeatState(profileModel.getUidLong(), 0, profileModel.getUsername())));

    }

    /**
     * Login notice flags: the first attempt of each action may show a notice and defer the action,
     * afterwards the flag stays true and the action runs at once. resetState clears them.
     */
    private boolean replyLoginPending;
    private boolean whisperLoginPending;
    private boolean reportLoginPending;

    /**
     * Handles every click bound in bindViews. Most handlers check guest login before acting and
     * return early without a profile; exceptions are logged.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Marks the coming dismissal as click-driven so the dismiss listener skips its close
        // message.
        permissionClicked = true;
        try {
            switch (v.getId()) {
                case R.id.ivClose:
                    // The close button sends the close message itself and dismisses the window
                    // directly, without the view reset done by dismissPopup.
                    notifyProfileClosed();
                    popupWindow.dismiss();
                    break;
                case R.id.tvReply:
                    if (LoginDialogManager.startGuestLogin(getManager().getActivity())) {
                        return;
                    }
                    if (profileModel == null || TextUtils.isEmpty(profileModel.getUsername())) {
                        return;
                    }
                    // checkDialogShown may show a notice and run the reply later through
                    // onConfirmed; either way replyLoginPending becomes true.
                    if (!replyLoginPending && LiveUtils.checkDialogShown(getManager(), new LoginDialogManager.ActionCallback() {
                        @Override
                        public void onConfirmed() {
                            dismissPopup();
                            getManager().sendMessage(getManager().obtainMessage(1016, profileModel.getUsername()));

                        }
                    })) {
                        replyLoginPending = true;
                        return;
                    } else {
                        replyLoginPending = true;

                    }
                    dismissPopup();
                    getManager().sendMessage(getManager().obtainMessage(1016, profileModel.getUsername()));
                    break;
                case R.id.tvSingleTalk:
                    if (profileModel == null) {
                        return;
                    }

                    if (LoginDialogManager.startGuestLogin(getManager().getActivity())) {
                        return;
                    }
                    if (!whisperLoginPending && LiveUtils.checkDialogShown(getManager(), new LoginDialogManager.ActionCallback() {
                        @Override
                        public void onConfirmed() {
                            dismissPopup();
                            getManager().sendEmptyMessage(1032);
                            getManager().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Analytics.onEvent("chatroom_whisper_click");
                                    getManager().sendMessage(getManager().obtainMessage(1033, profileModel));
                                }
                            }, 200);
                        }
                    })) {
                        whisperLoginPending = true;
                        return;
                    } else {
                        whisperLoginPending = true;

                    }
                    dismissPopup();
                    // Message 1032 is sent at once and message 1033 with the profile 200 ms later;
                    // the delayed task reads profileModel when it runs, not when the tap happened.
                    getManager().sendEmptyMessage(1032);

                    getManager().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Analytics.onEvent("chatroom_whisper_click");
                            getManager().sendMessage(getManager().obtainMessage(1033, profileModel));

                        }
                    }, 200);

                    break;
                case R.id.tvImChat:
                    if (LoginDialogManager.startGuestLogin(getManager().getActivity())) {
                        return;
                    }
                    // When isEligibleForCountry returns true for the profile's country the chat is
                    // refused with a toast.
                    if (profileModel != null && UserPrefs.isEligibleForCountry(profileModel.getCountryCode())) {
                        getManager().showToast(R.string.can_not_see_action);
                        return;
                    }
                    onImChatClick();
                    break;
                case R.id.llProMenu:
                    if (LoginDialogManager.startGuestLogin(getManager().getActivity())) {
                        return;
                    }
                    if (v.getTag() != null) {
                        List<PermissionItem> permissionItems = (List<PermissionItem>) v.getTag();
                        // A single entry runs straight away; several open the list dialog.
                        if (permissionItems.size() == 1) {
                            handlePermissionItem(permissionItems.get(0));
                        } else {
                            showPermissionDialog();
                        }
                    }
                    break;
                case R.id.flSendGift:
                    if (profileModel == null) {
                        return;
                    } else {
                        if (LoginDialogManager.startGuestLogin(getManager().getActivity())) {
                            return;
                        }
                        // Tapping gift on one's own card does nothing. Otherwise the popup closes,
                        // and a profile with quality auth 1 that is not the room uid gets a
                        // refusal toast instead of message 2037.
                        if (UserPrefs.getUserId() != profileModel.getUidLong()) {
                            dismissPopup();
                            if (profileModel.getQualityAuth() == 1 && getRoomUid() != profileModel.getUidLong()) {
                                getManager().showToast(R.string.gift_to_other_now_allow);
                            } else {
                                Analytics.onEvent("chatroom_profile_sendgift");
                                getManager().sendMessage(getManager().obtainMessage(2037, profileModel));

                            }
                        }
                    }

                    break;
                case R.id.flProContainer:
                    // The area around the card notifies and closes like the close button, but
                    // through dismissPopup.
                    notifyProfileClosed();
                    dismissPopup();
                    break;
                case R.id.llAttention:

                    if (profileModel == null) {
                        return;
                    }
                    onFollowClick();

                    break;
                case R.id.sdvAvatar:
                    if (profileModel == null) {
                        return;
                    }
                    Analytics.onEvent("chatroom_userpage_page_click");
                    // Opens the full profile with the sized avatar, then closes the popup.
                    AppNavigator.openProfileWithRoomAvatar(getManager().getActivity(), profileModel.getUidLong(), 1, userInfo, ImageUrlUtil.getSizedUrl(profileModel.getAvatar(), "_100_100"));
                    dismissPopup();


                    break;
                case R.id.sdNews:
                    if (profileModel == null) {
                        return;
                    }
                    Bundle bundle2 = new Bundle();

                    // The news list is keyed by the shown uid with entry set to live; the popup
                    // stays open.
                    bundle2.putLong("vuid", profileModel.getUidLong());
                    bundle2.putString("entry", "live");

                    AppNavigator.startActivityWithBundle(getManager().getActivity(), NewsListActivity.class, bundle2);
                    break;
                case R.id.llInviteConference:
                    if (profileModel != null) {
                        // Message 7001 here carries only the uid with the values 2 and false,
                        // while the mic-link invite adds the username and uses 5.
                        getManager().sendMessage(getManager().obtainMessage(7001, new ConferenceInviteRequest(Constant.UserInfo.newBuilder().setUId(profileModel.getUid()).build(), 2, false)));
                    }
                    break;
                case R.id.llGuardStar:
                    // Only the room uid's guard star reacts, sending message 2064 and closing the
                    // popup.
                    if (profileModel != null && profileModel.getUidLong() == getRoomUid()) {
                        getManager().sendEmptyMessage(2064);

                        dismissPopup();
                    }
                    break;
                case R.id.familyGroupMedal:
                    if (LoginDialogManager.startGuestLogin(getManager().getActivity())) {
                        return;
                    }
                    if (profileModel != null && profileModel.getFamilyInfo() != null) {
                        AppNavigator.openFamilyMine(getManager().getActivity(), profileModel.getFamilyInfo().getFamilyId());
                    }
                    break;
            }

        } catch (Exception e) {
            Logger.e(e);
        } finally {
            // While the window is still up the flag is cleared again, so a later dismissal from
            // outside the card still sends the close message.
            if (isShowing()) {
                permissionClicked = false;
            }
        }
    }

    /**
     * Changes the whole activity window's alpha: 0.7 while the card shows, 1 after it closes.
     */
    public void setWindowAlpha(float alpah) {
        WindowManager.LayoutParams lp = getManager().getActivity().getWindow().getAttributes();
        lp.alpha = alpah;
        getManager().getActivity().getWindow().setAttributes(lp);
    }

    public void onModelResult(ResponseBaseModel model) {
        showModelResult(model);
    }

    /**
     * Maps a result to a toast: success, missing admin permission, or a generic failure for every
     * other code.
     */
    public void showModelResult(ResponseBaseModel model) {
        if (model == null) {
            return;
        }
        if (ResultResponse.Code.SC_SUCCESS == model.getCode()) {
            getManager().showToast(R.string.live_fobid_success);

        } else if (ResultResponse.Code.SC_ADMIN_NO_PERMISSION == model.getCode()) {
            getManager().showToast(R.string.live_no_permision);
        } else {
            getManager().showToast(R.string.live_shutup_fail);

        }
    }


    /**
     * Shows the result toast and, after a successful kick-out, closes the card.
     */
    public void onPermissionResult(PermissionUseResult updatePermissionModel) {
        if (updatePermissionModel == null) {
            return;
        }
        showPermissionResult(updatePermissionModel);
        if (ResultResponse.Code.SC_SUCCESS.equals(updatePermissionModel.getCode())) {
            //权限操作成功
            if ("addRemoveUser".equals(updatePermissionModel.getRequest().getPermission())) {
                dismissPopup();
            } else {
                if (popupWindow != null) {
                    popupWindow.isShowing();
                }
            }
        }
    }

    /**
     * Shows the formatted location when the location switch is 0 or there are no settings; any
     * other switch value shows the default text with the app name. Errors, such as a missing
     * profile, are logged and leave the text unchanged.
     */
    public void refreshLocation() {
        try {
            Logger.d("profilePop", "refreshLocation setting " + profileModel.getSetting());
            ProfileSettingsModel model = profileModel.getProfileSettingsModel();
            int switchState = model != null ? model.getLocationShowSwitch() : 0;
            if (switchState == 0) {
                Logger.d("profilePop", "refreshLocation switchStatus = 0 显示定位");
                locationText.setText(ScreenUtils.formatLocation(getManager().getActivity(), profileModel
                        .getLocation(), profileModel.getCountryCode()));

            } else {
                Logger.d("profilePop", "refreshLocation setting " + profileModel.getSetting());
                locationText.setText(StringFormatter.format(getManager().getString(R.string.location_default), getManager().getString(R
                        .string.app_name_upper)));
            }
        } catch (Exception e) {
            Logger.d("profilePop", "refreshLocation error " + e.getMessage());
        }
    }

    /**
     * Self-reposting task that cycles the VIP cover every 1200 ms while refreshRunning is true;
     * clearing the flag stops it at its next run.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (!refreshRunning) {
                return;
            }
            cycleVipCover();
            getManager().postDelayed(this, 1200);
        }
    };

    private boolean refreshRunning = false;

    /**
     * A second start is ignored, so only one chain of refreshTask runs at a time.
     */
    public void postRefresh() {
        if (refreshRunning) {
            return;
        }
        refreshRunning = true;
        getManager().post(refreshTask);
    }

    /**
     * Mic-link counterpart of the login notice flags above.
     */
    private boolean micLinkLoginPending = false;

    /**
     * true maps to follow type 4, which onBlockClick and buildPermissionList treat as blocked, and
     * false to 0; the menu is rebuilt so the block entry's label matches.
     */
    public void onFollowChanged(boolean isFollow, long uid) {
        updateFollowType(uid, isFollow ? 4 : 0);
        refreshPermissions();
    }

    /** The room learnt whether the user follows uid (type 1) or not (type 0). */
    public void updateFollowState(boolean follow, long uid) {
        updateFollowType(uid, follow ? 1 : 0);
    }

    /**
     * Type 2 is drawn as not followed by updateFollowButton.
     */
    public void onFollowRemoved(long uid) {
        updateFollowType(uid, 2);
    }

    /**
     * Handles a completed follow of uid. When it is the shown profile in blocked state (type 4) a
     * toast reports the block removed, and on the room uid's card the open-guard text slides down
     * from 47 dp above over 600 ms. The type then becomes 1 and the menu is rebuilt, turning the
     * block entry back into add.
     */
    public void onFollowSuccess(long uid) {
        if (profileModel == null) {
            return;
        }
        if (profileModel!=null && uid == profileModel.getUidLong()) {
            ensureInflated();
            if (profileModel.getFollowType() == 4) {
                getManager().showToast(R.string.focus_success_remove_block);
            }
            if (profileModel.getUidLong() == getRoomUid()) {

                int unit = DensityUtils.dip2px(getManager().context, 47);
                TranslateAnimation animation = new TranslateAnimation(0, 0, -unit, 0);
                animation.setDuration(600);
                if (guardLevel > 0) {
                    openGuardText.setText(R.string.guardian_open);
                } else {
                    openGuardText.setText(R.string.guardian_open_for_host);
                }

                openGuardText.setVisibility(View.VISIBLE);

                openGuardText.setAnimation(animation);
            }
        }

        updateFollowType(uid, 1);
        refreshPermissions();
    }

    /**
     * Conference updates need no change on this card.
     */
    @Override
    public void onConferenceUpdate(boolean isUpdate) {
    }

    /**
     * True after the shown user leaves the conference, which lets shouldShowKickOut offer kick-out
     * again; reset on rejoin and when another profile is shown.
     */
    public boolean hasLeft = false;

    @Override
    public void onConferenceJoin(long uid) {
        super.onConferenceJoin(uid);
        // When the shown user joins, rebuilds the menu and refreshes an open list if its kick-out
        // entry no longer applies.
        if (profileModel != null && (profileModel.getUidLong() == uid)) {
            hasLeft = false;
            refreshPermissions();
            Logger.d(profileTag, "onConferenceJoin showPermissionsDialog isShowing = " + permissionDialogShowing);
            if (permissionDialogShowing) {
                checkKickOut();
            }
        }

    }

    @Override
    public void onConferenceLeave(long uid) {
        super.onConferenceLeave(uid);

        // Mirror of onConferenceJoin for a leaving user, setting hasLeft before the menu is
        // rebuilt.
        if (profileModel != null && profileModel.getUidLong() == uid) {
            hasLeft = true;
            refreshPermissions();
            Logger.d(profileTag, "onConferenceLeave showPermissionsDialog isShowing = " + ((permissionDialog != null) ? permissionDialog.isShowing() : false));
            if (permissionDialogShowing) {
                checkKickOut();
            }
        }

    }

    @Override
    public void onAnchorEvent(AnchorEvent model) {
        super.onAnchorEvent(model);
        // Invite visibility depends on room state, so it is recomputed only while the card shows.
        if (popupWindow != null && popupWindow.isShowing()) {
            updateInviteVisibility();
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        // Closes the permission list before the card so no dialog outlives it.
        Dialog dialog = permissionDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dismissPopup();

    }

    @Override
    public void onConferenceChanged() {
        super.onConferenceChanged();
        if (popupWindow != null && popupWindow.isShowing()) {
            updateInviteVisibility();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the cover refresh chain and drops the window; ensureInflated builds a new one if
        // the popup is used again.
        refreshRunning = false;
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void onLeaveRoom() {
        super.onLeaveRoom();
        dismissPopup();
    }

    @Override
    public void onRoomSwitch() {
        super.onRoomSwitch();
        // Closes the card and clears per-room state when the room changes.
        dismissPopup();
        resetState();
    }

    @Override
    public void initViews(View decorView) {
        super.initViews(decorView);
    }

    @Override
    public void resetState() {
        super.resetState();
        // Clears guard data, login notice flags and the live state so a new room starts fresh; the
        // guard star is hidden only if the views exist.
        guardUserInfo = null;
        if (guardStarContainer != null) {
            guardStarContainer.setVisibility(View.GONE);
        }
        guardLevel = 0;
        guardNum = 0;

        replyLoginPending = false;
        whisperLoginPending = false;
        reportLoginPending = false;
        micLinkLoginPending = false;
        currentLiveState = null;
    }

}
