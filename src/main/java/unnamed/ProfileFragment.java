/*
 * Builds the signed-in user's own profile page and keeps it current. It binds views from the
 * inflated layout, fills them from values held in UserPrefs and a few shared flags, and routes
 * each registered tap through one click handler that opens the matching screen or web page. The
 * constructor inflates the layout and prepares the extras bundle. initViews2 must run next: it
 * looks up every view, creates the helper objects (grade view, rank items, member manager,
 * user-info holder) and then does the first full refresh through refreshLayoutVisibility. Public
 * refresh methods let callers redraw single parts, and onResume re-evaluates the badge, the
 * fans-group dot and the bind-account banner each time the page returns. Some state lives outside
 * the instance and is shared beyond it: wallet mode in DiamondListMode and UserPrefs, the
 * fans-group dot in FansGroupState, and the dismissed bind banner in AppState.
 */
package unnamed;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixdevex.uplive.activereward.ActivityBeanRewardActivity;
import com.ixdevex.uplive.chat.model.event.ProfileBadgeEvent;
import com.ixdevex.uplive.chat.nc.NotificationCenterActivity;
import com.ixdevex.uplive.checkin.CheckinActivity;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.feed.model.FeedConfig;
import com.ixdevex.uplive.profile.ferrari.FerrariActivity;
import com.ixdevex.uplive.guardian.list.GuardianListActivity;
import com.ixdevex.uplive.profile.ui.BlackListActivity;
import com.ixdevex.uplive.profile.ui.CashProfitsActivity;
import com.ixdevex.uplive.profile.ui.ProfilePropActivity;
import com.ixdevex.uplive.profile.ui.RankActivity;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.model.db.PkResourceModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.mall.RankTypeModel;
import com.ixdevex.uplive.profile.autoresponse.AutoResponseActivity;
import com.ixdevex.uplive.profile.fansgroup.FansGroupListActivity;
import com.ixdevex.uplive.profile.manager.RankListManager;
import com.ixdevex.uplive.profile.ui.FansActivity;
import com.ixdevex.uplive.profile.ui.FocusActivity;
import com.ixdevex.uplive.profile.ui.GradeActivity;
import com.ixdevex.uplive.profile.ui.MemberActivity;
import com.ixdevex.uplive.profile.ui.PkRankHistoryActivity;
import com.ixdevex.uplive.profile.ui.RankListActivity;
import com.ixdevex.uplive.profile.ui.UNoEditActivity;
import com.ixdevex.uplive.profile.ui.UserVisitorActivity;
import com.ixdevex.uplive.profile.ui.VipGradeActivity;
import com.ixdevex.uplive.profile.ui.WatchHistoryActivity;
import com.ixdevex.uplive.qrcode.ui.QRCodeActivity;
import com.ixdevex.uplive.settings.ui.BindAccountActivity;
import com.ixdevex.uplive.settings.ui.SettingsActivity;
import com.ixdevex.uplive.webview.WebViewModel;
import com.ixdevex.uplive.widget.AvatarFrameUtils;
import com.ixdevex.uplive.widget.VipGradeTagView;
import com.cia.lv.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Profile page fragment for the current user. Its views are plain fields filled once in
 * initViews2, so most methods assume initViews2 has already run.
 */
@SuppressWarnings("all")
public class ProfileFragment extends BaseFragment2 {

    private RelativeLayout gradeLayout;

    /**
     * Task center new-dot. Its tag stores the Boolean read from UserPrefs.isTaskNew() at setup, so
     * a later tap clears the stored flag only when it was set at that time.
     */
    private View taskNewFlag;
    // 贡献头像
    private LinearLayout contributionLayout;

    /**
     * Shared extras handed to the follow and fan list screens. initExtras fills it once from the
     * constructor, with hasToolBar set to true.
     */
    private Bundle extras;
    private RelativeLayout ferrariLayout;
    private RelativeLayout checkinLayout;
    private View meritoriousLayout;
    private View memberLayout;
    /**
     * Icon beside the member entry; refreshVipIcon picks one of three images for it.
     */
    private ImageView newMemberImage;
    /**
     * Its tag carries the share URL built in initViews2, and the click handler reads that tag
     * back.
     */
    private RelativeLayout homePageLayout;
    private TextView homePageText;
    /**
     * Shown and hidden together with the bean animation, and only by setWalletMode; initViews2
     * leaves its visibility to the layout.
     */
    private View elfImage;
    // diamond and beans
    private View taskCenterLayout;
    /**
     * Diamond total in the scrolling tool bar; showToolBar makes it visible.
     */
    private TextView diamondText;
    private TextView diamondLabelText;
    /**
     * Receives the same formatted diamond total as diamondText. Its text size shrinks together
     * with beansText when the two strings get long.
     */
    private TextView diamondValueText;
    private TextView beansText;
    private SimpleDraweeView coinImage;
    private SimpleDraweeView beanImage;
    /**
     * Animated image loaded from a remote file with autoplay on; only setWalletMode switches its
     * visibility.
     */
    private SimpleDraweeView beanAnimImage;
    private View walletLayout;
    private View diamondDivider;
    // counts
    private TextView feedCountText;
    // customer service
    private RelativeLayout contactUsLayout;
    private View settingsLayout;
    // follow and fan
    private View focusLayout;
    private TextView focusCountText;
    private View fansLayout;
    private TextView fansCountText;
    private View userInfoLayout;
    /**
     * True until this instance's first refreshFansGroupPoint call. Only that first call compares
     * today's date with the last stored show day.
     */
    private boolean firstVisit = true;
    /**
     * Red dot on the fans group entry. While today's day number is held in its tag as text, a tap
     * persists that number as the last show day.
     */
    private View fansGroupPoint;
    private RelativeLayout giftoLayout;
    private View competitionLayout;
    // live
    private RelativeLayout liveLayout;
    // pk history
    private LinearLayout pkHistoryLayout;
    /**
     * Shows the raw PK star count, without formatting.
     */
    private TextView pkStarCountText;
    // grade
    private GradeView gradeView;
    /**
     * Found inside vipGradeLayout, set to show even grade 0, and updated by refreshVipGradeTag.
     */
    private VipGradeTagView vipGradeTag;
    /**
     * Shows the icon of the PK resource that matches the user's PK level, and is hidden when no
     * resource is found.
     */
    private SimpleDraweeView pkHistoryLevelImage;

    /**
     * Created lazily, once, by showToolBar. refreshPkLevel null-checks it, but
     * refreshUserInfoHolder does not, so that method requires initViews2 to have run.
     */
    private UserInfoHolder userInfoHolder;
    // bind mobile
    private View bindMobileLayout;
    /**
     * Text of the bind banner; onResume picks either the guest tip or the message tip.
     */
    private TextView bindAccountText;
    /**
     * Close or arrow icon of the bind banner. In banner type 2 its click listener is removed.
     */
    private ImageView bindMobileIcon;
    // foot print
    private View footPrintLayout;
    private TextView footPrintText;
    /**
     * Unread-visitor dot. It shows when CountManager reports unread visitors and hides on tap or
     * through setFootPrintPoint(false).
     */
    private View footPrintPoint;

    /**
     * The three top-contributor slots, created with indexes 0, 1 and 2 and filled in that order by
     * refreshRankAvatars.
     */
    private RankItemView rankItem1;
    private RankItemView rankItem2;
    private RankItemView rankItem3;

    /**
     * onResume always hides this row.
     */
    private View firstRechargeLayout;

    private TextView badgeText;
    private View qrCodeButton;
    private View feedLayout;
    /**
     * Flag for posts awaiting review. It mirrors UserPrefs.isFeedUnReview() on each refresh and is
     * cleared together with that pref when the posts row is tapped.
     */
    private View feedUnReviewFlag;
    private View uDiamondLayout;
    private View autoResponseLayout;
    private View helpCenterLayout;
    private View autoReplyNew;
    private ImageView myFamilyNew;
    private View gradeProgressLayout;
    private ProgressBar gradeProgressBar;
    private TextView gradeLevelText;
    private TextView nextLevelText;
    private TextView gradeLevelDescText;
    private RelativeLayout familyMineLayout;
    private View upNumLayout;
    private View fansGroupLayout;
    private View beanRewardLayout;
    /**
     * Shown at setup only when the reward row itself is visible and UserPrefs.isProfileRewardNew()
     * is true. A tap hides it and clears the pref.
     */
    private ImageView beanRewardNew;
    private View rechargeLayout;
    private View addFriendLayout;
    private View dividerView;
    private View youthModeLayout;

    private RelativeLayout vipGradeLayout;
    private View imLayout;
    private RelativeLayout guardianLayout;
    private View feedbackLayout;
    private RelativeLayout watchHistoryLayout;

    /**
     * showToolBar makes this visible.
     */
    private View scrollToolBarLayout;
    /**
     * Created in initViews2 before the first refresh, because refreshVipIcon asks it whether to
     * show the new-member badge.
     */
    private MemberManager2 memberManager;

    /**
     * Set on the first tap of the up-number text, so this instance offers the login notice at most
     * once and later taps go straight to the editor check.
     */
    private boolean upNumRequested = false;
    /**
     * Same one-time rule for the QR button: the notice is tried only while this is false.
     */
    private boolean qrRequested = false;

    /**
     * Last level passed to setManorLevel. The value -1 means no level is known yet, and
     * refreshManor then shows empty text.
     */
    public int manorLevel = -1;

    /**
     * Each call creates a new bundle, replacing any earlier one.
     */
    private void initExtras() {
        extras = new Bundle();
        extras.putBoolean("hasToolBar", true);
    }

    /**
     * Builds the user-info holder on the first call only and binds it to pageView, so repeat calls
     * just re-show the diamond text and the scroll tool bar.
     */
    private void showToolBar() {
        if (userInfoHolder == null) {
            userInfoHolder = new UserInfoHolder(presenter);
            userInfoHolder.initViews(pageView);
        }

        diamondText.setVisibility(View.VISIBLE);
        scrollToolBarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows either the manor new-icon or the level text, never both, based on the per-user
     * UserPrefs.isManorNew flag. With level 7 stored the text reads LV.7; with the default -1 it
     * is blank.
     */
    private void refreshManor() {
        if (UserPrefs.isManorNew(UserPrefs.getUserId())) {
            pageView.findViewById(R.id.ivManor).setVisibility(View.VISIBLE);
            pageView.findViewById(R.id.tvManorLevel).setVisibility(View.GONE);
        } else {
            pageView.findViewById(R.id.ivManor).setVisibility(View.GONE);
            TextView tvManorLevel = pageView.findViewById(R.id.tvManorLevel);
            tvManorLevel.setVisibility(View.VISIBLE);
            if (manorLevel < 0) {
                tvManorLevel.setText("");
            } else {
                setManorLevel(manorLevel);
            }
        }
    }

    /**
     * Hands the status text view found in pageView to AvatarFrameUtils.showAvatarIdentityStatus.
     */
    private void showAvatarIdentity() {
        TextView identityStatusTxt = pageView.findViewById(R.id.tvStatus);
        AvatarFrameUtils.INSTANCE.showAvatarIdentityStatus(identityStatusTxt);
    }

    /**
     * Does nothing unless UserPrefs.isManorMyPage() is true. Otherwise it shows the manor row,
     * loads the row's image, wires the tap and paints the initial icon or level text.
     */
    private void initManor() {
        boolean isWebFarm = UserPrefs.isManorMyPage();
        if (isWebFarm) {
            pageView.findViewById(R.id.rlManor).setVisibility(View.VISIBLE);
            SimpleDraweeView sdvGameImg = pageView.findViewById(R.id.sdvManor);
            // An empty stored image URL falls back to a bundled resource instead of parsing an
            // empty Uri.
            if (TextUtils.isEmpty(UserPrefs.getManorGameImage())) {
                sdvGameImg.setImageURI("res:///2131624251");
            } else {
                sdvGameImg.setImageURI(Uri.parse(UserPrefs.getManorGameImage()));
            }
            pageView.findViewById(R.id.rlManor).setOnClickListener(new OnClickCallback() {
                @Override
                public void onClicked(View v) {
                    // The per-user manor flag is written and the row repainted before the web page
                    // opens.
                    UserPrefs.setManorNew(UserPrefs.getUserId());
                    refreshManor();
                    AppNavigator.openWebViewByUrl(presenter.getContext(), APIConfigs.farmPageUrl());
                }
            });
            refreshManor();

        }
    }

    /**
     * Membership above zero wins. Otherwise the member manager chooses between the new badge and
     * the default icon; for example, getMemberShip() of 0 with isNewMember() true shows
     * profile_new.
     */
    private void refreshVipIcon() {
        long vipKind = UserPrefs.getMemberShip();
        if (vipKind > 0) {
            newMemberImage.setImageResource(R.mipmap.vip_member);
        } else {
            if (memberManager.isNewMember()) {
                newMemberImage.setImageResource(R.mipmap.profile_new);
            } else {
                newMemberImage.setImageResource(R.mipmap.vip_member_default);
            }
        }
    }

    /**
     * A count of zero or below leaves the text empty rather than showing 0.
     */
    private void refreshFootPrintCount() {
        long count = CountManager.getTotalCount();
        footPrintText.setText(count > 0 ? String.valueOf(count) : "");
    }

    /**
     * Decides whether the fans-group dot shows. On this instance's first call, today's day number
     * is compared with the last stored show day: a different day shows the dot, keeps the day in
     * the tag and sets the shared FansGroupState flag. On the same day, and on every later call,
     * the dot simply follows that shared flag. The pref is written only when the entry is tapped,
     * so until then each new instance on a new day shows the dot again.
     */
    private void refreshFansGroupPoint() {
        if (firstVisit) {
            firstVisit = false;
            // SimpleDateFormat uses the device's default time zone, so the day boundary follows
            // local time.
            String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
            // The eight-digit yyyyMMdd text parses into a number that can be compared directly
            // with the stored show day.
            long todayNum = Long.parseLong(today);
            long lastShown = UserPrefs.getProfileFansGroupShowTime();
            if (lastShown != todayNum) {
                fansGroupPoint.setVisibility(View.VISIBLE);
                // Stored as text because the click handler reads the tag back as a String and
                // parses it with Integer.parseInt, and an eight-digit day fits in an int.
                fansGroupPoint.setTag(todayNum + "");
                FansGroupState.pointShown = true;
            } else {
                if (FansGroupState.pointShown) {
                    fansGroupPoint.setVisibility(View.VISIBLE);
                } else {
                    fansGroupPoint.setVisibility(View.GONE);
                }
            }
        } else {
            if (FansGroupState.pointShown) {
                fansGroupPoint.setVisibility(View.VISIBLE);
            } else {
                fansGroupPoint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each count passes through ListUtils.formatCount before display.
     */
    private void refreshFollowCounts() {
        focusCountText.setText(ListUtils.formatCount(UserPrefs.getFollowTotalOrDefault()));
        fansCountText.setText(ListUtils.formatCount(UserPrefs.getFanTotal()));
        feedCountText.setText(ListUtils.formatCount(UserPrefs.getFeedTotal()));
    }

    /**
     * Reads the grade from the stored profile model. If that throws, the grade view falls back to
     * grade 1 and refreshGradeText is skipped for this call. A null gradeView skips setGrade but
     * still refreshes the text.
     */
    private void refreshGradeView() {
        GradeView gv = gradeView;
        try {
            if (gv != null) gv.setGrade(UserPrefs.getProfileModel().getGrade());
            refreshGradeText();
        } catch (Exception e) {
            if (gv != null) gv.setGrade(1);
        }
    }

    /**
     * Fills the two level labels, the progress text and the bar from the stored profile model.
     * Both the bar and the text are built from exp - currentExp measured against nextExp -
     * currentExp.
     */
    private void refreshGradeText() {
        try {
            ProfileModel model = UserPrefs.getProfileModel();
            // With no model, the labels show Lv.1 and Lv.2 and the bar and description are
            // cleared.
            if (model == null) {
                gradeLevelText.setText(StringFormatter.format("Lv.%1$s", 1));
                nextLevelText.setText(StringFormatter.format("Lv.%1$s", 2));
                gradeProgressBar.setProgress(0);
                gradeLevelDescText.setText("");
            } else {
                // restExp turns negative once exp passes nextExp, and that case pins the bar at
                // 100 below.
                long restExp = model.getNextExp() - model.getExp();

                // Grades below 1 display as 1, so a grade of 0 reads Lv.1 with Lv.2 as the next
                // level.
                gradeLevelText.setText(StringFormatter.format("Lv.%1$s", model.getGrade() < 1 ? 1 : model.getGrade()));
                nextLevelText.setText(StringFormatter.format("Lv.%1$s", (model.getGrade() < 1 ? 1 : model.getGrade()) + 1));

                // With exp 150, currentExp 100 and nextExp 200, rest is formatCompact(50) followed
                // by a slash, and the line becomes coloured rest, then formatCompact(100), then
                // coloured Exp. In right-to-left layouts the first two arguments swap and the
                // slash moves to the front of rest.
                String format = "%1$s%2$s %3$s";
                String rest = ScreenUtils.formatCompact(model.getExp() - model.getCurrentExp()) + "/";
                if (ListUtils.isRtl(presenter.getContext())) {
                    format = "%2$s%1$s %3$s";
                    rest = "/" + ScreenUtils.formatCompact(model.getExp() - model.getCurrentExp());
                }

                // Both coloured parts use the color_primary_html string resource as a format, and
                // Html.fromHtml turns the joined result into styled text.
                String spannedText = StringFormatter.format(format,
                        StringFormatter.format(getString(R.string.color_primary_html), rest),
                        ScreenUtils.formatCompact(model.getNextExp() - model.getCurrentExp()),
                        StringFormatter.format(getString(R.string.color_primary_html), "Exp"));
                gradeLevelDescText.setText(Html.fromHtml(spannedText));

                // Progress is (exp - currentExp) * 100 / (nextExp - currentExp) in long
                // arithmetic, cast to int; with 150, 100 and 200 that is 5000 / 100 = 50. Any
                // exception here, including division by a zero span, lands in the catch below.
                gradeProgressBar.setProgress(restExp < 0 ? 100 : (int) (((model.getExp() - model.getCurrentExp()) * 100) / (model.getNextExp() - model.getCurrentExp())));
            }

        } catch (Exception e) {
            // The fallback labels the level through the R.string.grade format with 1 and resets
            // the description and the bar.
            gradeLevelText.setText(StringFormatter.format(getString(R.string.grade), 1));
            gradeLevelDescText.setText("");
            gradeProgressBar.setProgress(0);
        }
    }

    /**
     * Refreshes the user-info holder if it exists, then looks up the PK resource for the stored
     * profile's PK level. A found resource shows its icon; null clears and hides the image.
     */
    public void refreshPkLevel() {
        if (userInfoHolder != null) userInfoHolder.refresh();

        PkResourceModel pkResource = UserPrefs.getPkResourceModel(UserPrefs.getProfileModel().getPkLevel());
        if (pkResource != null) {
            pkHistoryLevelImage.setImageURI(pkResource.getIcon());
            pkHistoryLevelImage.setVisibility(View.VISIBLE);
        } else {
            pkHistoryLevelImage.setImageURI("");
            pkHistoryLevelImage.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the own-profile layout and then prepares extras. Views are not looked up here;
     * initViews2 does that.
     */
    public ProfileFragment(@NonNull FragmentPresenter2 presenter, @NonNull LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        inflateLayout(R.layout.fragment_profile_own, inflater, container);
        initExtras();
    }

    /**
     * Calls reload on the holder built by showToolBar, so this must not run before initViews2.
     */
    public void refreshUserInfoHolder() {
        userInfoHolder.reload();
    }

    /**
     * Sets the shared flag as well as the view, so later refreshFansGroupPoint calls keep the dot
     * visible until the fans-group entry is tapped.
     */
    public void showFansGroupPoint() {
        FansGroupState.pointShown = true;
        fansGroupPoint.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up every view, applies the feature switches read from UserPrefs, creates the helper
     * objects and registers this fragment as click listener. Order matters: memberManager,
     * gradeView and the user-info holder (via showToolBar) must exist before
     * refreshLayoutVisibility runs the first full refresh, which uses all three.
     */
    @Override
    public void initViews2() {
        focusLayout = pageView.findViewById(R.id.layoutProfileFocus);
        fansLayout = pageView.findViewById(R.id.layoutProfileFans);
        feedLayout = pageView.findViewById(R.id.layoutProfileFeed);
        uDiamondLayout = pageView.findViewById(R.id.layoutProfileUDiamond);
        settingsLayout = pageView.findViewById(R.id.layoutProfileSettings);
        gradeLayout = pageView.findViewById(R.id.layoutProfileGrade);
        vipGradeLayout = pageView.findViewById(R.id.layoutProfileVIPGrade);
        contributionLayout = pageView.findViewById(R.id.layoutProfileContribution);
        familyMineLayout = pageView.findViewById(R.id.layoutProfileFamilyMine);
        imLayout = pageView.findViewById(R.id.layoutProfileIM);
        taskCenterLayout = pageView.findViewById(R.id.layoutTaskCenter);
        liveLayout = pageView.findViewById(R.id.layoutProfileLive);
        userInfoLayout = pageView.findViewById(R.id.layoutProfileUserInfo);

        scrollToolBarLayout = pageView.findViewById(R.id.layoutScrollToolBar);

        watchHistoryLayout = pageView.findViewById(R.id.layoutWatchHistory);

        pkHistoryLayout = pageView.findViewById(R.id.layoutPkHistory);
        ferrariLayout = pageView.findViewById(R.id.layoutProfileFerrari);
        checkinLayout = pageView.findViewById(R.id.layoutProfileCheckin);
        meritoriousLayout = pageView.findViewById(R.id.layoutProfileMeritorious);

        contactUsLayout = pageView.findViewById(R.id.layoutContactUs);

        memberLayout = pageView.findViewById(R.id.layoutProfileMember);
        newMemberImage = pageView.findViewById(R.id.imgNewMember);
        homePageLayout = pageView.findViewById(R.id.layoutHomePage);
        // The share URL is built once from the current user id and kept in the view tag for the
        // click handler.
        homePageLayout.setTag(APIConfigs.profileShareUrl(null, "", String.valueOf(UserPrefs.getUserId())));
        homePageText = pageView.findViewById(R.id.txtHomePage);
        footPrintLayout = pageView.findViewById(R.id.layoutProfileFootPrint);
        footPrintText = pageView.findViewById(R.id.txtFootPrint);
        footPrintPoint = pageView.findViewById(R.id.vFootPrintPoint);
        firstRechargeLayout = pageView.findViewById(R.id.layoutFirstRecharge);
        pkStarCountText = pageView.findViewById(R.id.tvPKStarCount);
        coinImage = pageView.findViewById(R.id.sdCoin);
        beanImage = pageView.findViewById(R.id.sdBean);
        beanAnimImage = pageView.findViewById(R.id.sdBeanAni);
        elfImage = pageView.findViewById(R.id.ivElf);

        taskNewFlag = pageView.findViewById(R.id.ivTaskNewFlag);

        feedbackLayout = pageView.findViewById(R.id.feedbackRL);

        // The tag records whether the task-new flag was set at setup; the task-center click checks
        // it before clearing the pref.
        if (UserPrefs.isTaskNew()) {
            taskNewFlag.setTag(true);
            taskNewFlag.setVisibility(View.VISIBLE);
        } else {
            taskNewFlag.setTag(false);
            taskNewFlag.setVisibility(View.GONE);
        }

        // Fresco controllers with autoplay, so animated images start once loaded. The first two
        // come from bundled resources, the third from a remote file.
        coinImage.setController(Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri("res:///2131624055").build());
        beanImage.setController(Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri("res:///2131625493").build());
        beanAnimImage.setController(Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri("https://cdn.example/background/android/coin_up_down.webp").build());

        // Only ever turns the PK history row on; refreshUserInfo applies the same check again.
        if (UserPrefs.isGetPkShow() || UserPrefs.isVoicePkShow()) {
            pkHistoryLayout.setVisibility(View.VISIBLE);
        }

        APIConfigs.secondaryLinkUrl();
        guardianLayout = pageView.findViewById(R.id.layoutProfileGuardian);
        // refreshLayoutVisibility repeats this test and also sets the row VISIBLE when it fails,
        // so the final state follows that later call.
        if (UserPrefs.isAllowedForCountry("")) {
            guardianLayout.setVisibility(View.GONE);
        }

        competitionLayout = pageView.findViewById(R.id.layoutProfileCompetition);
        if (UserPrefs.isFootballLotteryShow()) {
            competitionLayout.setVisibility(View.VISIBLE);
        }
        giftoLayout = pageView.findViewById(R.id.layoutGifto);

        qrCodeButton = pageView.findViewById(R.id.btnQRCode);
        diamondText = pageView.findViewById(R.id.txtDiamond);
        diamondValueText = pageView.findViewById(R.id.txtDiamond1);
        walletLayout = pageView.findViewById(R.id.layoutWallet);
        diamondDivider = pageView.findViewById(R.id.dividerDiamond);
        diamondLabelText = pageView.findViewById(R.id.txtDiamondLabel);
        beansText = pageView.findViewById(R.id.txtBeans);
        dividerView = pageView.findViewById(R.id.viewDivider);
        // A task switch value of 1 means wallet mode. The result is saved into DiamondListMode,
        // and the two branches swap the diamond row for the wallet and task-center rows;
        // setWalletMode performs the same swap at runtime.
        DiamondListMode.setWalletMode(UserPrefs.getTaskSwitch() == 1);
        if (DiamondListMode.isWalletMode()) {
            uDiamondLayout.setVisibility(View.GONE);
            diamondDivider.setVisibility(View.GONE);
            walletLayout.setVisibility(View.VISIBLE);
            taskCenterLayout.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.GONE);
            diamondLabelText.setText(R.string.profile_wallet);
        } else {
            uDiamondLayout.setVisibility(View.VISIBLE);
            diamondDivider.setVisibility(View.VISIBLE);
            walletLayout.setVisibility(View.GONE);
            taskCenterLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.VISIBLE);
            diamondLabelText.setText(R.string.profile_u_diamond);
        }

        focusCountText = pageView.findViewById(R.id.txtProfileFocus);
        fansCountText = pageView.findViewById(R.id.txtProfileFans);
        feedCountText = pageView.findViewById(R.id.txtProfileFeed);
        bindAccountText = pageView.findViewById(R.id.txtBindAccount);
        feedUnReviewFlag = pageView.findViewById(R.id.ivFeedUnReviewFlag);

        bindMobileIcon = pageView.findViewById(R.id.ivBindMobile);
        bindMobileLayout = pageView.findViewById(R.id.layoutBindMobile);
        pkHistoryLevelImage = pageView.findViewById(R.id.ivPkHistoryLevel);
        badgeText = pageView.findViewById(R.id.txtBadge);

        autoResponseLayout = pageView.findViewById(R.id.layoutProfileAutoResponse);
        helpCenterLayout = pageView.findViewById(R.id.layoutHelpCenter);

        autoReplyNew = pageView.findViewById(R.id.autoReplyNew);
        myFamilyNew = pageView.findViewById(R.id.myFamilyNew);

        gradeProgressLayout = pageView.findViewById(R.id.layoutGradeProgress);
        gradeProgressBar = pageView.findViewById(R.id.progressGrade);
        gradeLevelText = pageView.findViewById(R.id.txtGradeLevel);
        nextLevelText = pageView.findViewById(R.id.txtNextLevel);
        gradeLevelDescText = pageView.findViewById(R.id.txtGradeLevelDesc);

        upNumLayout = pageView.findViewById(R.id.layoutProfileUpNum);
        fansGroupLayout = pageView.findViewById(R.id.layoutProfileFansGroup);
        fansGroupPoint = pageView.findViewById(R.id.vFansGroupPoint);
        beanRewardLayout = pageView.findViewById(R.id.layoutBeanReward);
        beanRewardNew = pageView.findViewById(R.id.layoutBeanRewardNew);

        // The bean reward row appears only when both prefs allow it, and its new mark is shown
        // only inside that case.
        if (UserPrefs.isAReward() && UserPrefs.isGameAuditEnabled()) {
            beanRewardLayout.setVisibility(View.VISIBLE);
            if (UserPrefs.isProfileRewardNew()) {
                beanRewardNew.setVisibility(View.VISIBLE);
            }
        }
        vipGradeTag = vipGradeLayout.findViewById(R.id.vgtv_profile_vip_bottom);
        vipGradeTag.setShowVip0(true);

        rechargeLayout = pageView.findViewById(R.id.layoutProfileRecharge);
        addFriendLayout = pageView.findViewById(R.id.layoutAddFriend);

        // Add-friend shows only for guarded users, while the youth mode row further down shows
        // only for unguarded ones.
        if (UserPrefs.isGuarded()) {
            addFriendLayout.setVisibility(View.VISIBLE);
        } else {
            addFriendLayout.setVisibility(View.GONE);
        }
        gradeView = new GradeView(gradeLayout);
        // Indexes 0 to 2 give each slot its rank position.
        rankItem1 = new RankItemView(presenter, pageView.findViewById(R.id.layoutRank1), 0);
        rankItem2 = new RankItemView(presenter, pageView.findViewById(R.id.layoutRank2), 1);
        rankItem3 = new RankItemView(presenter, pageView.findViewById(R.id.layoutRank3), 2);

        memberManager = new MemberManager2(presenter.getContext());

        // Checked after both rows have had their conditional VISIBLE applied, so the divider hides
        // only when neither row ended up visible.
        if (competitionLayout.getVisibility() == View.GONE && pkHistoryLayout.getVisibility() == View.GONE)
            pageView.findViewById(R.id.pkDivider).setVisibility(View.GONE);
        showToolBar();

        // clicks
        focusLayout.setOnClickListener(this);
        // Every row shares this fragment as listener, and onViewClick switches on the view id.
        fansLayout.setOnClickListener(this);
        feedLayout.setOnClickListener(this);
        contributionLayout.setOnClickListener(this);
        familyMineLayout.setOnClickListener(this);
        uDiamondLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
        gradeLayout.setOnClickListener(this);
        vipGradeLayout.setOnClickListener(this);
        liveLayout.setOnClickListener(this);
        userInfoLayout.setOnClickListener(this);
        qrCodeButton.setOnClickListener(this);
        bindMobileLayout.setOnClickListener(this);
        bindMobileIcon.setOnClickListener(this);
        watchHistoryLayout.setOnClickListener(this);

        giftoLayout.setOnClickListener(this);
        guardianLayout.setOnClickListener(this);
        competitionLayout.setOnClickListener(this);
        pkHistoryLayout.setOnClickListener(this);
        ferrariLayout.setOnClickListener(this);
        checkinLayout.setOnClickListener(this);
        meritoriousLayout.setOnClickListener(this);
        memberLayout.setOnClickListener(this);
        homePageLayout.setOnClickListener(this);
        contactUsLayout.setOnClickListener(this);
        footPrintLayout.setOnClickListener(this);
        imLayout.setOnClickListener(this);
        taskCenterLayout.setOnClickListener(this);
        autoResponseLayout.setOnClickListener(this);
        fansGroupLayout.setOnClickListener(this);
        helpCenterLayout.setOnClickListener(this);
        rechargeLayout.setOnClickListener(this);
        addFriendLayout.setOnClickListener(this);
        walletLayout.setOnClickListener(this);
        gradeLevelText.setOnClickListener(this);
        upNumLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        beanRewardLayout.setOnClickListener(this);
        pageView.findViewById(R.id.layoutProfileProps).setOnClickListener(this);
        pageView.findViewById(R.id.layoutProfileRank).setOnClickListener(this);
        pageView.findViewById(R.id.layoutProfileCashProfits).setOnClickListener(this);
        pageView.findViewById(R.id.layoutProfileBlackList).setOnClickListener(this);

        // Each new mark shows until its row has been tapped once, because those taps set the prefs
        // read here.
        autoReplyNew.setVisibility(UserPrefs.isClickedAutoReply() ? View.GONE : View.VISIBLE);
        myFamilyNew.setVisibility(UserPrefs.isFamilyMineClicked() ? View.GONE : View.VISIBLE);

        youthModeLayout = pageView.findViewById(R.id.layoutYouthMode);
        if (!UserPrefs.isGuarded()) {
            youthModeLayout.setVisibility(View.VISIBLE);
            youthModeLayout.setOnClickListener(this);
        } else {
            youthModeLayout.setVisibility(View.GONE);
        }
        // First full refresh. It calls refreshUserInfo, which needs every view and helper set up
        // above.
        refreshLayoutVisibility();
        initManor();
        showAvatarIdentity();
    }

    /**
     * Most rows here are only switched one way. The gifto and auto-response rows (the latter for
     * qualityAuth 1) are only turned on, the family row is only hidden, and only the guardian row
     * is set both ways.
     */
    public void refreshLayoutVisibility() {
        if (UserPrefs.isGiftoWalletShow()) {
            giftoLayout.setVisibility(View.VISIBLE);
        }

        refreshUserInfo();
        if (UserPrefs.getProfileModel().getQualityAuth() == 1) {
            autoResponseLayout.setVisibility(View.VISIBLE);
        }

        if (!UserPrefs.isFamilyOpen()) {
            familyMineLayout.setVisibility(View.GONE);
        }

        if (UserPrefs.isAllowedForCountry("")) {
            guardianLayout.setVisibility(View.GONE);
        } else {
            guardianLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pushes the stored VIP grade into the tag view configured in initViews2.
     */
    public void refreshVipGradeTag() {
        vipGradeTag.setGrade(UserPrefs.getUserVipGrade());
    }

    /**
     * Binds the avatar and official-auth flag of up to three contributors in list order. A null
     * event or an empty list changes nothing, and slots beyond the list size keep their previous
     * data; a list of two fills slots 1 and 2 and returns before slot 3.
     */
    public void refreshRankAvatars(ContributionEvent event) {
        if (event != null) {
            List<RankItem> rankItemList = event.getRankItems();
            if (!ListUtils.isEmpty(rankItemList)) {
                rankItem1.bindData(rankItemList.get(0).getUserInfo().getAvatar(), rankItemList.get(0).getUserInfo().getOfficialAuth());
                if (rankItemList.size() == 1) {
                    return;
                }
                rankItem2.bindData(rankItemList.get(1).getUserInfo().getAvatar(), rankItemList.get(1).getUserInfo().getOfficialAuth());
                if (rankItemList.size() == 2) {
                    return;
                }
                rankItem3.bindData(rankItemList.get(2).getUserInfo().getAvatar(), rankItemList.get(2).getUserInfo().getOfficialAuth());
            }
        }
    }

    public void showFeedUnReviewFlag() {
        feedUnReviewFlag.setVisibility(View.VISIBLE);
    }

    /**
     * The null check makes a call before initViews2 return with no effect. The badge is hidden
     * whenever CountManager gives empty text.
     */
    public void refreshBadge() {
        if (badgeText == null) return;
        String content = CountManager.getBadgeText(presenter.getContext());
        badgeText.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        badgeText.setText(content);
    }

    /**
     * Redraws every user-dependent part from UserPrefs and the stored profile model, delegating to
     * the smaller refresh methods for tags, counts, grade, PK level and diamonds.
     */
    public void refreshUserInfo() {
        // While no number is set its text opens the number editor; once one is, a tap on the row copies it.
        View upNumText = pageView.findViewById(R.id.txtProfileUpNum);
        // setClickable comes after setOnClickListener, because attaching a listener, even a null
        // one, makes the view clickable; reversing the order would leave it clickable.
        upNumText.setOnClickListener(TextUtils.isEmpty(UserPrefs.getUpLiveCode()) ? this : null);
        upNumText.setClickable(TextUtils.isEmpty(UserPrefs.getUpLiveCode()));
        if (UserPrefs.isGetPkShow() || UserPrefs.isVoicePkShow()) {
            pkHistoryLayout.setVisibility(View.VISIBLE);
        }
        refreshVipGradeTag();
        refreshFollowCounts();
        refreshGradeView();
        refreshPkLevel();
        refreshDiamondText();

        if (UserPrefs.isFeedUnReview()) {
            feedUnReviewFlag.setVisibility(View.VISIBLE);
        } else {
            feedUnReviewFlag.setVisibility(View.GONE);
        }
        refreshVipIcon();

        refreshFootPrintCount();
        footPrintPoint.setVisibility(CountManager.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        pkStarCountText.setText(String.valueOf(UserPrefs.getProfileModel().getPkStarNum()));
        // The recharge row follows the agency flag both ways on every refresh.
        if (UserPrefs.getProfileModel().isAgencyRecharge()) {
            rechargeLayout.setVisibility(View.VISIBLE);
        } else {
            rechargeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the level for refreshManor and writes LV. plus the number; for example, 3 gives LV.3.
     */
    public void setManorLevel(int level) {
        manorLevel = level;
        ((TextView) (pageView.findViewById(R.id.tvManorLevel))).setText("LV." + level);
    }

    /**
     * Mode 1 switches to the wallet layout, showing the task center, bean animation and elf and
     * hiding the diamond row; any other value restores the diamond row. The mode is written to
     * DiamondListMode and UserPrefs, so the next initViews2 starts in the same mode.
     */
    public void setWalletMode(int mode) {
        if (mode == 1) {
            taskCenterLayout.setVisibility(View.VISIBLE);
            beanAnimImage.setVisibility(View.VISIBLE);

            elfImage.setVisibility(View.VISIBLE);
            taskCenterLayout.setOnClickListener(this);
            uDiamondLayout.setVisibility(View.GONE);
            diamondDivider.setVisibility(View.GONE);
            walletLayout.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.GONE);
            diamondLabelText.setText(R.string.profile_wallet);
        } else {
            taskCenterLayout.setVisibility(View.GONE);
            beanAnimImage.setVisibility(View.GONE);
            elfImage.setVisibility(View.GONE);
            uDiamondLayout.setVisibility(View.VISIBLE);
            diamondDivider.setVisibility(View.VISIBLE);
            walletLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.VISIBLE);
            diamondLabelText.setText(R.string.profile_u_diamond);
        }
        DiamondListMode.setWalletMode(mode == 1);
        UserPrefs.setTaskSwitch(mode);
    }

    /**
     * Also recounts visitors, so the number matches the dot.
     */
    public void setFootPrintPoint(boolean show) {
        footPrintPoint.setVisibility(show ? View.VISIBLE : View.GONE);
        refreshFootPrintCount();
    }

    /**
     * Formats diamonds and lucky coins, then sizes both value texts by their combined length: 8 or
     * more characters gives 12sp, fewer gives 14sp. Strings of 5 and 3 characters sum to 8 and
     * shrink, while 4 and 3 sum to 7 and stay at 14sp; an empty string adds 0.
     */
    public void refreshDiamondText() {
        String coins = ListUtils.formatCount(UserPrefs.getDiamond());
        diamondText.setText(ListUtils.formatCount(UserPrefs.getDiamond()));
        diamondValueText.setText(coins);
        String beans = ListUtils.formatCount(UserPrefs.getLuckyCoins());
        beansText.setText(beans);
        int size = 0;
        if (!TextUtils.isEmpty(coins)) {
            size += coins.length();
        }
        if (!TextUtils.isEmpty(beans)) {
            size += beans.length();
        }
        if (size >= 8) {
            diamondValueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            beansText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            diamondValueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            beansText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

    }

    /**
     * Single click handler for every row registered in initViews2. When
     * LoginDialogManager.startGuestLogin returns true, the tap is consumed before the switch runs.
     * Any exception thrown while handling is logged and swallowed, leaving the page as it was.
     */
    @Override
    public void onViewClick(View v) {
        try {
            int id = v.getId();
            // every entry except these asks a guest to log in first
            boolean guestAllowed = id == R.id.layoutBindMobile || id == R.id.layoutContactUs
                    || id == R.id.layoutHelpCenter || id == R.id.layoutHomePage
                    || id == R.id.layoutProfileSettings || id == R.id.layoutWatchHistory;
            if (!guestAllowed && LoginDialogManager.startGuestLogin(presenter.getActivity())) {
                return;
            }
            switch (id) {
                case R.id.layoutProfileFocus:
                    // extras carries hasToolBar=true to the follow list, and the fans list below
                    // gets the same bundle.
                    AppNavigator.startActivityWithBundle(context, FocusActivity.class, extras);

                    break;
                case R.id.layoutProfileFans:
                    AppNavigator.startActivityWithBundle(context, FansActivity.class, extras);
                    break;
                case R.id.layoutProfileFeed:
                    // Opening the posts list clears the under-review flag in both the view and
                    // prefs. The FeedConfig is built for the current user with the flagged option
                    // set.
                    Analytics.trackEvent(presenter.getContext(), "my_posts_show");
                    feedUnReviewFlag.setVisibility(View.GONE);
                    UserPrefs.setFeedUnReview(false);
                    FeedConfig feedConfig = new FeedConfig(UserPrefs.getUserId(), true);
                    feedConfig.setFlagged(true);
                    AppNavigator.openFeedList(context, feedConfig);
                    break;
                case R.id.layoutProfileSettings:
                    ActivityNavigator.startActivity(context, SettingsActivity.class);
                    break;
                case R.id.layoutYouthMode:
                    AppNavigator.openYouthMode(presenter.activity, 0);
                    break;
                case R.id.btnQRCode: {
                    // The notice is tried only on the first tap, because qrRequested is set right
                    // after regardless of the outcome. If the notice shows, the scanner starts
                    // from its confirm callback; otherwise it starts now. On API 23 and above, a
                    // missing camera permission triggers a request with code 0x320 and no launch
                    // on that tap.
                    boolean isShowing = !qrRequested && LoginDialogManager.tryShowNotice(presenter, new LoginDialogManager.ActionCallback() {
                        @Override
                        public void onConfirmed() {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (ContextCompat.checkSelfPermission(context,
                                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(presenter.activity,
                                            new String[]{Manifest.permission.CAMERA}, 0x320);
                                    return;
                                }
                            }
                            ActivityNavigator.startActivity(presenter.getContext(), QRCodeActivity.class);
                        }
                    });
                    qrRequested = true;
                    if (!isShowing) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(context,
                                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(presenter.activity,
                                        new String[]{Manifest.permission.CAMERA}, 0x320);
                                return;
                            }
                        }
                        ActivityNavigator.startActivity(presenter.getContext(), QRCodeActivity.class);
                    }
                    break;
                }
                case R.id.txtProfileUpNum: {
                    // Same one-time notice pattern as the QR button. Both paths re-check that no
                    // code is stored before opening the editor, since a code may exist by the time
                    // the notice is confirmed.
                    boolean isShowing = !upNumRequested && LoginDialogManager.tryShowNotice(presenter, new LoginDialogManager.ActionCallback() {
                        @Override
                        public void onConfirmed() {
                            if (TextUtils.isEmpty(UserPrefs.getUpLiveCode())) {
                                ActivityNavigator.startActivity(context, UNoEditActivity.class);
                            }
                        }
                    });
                    upNumRequested = true;
                    if (!isShowing) {
                        if (TextUtils.isEmpty(UserPrefs.getUpLiveCode())) {
                            ActivityNavigator.startActivity(context, UNoEditActivity.class);
                        }
                    }
                    break;
                }
                case R.id.layoutBeanReward:
                    // Clears the new mark in prefs and view and posts RedDotEvent(2) before
                    // opening the reward screen.
                    UserPrefs.setProfileRewardNew(false);
                    if (beanRewardNew != null) {
                        beanRewardNew.setVisibility(View.GONE);
                    }
                    EventHelper.post(new RedDotEvent(2));
                    ActivityNavigator.startActivity(context, ActivityBeanRewardActivity.class);
                    break;
                case R.id.layoutProfileMember:
                    // Records the member click through memberManager before opening the member
                    // screen.
                    memberManager.markMemberClicked();
                    ActivityNavigator.startActivity(presenter.getContext(), MemberActivity.class);
                    break;
                case R.id.layoutHomePage:
                    // The URL comes from the tag set in initViews2; a missing or empty tag opens
                    // nothing.
                    String url = (String) v.getTag();
                    if (!TextUtils.isEmpty(url)) {
                        AppNavigator.openWebViewWithUrl(presenter.getContext(), url);
                    }
                    break;
                case R.id.layoutGifto:
                    AppNavigator.openWebViewWithUrl(presenter.getContext(), APIConfigs.giftoPageUrl());
                    break;
                // Both the grade row and the level text open the grade screen and make the VIP
                // grade tag visible.
                case R.id.layoutProfileGrade:
                case R.id.txtGradeLevel:
                    Analytics.onEvent("my_level_click");
                    ActivityNavigator.startActivity(context, GradeActivity.class);
                    vipGradeTag.setVisibility(View.VISIBLE);
                    break;
                case R.id.layoutProfileVIPGrade:
                    ActivityNavigator.startActivity(context, VipGradeActivity.class);
                    // Clears the showVipBadge flag in the named prefs file after starting the VIP
                    // grade screen.
                    SharedPreferences sp = UserPrefs.getNamedPrefs(UserPrefs.spName);
                    sp.edit().putBoolean("showVipBadge", false).apply();
                    break;
                case R.id.layoutProfileFerrari:
                    ActivityNavigator.startActivity(presenter.activity, FerrariActivity.class);
                    break;
                case R.id.layoutProfileCompetition:
                    AppNavigator.openWebViewWithUrl(presenter.getContext(), APIConfigs.predictionPageUrl());
                    break;
                case R.id.layoutProfileMeritorious:
                    AppNavigator.openWebViewWithUrl(context, APIConfigs.casinoLobbyUrl());
                    break;
                case R.id.layoutProfileCheckin:
                    ActivityNavigator.startActivity(context, CheckinActivity.class);
                    break;
                case R.id.layoutHelpCenter:
                    AppNavigator.openWebViewWithUrl(presenter.getContext(), APIConfigs.helpCenterUrl());
                    break;
                case R.id.layoutProfileLive:
                    AppNavigator.openWebViewWithUrl(context, APIConfigs.myLiveUrl());
                    break;
                case R.id.layoutWatchHistory:
                    ActivityNavigator.startActivity(context, WatchHistoryActivity.class);
                    Analytics.onEvent("watch_record_click");
                    break;
                case R.id.layoutProfileUserInfo:
                    AppNavigator.openProfileWithTab(context, UserPrefs.getUserId(), 3);
                    break;
                case R.id.layoutContactUs:
                    WebViewModel model = new WebViewModel();
                    model.setTitle(context.getResources().getString(R.string.contactUs));
                    model.setUrl(APIConfigs.contactPageUrl());
                    AppNavigator.openWebView(context, model);
                    break;
                case R.id.layoutBindMobile:
                    ActivityNavigator.startActivity(context, BindAccountActivity.class);
                    break;
                case R.id.layoutProfileFootPrint:
                    // Clears visitor counts, posts ProfileBadgeEvent and hides the dot before
                    // opening the visitor list.
                    CountManager.clearFootPrint();
                    EventHelper.post(new ProfileBadgeEvent());
                    footPrintPoint.setVisibility(View.GONE);
                    ActivityNavigator.startActivity(presenter.activity, UserVisitorActivity.class);
                    break;
                case R.id.layoutProfileUDiamond:
                    AppNavigator.openDiamondList(context, ClientReporter.INSTANCE.getPayProfile());
                    break;
                // The wallet row leads to the same diamond list as the diamond row.
                case R.id.layoutWallet:
                    AppNavigator.openDiamondList(context, ClientReporter.INSTANCE.getPayProfile());
                    break;
                case R.id.layoutProfileAutoResponse:
                    // Marks auto-reply as seen, so initViews2 hides its new mark from then on.
                    UserPrefs.setClickedAutoReply(true);
                    autoReplyNew.setVisibility(View.GONE);
                    ActivityNavigator.startActivity(presenter.activity, AutoResponseActivity.class);
                    break;
                case R.id.layoutProfileContribution:
                    // Opens the contribution ranking for the current user with tabs hidden, passed
                    // as a parcelable under the key rankTypeModel.
                    RankTypeModel rankTypeModel = new RankTypeModel();
                    rankTypeModel.setRankType(RankListManager.RankType.CONTRIBUTION.toString());
                    rankTypeModel.setShowTab(false);
                    rankTypeModel.setUid(UserPrefs.getUserId());
                    AppNavigator.startActivityWithParcelable(
                            context, RankListActivity.class, "rankTypeModel", rankTypeModel);
                    break;
                case R.id.layoutProfileFamilyMine:
                    // Marks the family row as seen, so initViews2 hides its new mark from then on.
                    UserPrefs.setClickedFamilyMine(true);
                    myFamilyNew.setVisibility(View.GONE);
                    AppNavigator.openFamilyMine(context);
                    break;
                case R.id.layoutProfileIM:
                    ActivityNavigator.startActivity(presenter.activity, NotificationCenterActivity.class);
                    break;
                case R.id.layoutTaskCenter:
                    // Always hides the flag in the view, but clears the stored flag only when the
                    // tag set in initViews2 is Boolean true.
                    AppNavigator.openDefaultWebPage(presenter.activity);
                    taskNewFlag.setVisibility(View.GONE);
                    if (taskNewFlag.getTag() != null && taskNewFlag.getTag() instanceof Boolean && (Boolean) taskNewFlag.getTag()) {
                        UserPrefs.clearTaskNew();
                    }
                    break;
                case R.id.layoutProfileFansGroup:
                    ActivityNavigator.startActivity(presenter.activity, FansGroupListActivity.class);
                    // Persists the day number that refreshFansGroupPoint kept in the tag, then
                    // empties the tag and the shared flag. The dot then stays hidden until a new
                    // day or a showFansGroupPoint call.
                    if (fansGroupPoint.getTag() != null && !TextUtils.isEmpty((String) fansGroupPoint.getTag())) {
                        UserPrefs.setProfileFansGroupShowTime(Integer.parseInt((String) (fansGroupPoint.getTag())));
                    }
                    fansGroupPoint.setTag("");
                    FansGroupState.pointShown = false;
                    break;
                case R.id.layoutPkHistory:
                    ActivityNavigator.startActivity(presenter.activity, PkRankHistoryActivity.class);
                    break;
                case R.id.layoutProfileRecharge:
                    AppNavigator.openWebViewWithUrl(presenter.getContext(), APIConfigs.agencyRechargeUrl());
                    break;
                case R.id.layoutProfileUpNum:
                    // With no code stored the tap ends without copying; otherwise the code is
                    // copied and a success toast is shown.
                    if (TextUtils.isEmpty(UserPrefs.getUpLiveCode())) {
                        return;
                    }
                    ClipboardUtils.copy(presenter, UserPrefs.getUpLiveCode());
                    presenter.showToast(R.string.copy_success);
                    break;
                case R.id.ivBindMobile:
                    // The dismissal is kept in AppState rather than on this view, so onResume
                    // keeps the banner hidden.
                    AppState.bindMobileDismissed = true;
                    bindMobileLayout.setVisibility(View.GONE);
                    break;
                case R.id.feedbackRL:
                    AppNavigator.openCustomerService(presenter.getContext());
                    break;
                case R.id.layoutProfileGuardian:
                    ActivityNavigator.startActivity(presenter.activity, GuardianListActivity.class);
                    break;
                case R.id.layoutAddFriend:
                    AppNavigator.openAddFriends(presenter.getContext());
                    break;
                case R.id.layoutProfileRank:
                    ActivityNavigator.startActivity(context, RankActivity.class);
                    break;
                case R.id.layoutProfileProps:
                    ActivityNavigator.startActivity(context, ProfilePropActivity.class);
                    break;
                case R.id.layoutProfileCashProfits:
                    ActivityNavigator.startActivity(context, CashProfitsActivity.class);
                    break;
                case R.id.layoutProfileBlackList:
                    ActivityNavigator.startActivity(context, BlackListActivity.class);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Runs each time the page returns. It refreshes the badge, hides the first-recharge row,
     * re-evaluates the fans-group dot and decides the bind-account banner.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshBadge();
        firstRechargeLayout.setVisibility(View.GONE);
        refreshFansGroupPoint();
        // Guests see the bind-account tip unless it has been dismissed.
        if (UserPrefs.isGuestMode()) {
            if (AppState.bindMobileDismissed) {
                bindMobileLayout.setVisibility(View.GONE);
            } else {
                bindMobileLayout.setVisibility(View.VISIBLE);
                bindAccountText.setText(R.string.bind_account_show_tips);
            }
        } else {
            // A user with a stored phone never sees the banner. Otherwise the per-country int
            // stored under the country code plus forcebindphonetype decides, defaulting to 0,
            // which hides it.
            if (!TextUtils.isEmpty(UserPrefs.getUserPhone())) {
                bindMobileLayout.setVisibility(View.GONE);
            } else {
                int bindType = UserPrefs.getPrefs().getInt(UserPrefs.getCountryCode() + "forcebindphonetype", 0);
                switch (bindType) {
                    case 0:
                        bindMobileLayout.setVisibility(View.GONE);
                        break;
                    // Type 1 shows a dismissible banner whose close icon hides it; once dismissed,
                    // it stays hidden.
                    case 1:
                        if (AppState.bindMobileDismissed) {
                            bindMobileLayout.setVisibility(View.GONE);
                        } else {
                            bindMobileIcon.setImageResource(R.mipmap.profile_bind_mobile_close);
                            bindMobileIcon.setOnClickListener(this);
                            bindAccountText.setText(R.string.bind_message_tips);
                            bindMobileLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Type 2 ignores any dismissal, shows an arrow instead of the close icon and
                    // removes the icon's listener, so the banner cannot be closed; the row itself
                    // still opens the bind screen.
                    case 2:
                        bindMobileIcon.setImageResource(R.mipmap.live_yellow_arrow);
                        bindMobileIcon.setOnClickListener(null);
                        bindAccountText.setText(R.string.bind_message_tips);
                        bindMobileLayout.setVisibility(View.VISIBLE);
                        break;
                    // Unknown types leave the banner as it was.
                    default:
                        break;
                }
            }
        }
    }

}
