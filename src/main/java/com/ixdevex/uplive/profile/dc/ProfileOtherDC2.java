/*
 * Drives a profile page, either the viewer's own or another user's: it fills header views, the
 * avatar banner, follow and message buttons, auth badges, the VIP tag and a gift section, and
 * turns clicks into navigation or numbered messages posted to the hosting presenter. The
 * constructor inflates the layout, initViews finds the views and builds the ProfilePresenter tabs,
 * and bindProfile must then store profileModel before most handlers act, because they return early
 * while it is null. Gift data comes in through bindGiftCurrent or bindGiftMall, which feed one
 * lazily created GiftRecordsHolder. Gift purchase outcomes come back through onGiftSendResult,
 * which picks a notice, a recharge dialog, a web page or a toast from the response code.
 */
package com.ixdevex.uplive.profile.dc;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.ixdevex.uplive.chat.chat.ChatActivity;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.feed.list.FeedListFragment;
import com.ixdevex.uplive.feed.model.FeedConfig;
import com.ixdevex.uplive.feed.model.db.FeedContentModel;
import com.ixdevex.uplive.feed.publish.FeedPublishActivity;
import com.ixdevex.uplive.guardian.list.GuardianListItemFragment;
import com.ixdevex.uplive.guardian.model.GuardianConfigs;
import com.ixdevex.uplive.live.dc.holder.LiveDiamondDialog;
import com.ixdevex.uplive.live.model.LiveDiamondModel;
import com.ixdevex.uplive.main.news.list.NewsListActivity;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.json.BannerModel;
import com.ixdevex.uplive.profile.ferrari.FerrariActivity;
import com.ixdevex.uplive.profile.giftmall.model.GiftCurrentInfoModel;
import com.ixdevex.uplive.profile.giftmall.model.GiftCurrentModel;
import com.ixdevex.uplive.profile.giftmall.model.GiftMallModel;
import com.ixdevex.uplive.profile.giftmall.model.GiftRecordModel;
import com.ixdevex.uplive.profile.giftmall.ui.GiftRecordsActivity;
import com.ixdevex.uplive.profile.giftmall.ui.GiftRecordsHolder;
import com.ixdevex.uplive.profile.ui.GradeActivity;
import com.ixdevex.uplive.profile.ui.ProfileEditActivity;
import com.ixdevex.uplive.profile.ui.ProfileImagePreviewActivity;
import com.ixdevex.uplive.profile.ui.fragment.FansFragment;
import com.ixdevex.uplive.profile.ui.fragment.FocusFragment;
import com.ixdevex.uplive.proto.DynamicTypeOuterClass;
import com.ixdevex.uplive.proto.ProfileInfoOuterClass;
import com.ixdevex.uplive.proto.ProfileUserCoreInfoOuterClass;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.account.UserBriefInfoGet;
import com.ixdevex.uplive.report.ui.ReportActivity;
import com.ixdevex.uplive.widget.BuildDialog;
import com.ixdevex.uplive.widget.OfficialAuthNewView;
import com.ixdevex.uplive.widget.VipGradeTagView;
import com.ixdevex.uplive.widget.banner.BannerLayout;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityNavigator;
import unnamed.AnalyticsEvent;
import unnamed.Analytics;
import unnamed.AppNavigator;
import unnamed.AvatarFrameDecorator;
import unnamed.BaseFragment2;
import unnamed.BuyGuardianResult;
import unnamed.CoinsRequest;
import unnamed.DensityUtils;
import unnamed.EventPoster;
import unnamed.FragmentPresenter2;
import unnamed.GiftListData;
import unnamed.GiftManager;
import unnamed.GiftMessageHelper;
import unnamed.GiftModel;
import unnamed.GiftSendResponse;
import unnamed.GuardInfoResponse;
import unnamed.GuardianOpenDialog;
import unnamed.ImageUrlUtil;
import unnamed.LabelItem;
import unnamed.ListUtils;
import unnamed.LiveUtils;
import unnamed.LoginDialogManager;
import unnamed.Logger;
import unnamed.ProfileActionHelper;
import unnamed.ProfilePresenter;
import unnamed.RechargeHost;
import unnamed.ScreenUtils;
import unnamed.StatusEvent;
import unnamed.StringFormatter;
import unnamed.UserPrefs;
import unnamed.UserRefreshEvent;

public class ProfileOtherDC2 extends BaseFragment2 {

    /**
     * Shows the VIP tag built from the text of the first label item in bindProfile. It is hidden
     * when that text is empty, fails the isVip check or makes setData throw.
     */
    private VipGradeTagView vipGradeTagView;

    /* UI Components */
    private LinearLayout statusLayout;
    /**
     * Avatar carousel. Its auto-play is tied to the host activity's lifecycle by the observer
     * registered in initViews, and the static getUserInfoBanner exposes it.
     */
    private BannerLayout userInfoBanner;
    private FrameLayout rootView;
    private SimpleDraweeView userInfoBgView;
    private TextView nameText;
    private ImageView genderImage;
    private ImageView backButton;
    private ImageView moreButton;
    private View publishIconView;
    private TextView birthBadgeText;
    private TextView focusText;
    private TextView locationText;
    private TextView upNumText;
    private TextView signText;
    private TextView outDiamondText;
    private ImageView focusImage;
    private TextView upLineText;
    private LinearLayout bottomButtonLayout;
    private LinearLayout focusLayout;
    private LinearLayout messageLayout;
    private TextView seeMoreGiftView;
    private LinearLayout giftMallLayout;
    private View outDiamondLayout;
    private View lineView;
    private TextView levelText;
    private LinearLayout officialAuthLayout;

    /* Logic Components */
    private ProfilePresenter profilePresenter;
    private GuardianOpenDialog guardianPresenter;
    private ProfileActionHelper profileActionHelper;
    private GiftRecordsHolder giftRecordsHolder;
    private LiveDiamondDialog diamondDialog;
    private BuildDialog buildDialog;
    private GiftManager giftDataManager;
    /**
     * Null until the first bindProfile call, which stores it and renders everything. Later calls
     * only merge counts and follow state into it, and onViewClick, updateFollowType and
     * cancelFollow do nothing while it is null.
     */
    private ProfileModel profileModel;
    /**
     * Owner of the displayed profile. Comparing it with UserPrefs.getUserId() switches on
     * own-profile behaviour, and a value of zero or less makes initPagerFragments fall back to the
     * logged-in user's lists.
     */
    private long userId;
    private String entryFrom;

    /**
     * Assigned in initViews just before initPagerFragments reads it. When true, the guardian tab
     * is left out of the pager.
     */
    private boolean isFromLiveRoom = false;
    /**
     * Makes the login notice on the More button be tried at most once per instance. Every later
     * click goes straight to showMoreMenu.
     */
    private boolean loginPromptShown = false;
    /**
     * Stays -1 until setManorLevel stores a level.
     */
    public int manorLevel = -1;

    /**
     * Rebuilt on every showMoreMenu call. The item callback indexes it with the dialog's `which`,
     * so the array order must match the order the items are shown in.
     */
    private Integer[] menuItemIds;

    /**
     * Filled by bindGiftCurrent. refreshGiftSection removes every record it folds into
     * giftCurrentInfos, so this list shrinks after a merge.
     */
    private ArrayList<GiftRecordModel> giftRecords = new ArrayList();
    private ArrayList<GiftCurrentInfoModel> giftCurrentInfos = new ArrayList<>();
    /**
     * Set from the avatar in bindProfile and again from UserPrefs in onResume. It is passed to the
     * gift records screen and to every ProfileActionHelper gift callback.
     */
    private String userIconUrl = "";
    /**
     * Overwritten with isFromFreeGift on each gift send result, including a null response.
     * onLiveStatusChanged forwards the last value.
     */
    private Boolean hasAgreePay = true;
    /**
     * Minimum gap in milliseconds between two accepted "see more gifts" clicks.
     */
    private static final int CLICK_INTERVAL_MS = 1000;
    /**
     * Static, so the click throttle is shared by every instance of this class, not kept per page.
     */
    private static long lastClickTime = 0;

    /**
     * Inflates the layout before anything else so that initViews can look views up in contentView.
     * The GiftManager made here is recreated in the detail methods if it is ever null.
     */
    public ProfileOtherDC2(@NonNull FragmentPresenter2 presenter, @NonNull LayoutInflater view, ViewGroup container, long userId, String entryFrom) {
        super(presenter, view, container);
        inflateLayout(R.layout.fragment_profile_other2, view, null);
        this.userId = userId;
        this.entryFrom = entryFrom;
        this.giftDataManager = new GiftManager(presenter);
    }

    /**
     * Asks for confirmation before entering a paid (recharge) live room; otherwise enters directly.
     */
    private void showRechargeDialog() {
        // Asks for confirmation only when the profile is a recharge live and the presenter
        // implements RechargeHost. A recharge live hosted by any other presenter falls through to
        // enterLiveRoom(false) with no prompt.
        if (profileModel.isRechargeLive()) {
            if (presenter instanceof RechargeHost) {
                Analytics.trackEvent(presenter.getActivity(), "private_live_pay_shown");
                // The message is filled with the entry diamond count turned into a string. Only
                // the positive button enters the room, with isPaid true; cancel just dismisses.
                presenter.showDialog(
                        getString(R.string.live_list_recharge_title),
                        StringFormatter.format(getString(R.string.live_list_recharge_message), profileModel.getEnterNeedDiamond() + ""),
                        getString(R.string.cancel),
                        getString(R.string.live_list_recharge_enter),
                        (DialogInterface dialog, int which) -> dialog.dismiss(),
                        (DialogInterface dialog, int which) -> {
                            dialog.dismiss();
                            Analytics.trackEvent(presenter.getActivity(), "private_live_pay_ok");
                            enterLiveRoom(true);
                        });
                // Returning here keeps the unpaid enterLiveRoom(false) below from also running
                // while the dialog is open.
                return;
            }
        }
        enterLiveRoom(false);
    }

    /**
     * Creates the ProfilePresenter and hands it the tab fragments in a fixed order: feed,
     * following, fans, then guardian when allowed. Any exception is logged and swallowed, so the
     * pages may be left unset.
     */
    private void initPagerFragments() {
        try {
            profilePresenter = new ProfilePresenter(presenter, contentView, userId, isFromLiveRoom);
            List fragmentList = new ArrayList<>();

            // A positive userId scopes all three lists to that user. Otherwise the feed uses the
            // logged-in user's id and the follow and fan lists use their no-argument factories.
            if (userId > 0) {
                FeedConfig feedConfig = new FeedConfig(userId, false);
                fragmentList.add(FeedListFragment.newInstance(feedConfig));
                fragmentList.add(FocusFragment.newInstance(null, userId));
                fragmentList.add(FansFragment.newInstance(null, userId));
            } else {
                FeedConfig ownConfig = new FeedConfig(UserPrefs.getUserId(), false);
                fragmentList.add(FeedListFragment.newInstance(ownConfig));
                fragmentList.add(FocusFragment.newInstance());
                fragmentList.add(FansFragment.newInstance());
            }

            // Adds the guardian tab only outside the live-room case, giving four pages instead of
            // three.
            if (!isFromLiveRoom) {
                GuardianConfigs guardianConfigs = new GuardianConfigs(true, userId);
                guardianConfigs.setEnable(true);
                fragmentList.add(GuardianListItemFragment.newInstance(guardianConfigs));
            }
            profilePresenter.setPages(fragmentList);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Posts a refresh event for the anchor, copies the profile fields into a LiveListModel and
     * opens the watch screen. The isPaid flag travels as hasAgreePay.
     */
    private void enterLiveRoom(boolean isPaid) {
        EventPoster.post(new UserRefreshEvent(profileModel.getUidLong()));

        LiveListModel liveListModel = new LiveListModel();
        liveListModel.setUid(profileModel.getUidLong());
        liveListModel.setUsername(profileModel.getUsername());
        liveListModel.setAvatar(profileModel.getAvatar());
        liveListModel.setGender(profileModel.getGender());
        liveListModel.setSignature(profileModel.getSignature());
        liveListModel.setGrade(profileModel.getGrade());
        liveListModel.setLocation(profileModel.getLocation());
        liveListModel.setRoomId(profileModel.getChatroomid());
        liveListModel.setUpliveCode(profileModel.getUpliveCode());
        liveListModel.setHasAgreePay(isPaid);
        Analytics.onEvent("anchor_onlive_click");

        // Reads a "backroominfo" parcelable from the host activity's intent when present, so the
        // watch screen can go back to it. Without it, null is passed.
        LiveListModel backroominfo = null;
        if (presenter.getActivity().getIntent().hasExtra("backroominfo")) {
            backroominfo = presenter.getActivity().getIntent().getParcelableExtra("backroominfo");
        }
        AppNavigator.openLiveWatchWithBack(presenter.getActivity(), liveListModel, backroominfo);
    }

    /**
     * Opens the image preview with every avatar URL and the position of the clicked one. The loop
     * keeps overwriting index, so the last match wins: for avatars [a, b, a] a click on a gives
     * position 2.
     */
    private void openAvatarPreview(String imageUrl) {
        Bundle bundle = new Bundle();
        int index = 0;

        // With no avatars the bundle gets no "imageUrls" key and the position stays 0.
        if (ListUtils.isNotEmpty(profileModel.avatars)) {
            ArrayList<String> imageUrls = new ArrayList<>();
            int currentIndex = 0;
            for (ProfileInfoOuterClass.UserAvatarInfo avatarInfo : profileModel.avatars) {
                imageUrls.add(avatarInfo.getUrl());
                if (TextUtils.equals(avatarInfo.getUrl(), imageUrl)) {
                    index = currentIndex;
                }
                currentIndex++;
            }
            bundle.putStringArrayList("imageUrls", imageUrls);
        }

        bundle.putInt("position", index);
        AppNavigator.startActivityWithBundle(context,
                ProfileImagePreviewActivity.class, bundle);
    }

    /**
     * Sets the review-status label on one banner page, and only on the viewer's own profile with
     * avatars present. For other users the label is left as the layout defines it.
     */
    private void updateAvatarStatus(ProfileModel model, BannerLayout.Banner banner) {
        if (userId != UserPrefs.getUserId() || !ListUtils.isNotEmpty(model.avatars)) {
            return;
        }

        // Hidden first, so a page whose URL matches no avatar, or whose status is 0, ends up
        // without a label.
        banner.getCustomView().findViewById(R.id.tvStatus).setVisibility(View.GONE);
        for (ProfileInfoOuterClass.UserAvatarInfo userAvatarInfo : model.avatars) {
            if (userAvatarInfo.getUrl().equals(banner.getBannerImageUrl())) {
                // Status 1 shows the auditing text and 2 the failed text. Any other non-zero value
                // makes the label visible with whatever text it already had.
                if (userAvatarInfo.getIdentityStatus() != 0) {
                    banner.getCustomView().findViewById(R.id.tvStatus).setVisibility(View.VISIBLE);
                    TextView textView = banner.getCustomView().findViewById(R.id.tvStatus);
                    if (userAvatarInfo.getIdentityStatus() == 1) {
                        textView.setText(R.string.avatar_auditing);
                    } else if (userAvatarInfo.getIdentityStatus() == 2) {
                        textView.setText(R.string.avatar_audit_failed);
                    }
                }
            }
        }
    }

    private void onBannerClick(BannerLayout.Banner banner) {
        openAvatarPreview(banner.getBannerImageUrl());
    }

    /**
     * Opens the family page only when the profile carries family info. The clicked view is
     * ignored.
     */
    private void onFamilyBrandClick(ProfileModel model, View view) {
        ProfileUserCoreInfoOuterClass.UserFamilyInfo familyInfo = model.getFamilyInfo();
        if (familyInfo != null) {
            AppNavigator.openFamilyMine(presenter.getActivity(), familyInfo.getFamilyId());
        }
    }

    private void onSeeMoreGiftClick(View view) {
        // Example of the throttle: clicks at 1000 ms and 1500 ms open the screen once, and a click
        // at 2000 ms is accepted again because exactly 1000 ms have passed.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= CLICK_INTERVAL_MS) {
            lastClickTime = currentTime;
            Bundle bundle = new Bundle();
            bundle.putLong("userId", userId);
            bundle.putString("userIcon", userIconUrl);
            AppNavigator.startActivityWithBundle(context, GiftRecordsActivity.class, bundle);
        }
    }

    /**
     * Unlike onSeeMoreGiftClick, this is not throttled and passes the whole mall model as a
     * Serializable instead of the icon URL.
     */
    private void onSeeMoreGiftMallClick(GiftMallModel model, View view) {
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        bundle.putSerializable("giftMallModel", model);
        AppNavigator.startActivityWithBundle(context, GiftRecordsActivity.class, bundle);
    }

    private void setUserIconUrl(String url) {
        this.userIconUrl = url;
    }

    /**
     * Builds the avatar carousel from model.avatars. It writes a synthesized list back into the
     * model that was passed in, so later readers of profileModel.avatars see the fallback entry.
     */
    private void setupAvatarBanner(ProfileModel model) {
        try {
            // When the avatar list is empty but a single avatar URL exists, a one-item list is
            // made with index 0 and identity true. The carousel then still has a page to show.
            if (ListUtils.isEmpty(model.avatars) && !TextUtils.isEmpty(model.getAvatar())) {
                List<ProfileInfoOuterClass.UserAvatarInfo> avatars = new ArrayList<>();
                avatars.add(ProfileInfoOuterClass.UserAvatarInfo.newBuilder()
                        .setUrl(model.getAvatar())
                        .setIndex(0)
                        .setIdentity(true)
                        .build());
                model.avatars = avatars;
            }

            // With no avatars at all, both the status row and the carousel are hidden.
            if (ListUtils.isNotEmpty(model.avatars)) {
                userInfoBanner.setVisibility(View.VISIBLE);
                userInfoBanner.setOnClickListener(this);

                if (ListUtils.isEmpty(model.avatars)) {
                    List<ProfileInfoOuterClass.UserAvatarInfo> avatarList = new ArrayList<>();
                    avatarList.add(ProfileInfoOuterClass.UserAvatarInfo.newBuilder()
                            .setIndex(0)
                            .setUrl(model.avatar)
                            .build());
                    model.avatars = avatarList;
                }

                try {
                    List<BannerModel> bannerList = new ArrayList<>();
                    // One BannerModel per avatar, in list order, so banner position i matches
                    // avatars[i].
                    for (int i = 0; i < model.avatars.size(); i++) {
                        BannerModel bannerModel = new BannerModel();
                        bannerModel.setImage(model.avatars.get(i).getUrl());
                        bannerList.add(bannerModel);
                    }

                    // The show callback recomputes the review label each time a page is displayed.
                    // The click callback opens the preview at that page's URL.
                    userInfoBanner.setOnBannerShowListener(banner -> updateAvatarStatus(model, banner));
                    userInfoBanner.setOnBannerClickListener(banner -> onBannerClick(banner));

                    // If the banner already has children it is reset and updated rather than built
                    // again. A repeated bind, such as from onEvent, then replaces the pages
                    // instead of stacking a second set.
                    if (userInfoBanner.getChildCount() > 0) {
                        if (userInfoBanner.getBannerCount() > 0) {
                            userInfoBanner.reset();
                        }
                        userInfoBanner.update(bannerList, R.layout.adapter_profile_status);
                    } else {
                        userInfoBanner.addBanner(bannerList, R.layout.adapter_profile_status).build();
                    }

                } catch (Exception e) {
                    Logger.error(e);
                }
            } else {
                statusLayout.setVisibility(View.GONE);
                userInfoBanner.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private void refreshGiftSection() {
        // Records of gifts that are also in the current gift list are folded into that list's counts
        if (giftRecords != null && giftRecords.size() > 0
                && giftCurrentInfos != null && giftCurrentInfos.size() > 0) {
            // Keyed by gift id. If two current infos share an id, the later one wins the map slot
            // and receives the counts.
            Map infoById = new HashMap<>();
            for (GiftCurrentInfoModel info : giftCurrentInfos) {
                infoById.put(info.getGiftId(), info);
            }
            List mergedRecords = new ArrayList<>();
            // Example: infos with id 7 and records [id 7 ×3, id 9 ×1] add 3 to info 7 and leave
            // giftRecords as [id 9].
            for (GiftRecordModel record : giftRecords) {
                if (infoById.containsKey(record.getGifId())) {
                    ((GiftCurrentInfoModel) infoById.get(record.getGifId())).updateGiftCount(record.getGiftCount());
                    mergedRecords.add(record);
                }
            }
            giftRecords.removeAll(mergedRecords);
        }

        // Current infos take priority, capped at eight through a subList view of the backing list.
        List displayList = null;
        if (giftCurrentInfos != null && giftCurrentInfos.size() > 0) {
            if (giftCurrentInfos.size() > 8) {
                displayList = giftCurrentInfos.subList(0, 8);
            } else {
                displayList = giftCurrentInfos;
            }
        }

        // After the merge, "see more" is visible when both lists are non-empty or either one holds
        // more than eight entries. For example, 5 infos and no records hide it.
        if (giftCurrentInfos != null && giftCurrentInfos.size() > 0 && giftRecords != null
                && giftRecords.size() > 0) {
            seeMoreGiftView.setVisibility(View.VISIBLE);
        } else if (giftCurrentInfos == null || giftCurrentInfos.size() <= 0 || giftCurrentInfos.size() <= 8) {
            if (giftRecords == null || giftRecords.size() <= 0 || giftRecords.size() <= 8) {
                seeMoreGiftView.setVisibility(View.GONE);
            } else {
                seeMoreGiftView.setVisibility(View.VISIBLE);
            }
        } else {
            seeMoreGiftView.setVisibility(View.VISIBLE);
        }

        // The holder is created once and bound with the current infos. Records are shown only when
        // there are no current infos, again capped at eight.
        if (displayList != null && displayList.size() > 0) {
            giftMallLayout.setVisibility(View.VISIBLE);
            if (giftRecordsHolder == null) {
                giftRecordsHolder = new GiftRecordsHolder(presenter, giftMallLayout);
            }
            giftRecordsHolder.bind(userId, displayList, true);
        } else if (giftRecords != null && giftRecords.size() > 0) {
            if (giftRecords.size() > 8) {
                displayList = giftRecords.subList(0, 8);
            } else {
                displayList = giftRecords;
            }

            if (displayList != null && displayList.size() > 0) {
                giftMallLayout.setVisibility(View.VISIBLE);
                if (giftRecordsHolder == null) {
                    giftRecordsHolder = new GiftRecordsHolder(presenter, giftMallLayout);
                }
                giftRecordsHolder.setUserId(userId);
                giftRecordsHolder.setGifts(displayList, true);
            }
        }

        // Re-registered on every refresh, which replaces any mall listener that bindGiftMall set
        // earlier.
        seeMoreGiftView.setOnClickListener(view -> onSeeMoreGiftClick(view));
    }

    public static BannerLayout getUserInfoBanner(ProfileOtherDC2 instance) {
        return instance.userInfoBanner;
    }

    /**
     * The confirm button posts message 10034 carrying the profile's uid to the presenter's
     * handler; cancel only dismisses.
     */
    private void showUnblackDialog() {
        presenter.showConfirmDialog(
                R.string.system_hint,
                R.string.unblack_hint_msg,
                R.string.unblack_hint_cancel,
                R.string.black_remove,
                (DialogInterface dialog, int which) -> dialog.dismiss(),
                (DialogInterface dialog, int which) -> presenter.sendMessage(
                        presenter.obtainMessage(10034,
                                profileModel.getUidLong())));
    }

    /**
     * The dialog is created once, with the first presenter passed in, and then only gets a new
     * model, list type, listener and user. It is removed and re-added under the "diamonddialog"
     * tag in two transactions that tolerate state loss.
     */
    private void showDiamondDialog(CoinsRequest listener, FragmentPresenter2 dialogPresenter, int fromType) {
        if (diamondDialog == null) {
            diamondDialog = LiveDiamondDialog.newInstance(dialogPresenter);
        }
        // The amount shown comes from the CoinsRequest, which onGiftSendResult builds from the
        // gift's price.
        diamondDialog.setModel(new LiveDiamondModel(listener.getAmount()));
        diamondDialog.setListType(fromType);
        diamondDialog.setListener(listener);
        diamondDialog.setUserId(listener.getUserId());

        dialogPresenter.getActivity().getSupportFragmentManager().beginTransaction().remove(diamondDialog)
                .commitAllowingStateLoss();
        dialogPresenter.getActivity().getSupportFragmentManager().beginTransaction()
                .add(diamondDialog, "diamonddialog").commitAllowingStateLoss();
    }

    /**
     * Blocked interaction ends here before any menu is built.
     */
    private void showMoreMenu() {
        if (LoginDialogManager.isInteractionBlocked(presenter.getActivity())) {
            return;
        }

        // The menu depends on the admin flag (1) and on whether the profile is the viewer's own.
        // An admin viewing someone else gets block, live-forbid and report. An admin on their own
        // profile gets block and live-forbid, a non-admin viewing someone else gets block and
        // report, and a non-admin on their own profile gets block only.
        if (UserPrefs.getProfileModel().getAdmin() == 1) {
            if (UserPrefs.getUserId() != profileModel.getUidLong()) {
                menuItemIds = new Integer[] {
                        profileModel.getFollowType() != 4 ? R.string.black_add : R.string.black_remove,
                        R.string.live_forbiden,
                        R.string.profile_report
                };
            } else {
                menuItemIds = new Integer[] {
                        profileModel.getFollowType() != 4 ? R.string.black_add : R.string.black_remove,
                        R.string.live_forbiden
                };
            }
        } else {
            if (UserPrefs.getUserId() != profileModel.getUidLong()) {
                menuItemIds = new Integer[] {
                        profileModel.getFollowType() != 4 ? R.string.black_add : R.string.black_remove,
                        R.string.profile_report
                };
            } else {
                menuItemIds = new Integer[] {
                        profileModel.getFollowType() != 4 ? R.string.black_add : R.string.black_remove
                };
            }
        }

        // The switch uses the string resource id of the chosen row, so each case runs no matter
        // where that row sits in the menu.
        presenter.showItemsDialog(menuItemIds, (dialog, which) -> {
            switch (menuItemIds[which]) {
                case R.string.black_add:
                    Analytics.trackEvent(presenter.getActivity(), "my_block_click");
                    // Follow types 1 and 3 pick the alternate warning text. Confirming posts
                    // message 10031 with the uid.
                    final boolean isFollowed = profileModel.getFollowType() == 1 ||
                            profileModel.getFollowType() == 3;

                    presenter.showConfirmDialog(
                            R.string.system_hint,
                            isFollowed ? R.string.black_add_hint2 : R.string.black_add_hint,
                            R.string.unblack_hint_cancel,
                            R.string.add_someone_black,
                            (DialogInterface dialog2, int which2) -> dialog2.dismiss(),
                            (DialogInterface dialog2, int which2) -> presenter.sendMessage(
                                    presenter.obtainMessage(10031, profileModel.getUidLong())));
                    break;

                case R.string.live_forbiden:
                    // Confirming posts message 10042 with the uid; cancel only dismisses.
                    presenter.showConfirmDialog(
                            R.string.live_forbiden,
                            R.string.live_forbiden_message,
                            R.string.cancel,
                            R.string.live_forbiden,
                            (DialogInterface dialog2, int which2) -> dialog2.dismiss(),
                            (DialogInterface dialog2, int which2) -> presenter.sendMessage(
                                    presenter.obtainMessage(10042, profileModel.getUidLong())));
                    break;

                case R.string.profile_report:
                    ReportActivity.navigator.openReport(presenter.context, profileModel.getUidLong());
                    break;

                case R.string.black_remove:
                    showUnblackDialog();
                    break;
            }
            // Runs after every choice, including ones that open a second dialog.
            dialog.dismiss();
        });
    }

    /**
     * When updateModel is true and a model is given, its follow type is copied into profileModel.
     * The buttons are then always rendered from profileModel, so profileModel must already be set.
     */
    public void updateFollowState(ProfileModel model, boolean updateModel) {
        if (updateModel && model != null) {
            profileModel.setFollowType(model.getFollowType());
        }

        // Types 1 and 3 render the followed look with grey text and icon. Every other type renders
        // the follow call-to-action in white.
        if (profileModel.getFollowType() == 1 || profileModel.getFollowType() == 3) {
            focusText.setText(R.string.live_have_attention);
            focusText.setTextColor(getColor(R.color.txt_black_3_white));
            focusImage.setImageDrawable(
                    context.getResources().getDrawable(R.mipmap.live_followed_gray));
        } else {
            focusText.setText(presenter.getString(R.string.live_attention));
            focusText.setTextColor(getColor(R.color.white));
            focusImage.setImageDrawable(
                    context.getResources().getDrawable(R.mipmap.live_icon_follow_small));
        }
    }

    public void updateFollowType(int type) {
        if (profileModel == null)
            return;
        profileModel.setFollowType(type);
        // Passing null skips the copy, so only the value just set is rendered.
        updateFollowState(null, true);
    }

    /**
     * Maps type 3 to 2 and type 1 to 0. Any other type is left unchanged but still re-rendered.
     */
    public void cancelFollow() {
        if (profileModel == null)
            return;
        int type = profileModel.getFollowType();
        if (type == 3) {
            profileModel.setFollowType(2);
        } else if (type == 1) {
            profileModel.setFollowType(0);
        }
        updateFollowState(null, true);
    }

    public ProfilePresenter getPresenter() {
        return profilePresenter;
    }

    /**
     * Handles a gift purchase outcome by response code. Unlisted codes are ignored.
     */
    public void onGiftSendResult(GiftSendResponse response, GiftCurrentInfoModel giftCurrentInfoModel,
            boolean isFromFreeGift, GiftRecordModel giftRoad) {
        // Set before the null check, so even a null response changes the flag that
        // onLiveStatusChanged forwards.
        this.hasAgreePay = isFromFreeGift;
        if (response == null) {
            return;
        }

        if (ResultResponse.Code.SC_SUCCESS == response.getCode() ||
                ResultResponse.Code.GIFTO_MALL_REQUEST_SUCCESS == response.getCode()) {
            // A current-gift info takes precedence over the record argument when both are given.
            if (profileActionHelper != null) {
                if (giftCurrentInfoModel != null) {
                    profileActionHelper.onGiftSent(userIconUrl, userId, isFromFreeGift, giftCurrentInfoModel.getGiftId(),
                            giftCurrentInfoModel.getGiftUrl(), giftCurrentInfoModel.getGiftName());
                } else if (giftRoad != null) {
                    profileActionHelper.onGiftSent(userIconUrl, userId, isFromFreeGift, giftRoad.getGifId(),
                            giftRoad.getGiftUrl(), giftRoad.getGiftName());
                }
            }

            if (giftCurrentInfoModel != null && response != null) {
                String giftTemplate = null;
                // The free-gift path uses its own template. The record path below always uses the
                // giving template, whatever isFromFreeGift says.
                if (isFromFreeGift) {
                    giftTemplate = getString(R.string.gift_season_mine_your_gift);
                } else {
                    giftTemplate = getString(R.string.gift_season_giving_mine_your_gift);
                }
                String giftMessage = String.format(giftTemplate, giftCurrentInfoModel.getGiftName());
                GiftMessageHelper.sendGiftNotice(this.presenter.getActivity(), giftMessage, userId,
                        giftCurrentInfoModel.getGiftId(), isFromFreeGift);
            } else if (giftRoad != null && response != null) {
                String giftTemplate2 = getString(R.string.gift_season_giving_mine_your_gift);
                String giftMessage2 = String.format(giftTemplate2, giftRoad.getGiftName());
                GiftMessageHelper.sendGiftNotice(this.presenter.getActivity(), giftMessage2, userId,
                        giftRoad.getGifId(), isFromFreeGift);
            }

            // Stores the diamond balance returned by the server after either success code.
            UserPrefs.setDiamond(response.getDiamondBalance());
        } else if (ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH == response.getCode()) {
            // Opens the recharge dialog with the gift's price for the current user. List type 1 is
            // used for a free-gift info and 2 for every other case.
            if (giftCurrentInfoModel != null) {
                if (isFromFreeGift) {
                    showDiamondDialog(
                            new CoinsRequest(true, giftCurrentInfoModel.getPrice(), UserPrefs.getUserId()),
                            this.presenter, 1);
                } else {
                    showDiamondDialog(
                            new CoinsRequest(true, giftCurrentInfoModel.getPrice(), UserPrefs.getUserId()),
                            this.presenter, 2);
                }
            } else if (giftRoad != null) {
                showDiamondDialog(
                        new CoinsRequest(true, giftRoad.getPrice(), UserPrefs.getUserId()),
                        this.presenter, 2);
            }
        } else if (ResultResponse.Code.SC_SYSTEM_ERROR == response.getCode()) {
            // A system error posts message 1030 carrying the response to the presenter's handler.
            presenter.sendMessage(presenter.obtainMessage(1030, response));
        } else if (ResultResponse.Code.SC_MALL_TRANSACTION_REPEATED == response.getCode()) {
            Logger.debug("liveGiftBuy", " order transaction id repeat ");
        } else if (ResultResponse.Code.GIFTO_MALL_GTO_BALANCE_NOT_ENOUGH == response.getCode()) {
            // Insufficient balance in the exchange currency opens the wallet exchange web page
            // instead of the diamond dialog.
            AppNavigator.openWebViewWithUrl(this.presenter.getActivity(), APIConfigs.walletExchangeUrl());
        } else if (ResultResponse.Code.GIFTO_MALL_GIFT_SEND_VIP_LIMIT == response.getCode()) {
            // The toast is formatted with the viewer's own VIP grade from UserPrefs.
            this.presenter.showToast(
                    StringFormatter.format(this.presenter.getString(R.string.gift_for_vip_x), UserPrefs.getUserVipGrade()));
        } else if (ResultResponse.Code.GIFTO_MALL_GIFTO_RECEIVE_NOT_AUTHORITY == response.getCode()) {
            this.presenter.showToastResId(R.string.gifto_can_not_receive);
        } else if (ResultResponse.Code.SC_MALL_GIFT_NOT_ALLOW == response.getCode()) {
            this.presenter.showErrorToast(R.string.live_gift_error_hint);
        }
    }

    /**
     * Shows the detail dialog at once, then fills its content from the gift's detail text. That
     * text comes from the model getSingleGiftInfo returns when it is non-null, or from the
     * listener callback; both paths use the same builder call.
     */
    public void showGiftRecordDetail(GiftRecordModel record, UserBriefInfoGet.UserBriefInfo userProfile) {
        if (buildDialog == null) {
            buildDialog = new BuildDialog();
        }
        buildDialog.buildOnGiftSeasonDetailDialog(presenter, record, userProfile, userId);

        if (giftDataManager == null) {
            giftDataManager = new GiftManager(presenter);
        }
        GiftModel giftInfo = giftDataManager.getSingleGiftInfo(record.getGifId(), new GiftManager.GiftInfoListener() {
            @Override
            public void onGiftInfo(GiftModel model) {
                if (model != null) {
                    buildDialog.buildOnGiftSeasonDetailContent(model.getDetail());
                }
            }
        });
        if (giftInfo != null) {
            buildDialog.buildOnGiftSeasonDetailContent(giftInfo.getDetail());
        }
    }

    /**
     * Does nothing until refreshGiftSection or bindGiftMall has created the holder.
     */
    public void refreshGiftRecord(long giftId) {
        if (giftRecordsHolder != null) {
            giftRecordsHolder.refresh(giftId);
        }
    }

    /**
     * Same flow as showGiftRecordDetail, but keyed by the current-gift info's id.
     */
    public void showGiftInfoDetail(GiftCurrentInfoModel giftDetail, UserBriefInfoGet.UserBriefInfo userProfile) {
        if (buildDialog == null) {
            buildDialog = new BuildDialog();
        }
        buildDialog.buildOnGiftSeasonDetailDialog(presenter, giftDetail, userProfile, userId);

        if (giftDataManager == null) {
            giftDataManager = new GiftManager(presenter);
        }
        GiftModel giftInfo = giftDataManager.getSingleGiftInfo(giftDetail.getGiftId(), new GiftManager.GiftInfoListener() {
            @Override
            public void onGiftInfo(GiftModel model) {
                if (model != null) {
                    buildDialog.buildOnGiftSeasonDetailContent(model.getDetail());
                }
            }
        });
        if (giftInfo != null) {
            buildDialog.buildOnGiftSeasonDetailContent(giftInfo.getDetail());
        }
    }

    /**
     * Does nothing until a holder exists.
     */
    public void removeGiftRecordItem(long giftId) {
        if (giftRecordsHolder != null) {
            giftRecordsHolder.remove(giftId);
        }
    }

    /**
     * result must be non-null, because it is read after the dialog is updated. Only a success
     * carrying guard info posts empty message 10014.
     */
    public void handleGuardianResult(BuyGuardianResult result) {
        if (guardianPresenter != null) {
            guardianPresenter.handleBuyResult(result);
            guardianPresenter.dismiss();
        }

        if (result.getGuardInfo() != null && result.code == ResultResponse.Code.SC_SUCCESS) {
            presenter.sendEmptyMessage(10014);
        }
    }

    /**
     * Must run before any bind or click method, since they all use the fields found here.
     */
    @Override
    public void initViews() {
        vipGradeTagView = contentView.findViewById(R.id.vipGradeTagView);
        statusLayout = contentView.findViewById(R.id.llStatus);
        userInfoBanner = contentView.findViewById(R.id.ivUserInfos);
        rootView = contentView.findViewById(R.id.rootView);
        userInfoBgView = contentView.findViewById(R.id.ivUserInfoBg);
        nameText = contentView.findViewById(R.id.txtProfileName);
        genderImage = contentView.findViewById(R.id.ivGender);
        backButton = contentView.findViewById(R.id.back);
        moreButton = contentView.findViewById(R.id.ivMore);
        publishIconView = contentView.findViewById(R.id.publishIcon);
        birthBadgeText = contentView.findViewById(R.id.birthBadge);
        focusText = contentView.findViewById(R.id.txtProfileFocus);
        locationText = contentView.findViewById(R.id.txtLocation);
        upNumText = contentView.findViewById(R.id.txtProfileUpNum);
        signText = contentView.findViewById(R.id.txtProfileSign);
        outDiamondText = contentView.findViewById(R.id.txtProfileOutDiamond);
        focusImage = contentView.findViewById(R.id.ivProfileFocus);
        upLineText = contentView.findViewById(R.id.txtProfileUpLine);
        bottomButtonLayout = contentView.findViewById(R.id.layoutBottomBtn);
        focusLayout = contentView.findViewById(R.id.layoutProfileFocus);
        messageLayout = contentView.findViewById(R.id.layoutProfileMessage);
        seeMoreGiftView = contentView.findViewById(R.id.seeMoreGiftTv);
        giftMallLayout = contentView.findViewById(R.id.layoutProfileGiftMall);
        outDiamondLayout = contentView.findViewById(R.id.layoutOutDiamond);
        lineView = contentView.findViewById(R.id.line);
        levelText = contentView.findViewById(R.id.tvLevel);
        officialAuthLayout = contentView.findViewById(R.id.layoutOfficialAuth);

        // Gives the follow button a filled background with a 60 dp corner radius converted to
        // pixels.
        GradientDrawable focusDrawable = new GradientDrawable();
        focusDrawable.setColor(Color.parseColor("#FF0B84FF"));
        focusDrawable.setCornerRadius(DensityUtils.dpToPx(presenter.getActivity(), 60));
        focusLayout.setBackground(focusDrawable);
        // These views report to this object as their listener. The per-view action is picked by id
        // in onViewClick.
        focusLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        contentView.findViewById(R.id.ivMore).setOnClickListener(this);
        publishIconView.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        contentView.findViewById(R.id.layoutProfileGuardian).setOnClickListener(this);
        contentView.findViewById(R.id.layoutProfileUpNum).setOnClickListener(this);
        contentView.findViewById(R.id.sdNews).setOnClickListener(this);
        contentView.findViewById(R.id.seeMoreFerrari).setOnClickListener(this);

        userInfoBgView.setOnClickListener(this);
        contentView.findViewById(R.id.ivLevelDetail).setOnClickListener(this);

        // The guardian dialog is built once and attached to the root view. Back handling and
        // purchase results are routed to it later.
        guardianPresenter = new GuardianOpenDialog(presenter, ClientReporter.INSTANCE.getPayHomepageGuard());
        guardianPresenter.initViews(contentView.findViewById(R.id.rootView));

        profileActionHelper = new ProfileActionHelper(presenter, rootView, contentView);

        // Must be assigned before initPagerFragments, which decides on it whether to add the
        // guardian tab.
        isFromLiveRoom = UserPrefs.isAllowedForCountry("");
        initPagerFragments();
        initPlaceholder();

        rootView.post(new Runnable() {
            @Override
            public void run() {
            }
        });

        try {
            // Ties the carousel to the host activity: destroy releases it, stop halts auto-play,
            // and resume restarts it only when avatars exist and play was stopped.
            presenter.getActivity().getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                private void onDestroy() {
                    userInfoBanner.releaseBanner();
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                private void onResume() {
                    if (profileModel != null && ListUtils.isNotEmpty(profileModel.avatars) && userInfoBanner.isStopPlay) {
                        userInfoBanner.startAutoPlay();
                    }
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                private void onStop() {
                    userInfoBanner.stopAutoPlay();
                }
            });
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Calls super first, then ignores every click until bindProfile has stored a profile.
     */
    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        if (profileModel == null || this.presenter == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.back:
                this.presenter.getActivity().onBackPressed();
                break;

            case R.id.ivLevelDetail:
                Analytics.onEvent("my_level_click");
                ActivityNavigator.navigate(context, GradeActivity.class);
                break;

            case R.id.ivMore:
                // On the viewer's own profile, More opens the editor and logs an event with the
                // uid; otherwise it leads to the block and report menu.
                if (UserPrefs.getUserId() == profileModel.getUidLong()) {
                    ActivityNavigator.navigate(this.presenter.getActivity(), ProfileEditActivity.class);
                    ClientReporter.INSTANCE.saveEventWithParam("action_person_edit", "uid",
                            "" + UserPrefs.getUserId());
                } else {
                    if (!loginPromptShown) {
                        // On the first click only, the login notice is tried. If it appears, the
                        // menu is deferred to its confirm callback, and the flag is set either way
                        // so later clicks skip the notice.
                        boolean dialogShown = LoginDialogManager.tryShowNotice(presenter, new LoginDialogManager.ActionCallback() {
                            @Override
                            public void onConfirmed() {
                                showMoreMenu();
                            }
                        });

                        if (dialogShown) {
                            loginPromptShown = true;
                            return;
                        }
                        loginPromptShown = true;
                    }
                    showMoreMenu();
                }
                break;

            case R.id.layoutProfileMessage:
                if (LoginDialogManager.isInteractionBlocked(this.presenter.getActivity())) {
                    return;
                }

                // Copies the profile's identity fields into a UserInfo and opens the chat screen
                // with it under "KEY_USER_INFO".
                UserInfo userInfo = new UserInfo();
                userInfo.setUserName(profileModel.getUsername());
                userInfo.setOfficialAuth(profileModel.getOfficialAuth());
                userInfo.setGender(profileModel.getGender());
                userInfo.setAvatar(profileModel.getAvatar());
                userInfo.setGrade(profileModel.getGrade());
                userInfo.setUid(profileModel.getUidLong());
                AppNavigator.startActivityWithParcelable(this.presenter.getActivity(), ChatActivity.class, "KEY_USER_INFO",
                        userInfo);
                break;

            case R.id.layoutProfileFocus:
                if (LoginDialogManager.isInteractionBlocked(this.presenter.getActivity())) {
                    return;
                }

                // Types 1 and 3 post message 10022; any other type logs a subscribe event and
                // posts 10019. Both messages carry the uid.
                int followType = profileModel.getFollowType();
                if (followType == 1 || followType == 3) {
                    this.presenter
                            .sendMessage(this.presenter.obtainMessage(10022, profileModel.getUidLong()));
                } else {
                    Analytics.report(new AnalyticsEvent(this.presenter.getActivity(), "e_fb_subscribe"));
                    this.presenter
                            .sendMessage(this.presenter.obtainMessage(10019, profileModel.getUidLong()));
                }
                break;

            case R.id.layoutProfileGuardian:
                if (LoginDialogManager.isInteractionBlocked(this.presenter.getActivity())) {
                    return;
                }

                if (guardianPresenter != null) {
                    guardianPresenter.show();
                }
                break;

            case R.id.layoutProfileUpNum:
                // Copies the profile's code to the clipboard; an empty code makes the click do
                // nothing.
                if (TextUtils.isEmpty(profileModel.getUpliveCode())) {
                    return;
                }
                LiveUtils.copyToClipboard(this.presenter, profileModel.getUpliveCode());
                this.presenter.showSuccessToast(R.string.copy_success);
                break;

            case R.id.sdNews:
                if (profileModel == null) {
                    return;
                }

                Bundle newsBundle = new Bundle();
                newsBundle.putLong("vuid", profileModel.getUidLong());
                newsBundle.putString("entry", "personal");
                AppNavigator.startActivityWithBundle(this.presenter.getActivity(), NewsListActivity.class,
                        newsBundle);
                break;

            case R.id.publishIcon:
                if (LoginDialogManager.isInteractionBlocked(this.presenter.getActivity())) {
                    return;
                }

                // A default-type draft. Its source position comes from a "config" FeedConfig on
                // the host intent when present.
                FeedContentModel feedContent = new FeedContentModel();
                feedContent.setDynamicType(DynamicTypeOuterClass.DynamicType.TYPE_DEFAULT.getNumber());
                FeedConfig feedConfig = this.presenter.getActivity().getIntent().getParcelableExtra("config");
                if (feedConfig != null) {
                    feedContent.setFrom(feedConfig.getPosition());
                }
                AppNavigator.startActivityWithParcelable(this.presenter.context,
                        FeedPublishActivity.class, "feedPublish", feedContent);
                break;

            case R.id.seeMoreFerrari:
                Bundle ferrariBundle = new Bundle();
                ferrariBundle.putLong("uid", profileModel.getUidLong());
                AppNavigator.startActivityWithBundle(this.presenter.getActivity(), FerrariActivity.class, ferrariBundle);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // profilePresenter is assigned at the start of initPagerFragments, so initViews must have
        // run before this.
        profilePresenter.release();
        if (profileActionHelper != null) {
            profileActionHelper.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the viewer's own, already bound profile is refreshed on resume, and it reads from
        // UserPrefs rather than from profileModel.
        if (UserPrefs.getUserId() != userId || profileModel == null) {
            return;
        }

        // Rebuilds the icon URL from the stored avatar with the same suffix that bindProfile uses.
        setUserIconUrl(ImageUrlUtil.buildUrl(UserPrefs.getUserAvatar(), "_600_600"));

        nameText.setText(UserPrefs.getUserName());
        // Gender 2 selects the female icon; any other value selects the male icon.
        if (UserPrefs.getUserGender() == 2) {
            genderImage.setImageDrawable(
                    context.getResources().getDrawable(R.mipmap.live_sex_woman));
        } else {
            genderImage.setImageDrawable(
                    context.getResources().getDrawable(R.mipmap.live_sex_man));
        }
        genderImage.setVisibility(View.VISIBLE);
        levelText.setText("Lv." + UserPrefs.getProfileModel().getGrade());

        // An empty signature falls back to the "other" default text here, whereas bindProfile
        // chooses the "own" default for this same case.
        String signature = UserPrefs.getSignature().trim();
        if (!TextUtils.isEmpty(signature)) {
            signText.setText(signature);
            signText.setVisibility(View.VISIBLE);
        } else {
            signText.setText(R.string.sign_default_other);
            signText.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(profileModel.getUpliveCode())) {
            upNumText.setVisibility(View.VISIBLE);
            upLineText.setVisibility(View.VISIBLE);
            upNumText.setText(StringFormatter.format(getString(R.string.profile_Up_no),
                    getString(R.string.up_no), profileModel.getUpliveCode()));
        } else {
            upNumText.setVisibility(View.GONE);
            upLineText.setVisibility(View.GONE);
        }

        this.profilePresenter.setUsername(UserPrefs.getUserName());

        // Hands the presenter the up-number text just displayed, the raw code and the gender. The
        // text read is whatever was set a few lines above.
        ProfilePresenter pp = this.profilePresenter;
        String uid = this.upNumText.getText().toString();
        String model = this.profileModel != null ? this.profileModel.getUpliveCode() : "";
        pp.setUpliveInfo(uid, model, this.profileModel != null ? this.profileModel.getGender() : 0);
    }

    /**
     * Returns true to consume back while the guardian dialog is showing. guardianPresenter is
     * created in initViews, so that must have run first.
     */
    public boolean handleBackPressed() {
        if (guardianPresenter.isShowing()) {
            guardianPresenter.dismiss();
            return true;
        }
        return false;
    }

    public void onLiveStatusChanged(GiftListData testData) {
        if (profileActionHelper != null) {
            // Forwards the gift data with the hasAgreePay value left by the last onGiftSendResult
            // call.
            profileActionHelper.onGiftReceived(userIconUrl, userId, testData, false, hasAgreePay);
        }
    }

    public void onNoopRefresh() {
        // 无操作
    }

    public void hideBirthBadge() {
        this.birthBadgeText.setVisibility(View.GONE);
    }

    /**
     * On the viewer's own profile, reloads the avatars from UserPrefs and rebuilds the carousel.
     * profileModel must already be set.
     */
    public void onEvent(StatusEvent event) {
        if (profileModel.getUid().longValue() == UserPrefs.getUserId()) {
            profileModel.avatars = UserPrefs.getUserAvatars();
            setupAvatarBanner(profileModel);
        }
    }

    public void setLocation(final int type) {
        // Type 0 shows the formatted location with its country code. Any other value shows the
        // default location string with the app name.
        if (type == 0) {
            this.locationText.setText(ScreenUtils.formatLocation(context, profileModel.getLocation(), profileModel.getCountryCode()));
        } else {
            this.locationText.setText(StringFormatter.format(getString(R.string.location_default), getString(R.string.app_name_upper)));
        }
    }

    /**
     * The first call stores the model and renders the whole page. Later calls rebuild the
     * carousel, update the follow state and merge five counts, without re-rendering the header.
     */
    public void bindProfile(ProfileModel data) {
        if (profileModel != null) {
            if (data != null) {
                setupAvatarBanner(data);
            }

            // Copies the incoming follow type into the stored model before re-rendering the
            // buttons.
            updateFollowState(data, true);

            profileModel.setGuardCount(data.getGuardCount());
            profileModel.setFanTotal(data.getFanTotal());
            profileModel.setFollowTotal(data.getFollowTotal());
            profileModel.setGuardStarInfo(data.getGuardStarInfoAvatar());
            profileModel.setDynamicCount(data.getDynamicCount());
            // The presenter receives the new counts directly from the incoming data.
            profilePresenter.setCounts(
                    data.getCountryCode(),
                    data.getDynamicCount(),
                    data.getFollowTotal(),
                    data.getFanTotal(),
                    data.getGuardCount());

            data.getGuardStarInfoAvatar();
            return;
        }

        // From here on profileModel and data are the same object, so setupAvatarBanner's fallback
        // list also lands in the stored model.
        profileModel = data;
        setupAvatarBanner(data);

        setUserIconUrl(ImageUrlUtil.buildUrl(data.getAvatar(), "_600_600"));

        // Another user's live room: enter it right away when the page was opened with "autoRoom"
        if (data.getChatroomid() > 0 && data.getUidLong() != UserPrefs.getUserId()) {
            if (presenter.getActivity().getIntent().getBooleanExtra("autoRoom", false)) {
                showRechargeDialog();
            }
        } else if (data.getLiveInfo() != null && data.getLiveInfo().getRoomId() > 0) {
            data.getLiveInfo().getType();
        }

        this.nameText.setText(data.getUsername());

        if (data.getGender() == 2) {
            this.genderImage.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.live_sex_woman));
        } else {
            this.genderImage.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.live_sex_man));
        }
        this.genderImage.setVisibility(View.VISIBLE);
        this.levelText.setText("Lv." + data.getGrade());
        // Passing false only re-renders, since the stored model is already this data.
        updateFollowState(data, false);

        try {
            if (data.getProfileSettingsModel() != null) {
                // The location shows only when settings exist; any exception while reading them is
                // logged and skipped.
                setLocation(data.getProfileSettingsModel().getLocationShowSwitch());
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        // On the viewer's own profile, follow and message are hidden and More becomes an edit
        // icon. The birthday badge becomes INVISIBLE, keeping its space, once the birthday modify
        // count is above zero.
        if (data.getUidLong() == UserPrefs.getUserId()) {
            this.focusLayout.setVisibility(View.GONE);
            this.messageLayout.setVisibility(View.GONE);

            this.moreButton.setImageResource(R.mipmap.profile_edit);

            try {
                if (data.getProfileSettingsModel().getBirthDayModify() > 0) {
                    this.birthBadgeText.setVisibility(View.INVISIBLE);
                } else {
                    this.birthBadgeText.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                Logger.error(e);
            }

            this.publishIconView.setVisibility(View.VISIBLE);
        } else {
            // Set visible first so that hideViewIfRestricted can then override it for the
            // profile's country code.
            this.focusLayout.setVisibility(View.VISIBLE);
            UserPrefs.hideViewIfRestricted(this.focusLayout, data.getCountryCode());
            this.messageLayout.setVisibility( View.VISIBLE);
            UserPrefs.hideViewIfRestricted(this.messageLayout, data.getCountryCode());

            this.bottomButtonLayout.setVisibility(View.VISIBLE);
        }
        this.moreButton.setVisibility(View.VISIBLE);

        View shareButton = contentView.findViewById(R.id.ivShare);
        shareButton.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(data.getUpliveCode())) {
            this.upNumText.setVisibility(View.VISIBLE);
            this.upLineText.setVisibility(View.VISIBLE);
            this.upNumText.setText(StringFormatter.format(
                    getString(R.string.profile_Up_no),
                    getString(R.string.up_no),
                    data.getUpliveCode()));
        } else {
            this.upNumText.setVisibility(View.GONE);
            this.upLineText.setVisibility(View.GONE);
        }

        // The sent-diamond row is shown only when a model is present, and is never hidden here
        // otherwise.
        if (data.getModel() != null) {
            this.outDiamondText
                    .setText(String.format(presenter.getString(R.string.profile_u_send), data.getModel().getPrice()));
            this.outDiamondLayout.setVisibility(View.VISIBLE);
        }

        if (officialAuthLayout != null) {
            // Cleared on each full bind, so the auth views are not duplicated.
            officialAuthLayout.removeAllViews();
            officialAuthLayout.setVisibility(View.GONE);

            if (ListUtils.isNotEmpty(data.getOfficialAuthInfos())) {
                for (ProfileInfoOuterClass.OfficialAuthInfo officialAuthInfo : data.getOfficialAuthInfos()) {
                    OfficialAuthNewView view = new OfficialAuthNewView(presenter.getActivity());
                    // An auth id of 30 shows the recharge-auth string instead of the
                    // server-provided content.
                    String content = officialAuthInfo.getOfficialAuthId() == 30
                            ? presenter.getString(R.string.recharge_official_auth)
                            : officialAuthInfo.getOfficialAuthContent();
                    view.setOfficialAuthContent(
                            StringFormatter.format(
                                    presenter.getString(R.string.live_v_content_format), content),
                            officialAuthInfo.getOfficialAuthId(), R.dimen.fourteen_dp, R.dimen.fourteen_dp);
                    officialAuthLayout.addView(view);
                }
                officialAuthLayout.setVisibility(View.VISIBLE);
            }

            // The profile's primary auth is added only when setOfficialAuthContent returns true.
            // Agency recharge swaps its content for the recharge-auth string.
            OfficialAuthNewView officialAuthNewView = new OfficialAuthNewView(presenter.getActivity());
            if (officialAuthNewView.setOfficialAuthContent(
                    StringFormatter.format(getString(R.string.live_v_content_format),
                            data.isAgencyRecharge() ? getString(R.string.recharge_official_auth)
                                    : data.getOfficialAuthContent()),
                    data.getOfficialAuth(), R.dimen.fourteen_dp, R.dimen.fourteen_dp)) {
                officialAuthLayout.addView(officialAuthNewView);
                officialAuthLayout.setVisibility(View.VISIBLE);
            }
        }

        // An empty signature after trimming falls back to the own-profile or other-profile default
        // text.
        if (!TextUtils.isEmpty(data.getSignature().trim())) {
            this.signText.setText(data.getSignature());
            this.signText.setVisibility(View.VISIBLE);
        } else {
            if (data.getUidLong() == UserPrefs.getUserId()) {
                this.signText.setText(R.string.sign_default_own);
                this.signText.setVisibility(View.VISIBLE);
            } else {
                this.signText.setText(R.string.sign_default_other);
                this.signText.setVisibility(View.VISIBLE);
            }
        }

        // Runs after the up-number view was filled above, so the presenter gets the formatted text
        // for the current profile.
        this.profilePresenter.setUsername(data.getUsername());
        this.profilePresenter.setUpliveInfo(this.upNumText.getText().toString(), data.getUpliveCode(),
                data.getGender());
        this.profilePresenter.setAvatarUrl(data.getAvatar());
        this.profilePresenter.setCounts(
                data.getCountryCode(),
                data.getDynamicCount(),
                data.getFollowTotal(),
                data.getFanTotal(),
                data.getGuardCount());

        String bubbleUrl = null;
        // The first label's text serves as the VIP source; with no labels it stays null and the
        // tag is hidden.
        if (ListUtils.isNotEmpty(data.getLabelInfoModels())) {
            bubbleUrl = ((LabelItem) data.getLabelInfoModels().get(0)).getText();
        }

        UserPrefs.getPkResourceModel(data.getPkLevel());
        data.getGuardStarInfoAvatar();
        if (TextUtils.isEmpty(bubbleUrl)) {
            vipGradeTagView.setVipVisibility(View.GONE);
        } else if (vipGradeTagView.isVip(bubbleUrl)) {
            try {
                vipGradeTagView.setData(bubbleUrl);
            } catch (Exception e) {
                vipGradeTagView.setVipVisibility(View.GONE);
            }
            new AvatarFrameDecorator(contentView).apply(LiveUtils.parseVipNumber(bubbleUrl), data.getMemberShip());
        } else {
            vipGradeTagView.setVipVisibility(View.GONE);
        }
        // Membership, family brand and the brand click run on every full bind, whatever the VIP
        // outcome.
        vipGradeTagView.setShowMember(data.getMemberShip());
        vipGradeTagView.setBrand(data.getFamilyBrand());
        vipGradeTagView.setBrandClickListener(view -> onFamilyBrandClick(data, view));
    }

    public void bindGiftCurrent(GiftCurrentModel data) {
        // Ignored unless the switch status is 1.
        if (data == null || data.getSwitchStatus() != 1) {
            return;
        }

        // Each list is replaced only when the incoming one is non-empty. An empty or null incoming
        // list keeps the previous contents for the merge in refreshGiftSection.
        if (data.getInfos() != null && data.getInfos().size() > 0) {
            giftCurrentInfos.clear();
            giftCurrentInfos.addAll(data.getInfos());
        }

        if (data.getGiftRecordList() != null && data.getGiftRecordList().size() > 0) {
            giftRecords.clear();
            giftRecords.addAll(data.getGiftRecordList());
        }

        refreshGiftSection();
    }

    public void bindGiftMall(GiftMallModel data) {
        if (data == null || data.getSwitchStatus() != 1) {
            return;
        }

        // Shows up to eight mall records. Beyond eight, "see more" opens the full mall list.
        List<GiftRecordModel> displayList = null;
        List<GiftRecordModel> allRecords = data.getGiftRecordList();
        if (allRecords != null && allRecords.size() > 0) {
            if (allRecords.size() > 8) {
                displayList = allRecords.subList(0, 8);
                seeMoreGiftView.setVisibility(View.VISIBLE);
                seeMoreGiftView.setOnClickListener(v -> onSeeMoreGiftMallClick(data, v));
            } else {
                seeMoreGiftView.setVisibility(View.GONE);
                displayList = allRecords;
            }
        }

        // The section is shown and a new holder replaces any earlier one on every accepted call,
        // even when displayList stays null.
        giftMallLayout.setVisibility(View.VISIBLE);
        giftRecordsHolder = new GiftRecordsHolder(presenter, giftMallLayout);
        giftRecordsHolder.setUserId(userId);
        giftRecordsHolder.setGifts(displayList, true);
    }

    public void updateGuardianInfo(GuardInfoResponse response) {
        if (guardianPresenter != null) {
            guardianPresenter.onGuardInfoLoaded(response);
        }
    }

    private void initPlaceholder() {
    }

    /**
     * Always stores the level. The text reads "LV." plus the level, for example "LV.3", only while
     * the manor icon is GONE.
     */
    public void setManorLevel(int level) {
        manorLevel = level;
        TextView tvManorLevel = contentView.findViewById(R.id.tvManorLevel);
        if (contentView.findViewById(R.id.ivManor).getVisibility() == View.GONE) {
            tvManorLevel.setText("LV." + level);
        }
    }

    /**
     * 设置礼物展示组件的可见性
     *
     * @param visible true 显示, false 隐藏
     */
    public void setGiftHolderVisible(boolean visible) {
        // Does nothing before a holder has been created.
        if (giftRecordsHolder != null) {
            giftRecordsHolder.setHolderVisible(visible);
        }
    }
}
