/*
 * Builds Intents for the app's screens, fills their extras under fixed key names and starts them
 * from a Context, Activity or Fragment. Many entry points are thin overloads that fill in defaults
 * and pass on to a few workers: openWebView for web pages, openProfileWithAvatar for profiles, and
 * startActivityWithBundle or startActivityWithParcelable for plain launches. Web urls go through
 * ListUtils.appendCommonParams before launch, and the model travels under the key "webView". Every
 * live-watch launcher refuses the signed-in user's own room, and several also refuse while that
 * user's own broadcast is running. Some helpers read or reset static state held in UserManager,
 * VideoDetailCache, AppState and LiveWatchActivity.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ixdevex.uplive.addfriends.AddFriendsActivity;
import com.ixdevex.uplive.addfriends.facebook.AddFriendsFacebookActivity;
import com.ixdevex.uplive.chat.chat.ChatActivity;
import com.ixdevex.uplive.chat.contracts.ContractsActivity;
import com.ixdevex.uplive.chat.group.edit.memberlist.GroupMemberListActivity;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.family.list.FamilyListActivity;
import com.ixdevex.uplive.family.list.FamilyMembersActivity;
import com.ixdevex.uplive.family.mine.FamilyMineActivity;
import com.ixdevex.uplive.family.model.FamilyDetailModel;
import com.ixdevex.uplive.family.model.FamilyModel;
import com.ixdevex.uplive.family.modify.FamilyModifyActivity;
import com.ixdevex.uplive.family.modify.FamilyModifySingleActivity;
import com.ixdevex.uplive.family.rank.FamilyRankActivity;
import com.ixdevex.uplive.feed.details.feedmedia.FeedMediaActivity;
import com.ixdevex.uplive.feed.list.FeedListActivity;
import com.ixdevex.uplive.feed.model.FeedConfig;
import com.ixdevex.uplive.feed.model.db.FeedContentModel;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.feed.publish.FeedPublishActivity;
import com.ixdevex.uplive.init.login.ui.LoginActivity;
import com.ixdevex.uplive.init.login.ui.RegisterMobileActivity;
import com.ixdevex.uplive.init.splash.SplashActivity;
import com.ixdevex.uplive.live.dc.holder.LiveWebViewDialog;
import com.ixdevex.uplive.live.model.LiveShareResponse;
import com.ixdevex.uplive.live.ui.LiveShowActivity;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.json.Config;
import com.ixdevex.uplive.model.json.ProfileSettingsModel;
import com.ixdevex.uplive.model.json.RoomExtraInfo;
import com.ixdevex.uplive.model.json.YouthVideoModel;
import com.ixdevex.uplive.model.mall.RankTypeModel;
import com.ixdevex.uplive.photo.preview.PhotoPreviewActivity;
import com.ixdevex.uplive.profile.fansgroup.FansGroupListActivity;
import com.ixdevex.uplive.profile.giftmall.ui.GiftRecordsActivity;
import com.ixdevex.uplive.profile.manager.RankListManager;
import com.ixdevex.uplive.profile.ui.ContributionActivity;
import com.ixdevex.uplive.profile.ui.DiamondListActivity;
import com.ixdevex.uplive.profile.ui.MemberActivity;
import com.ixdevex.uplive.profile.ui.MysteryUserDialog;
import com.ixdevex.uplive.profile.ui.PhotoAlbumListActivity;
import com.ixdevex.uplive.profile.ui.ProfileActivity;
import com.ixdevex.uplive.profile.ui.RankListActivity;
import com.ixdevex.uplive.settings.label.LiveLabelSettingActivity;
import com.ixdevex.uplive.video.detail.VideoDetailActivity;
import com.ixdevex.uplive.webview.ComWebViewActivity;
import com.ixdevex.uplive.webview.WebViewModel;
import com.ixdevex.uplive.youth.YouthModeActivity;
import com.cia.lv.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * All members are static and the class keeps no fields of its own. Any state it reads or changes
 * lives in other classes, so calls need no instance and no set-up order.
 */
@NBSInstrumented
public class AppNavigator extends ActivityNavigator {


    /**
     * 跳转添加朋友界面
     */
    public static void openAddFriends(@NonNull Context context) {
        // The profile's settings are a JSON string. A null or empty string yields a default
        // ProfileSettingsModel, so the flag check below reads the model's default value instead of
        // parsing. A malformed string makes Gson throw, and nothing here catches that.
        String setting = UserManager.getProfileModel().getSetting();
        ProfileSettingsModel model = TextUtils.isEmpty(setting) ? new ProfileSettingsModel() : (ProfileSettingsModel) NBSGsonInstrumentation.fromJson(new Gson(), setting, ProfileSettingsModel.class);
        // Only the exact value 1 picks the Facebook variant of the add-friends screen. Zero or any
        // other number opens the generic AddFriendsActivity through the inherited launch helper.
        boolean isShow = model.getThirdFriendShowFB() == 1;

        if (isShow) {
            launch(context, AddFriendsFacebookActivity.class);
        } else {
            launch(context, AddFriendsActivity.class);
        }
    }


    /**
     * 跳转web页面
     */
    public static void openWebView(@NonNull Context context, WebViewModel webViewModel) {
        // This changes the caller's model: its url is replaced by the version with the common
        // parameters appended, so the same object carries the longer url after this call returns.
        webViewModel.setUrl(ListUtils.appendCommonParams(context, webViewModel.getUrl(), webViewModel));
        Bundle bundle = new Bundle();
        // The model goes into the Bundle as a Parcelable under "webView". Every web launcher in
        // this class uses that same key, so the web screen always finds its model in the same
        // place.
        bundle.putParcelable("webView", webViewModel);
        if (context != null) {
            Intent intent = new Intent(context, ComWebViewActivity.class);
            intent.putExtras(bundle);
            if (context instanceof LoginActivity || context instanceof SplashActivity || context instanceof RegisterMobileActivity) {  //登录界面和闪屏界面链接都从登录的源头来
                intent.putExtra("from", 1);
            } else {
                // Callers other than the login, splash and mobile-register screens pass on the
                // model's own from value unchanged.
                intent.putExtra("from", webViewModel.getFrom());
            }
            // Setting the extras class loader lets the receiving side unmarshal the WebViewModel
            // Parcelable with the app's class loader when it reads the extras.
            intent.setExtrasClassLoader(WebViewModel.class.getClassLoader());
            context.startActivity(intent);
        }
    }


    /**
     * This launches the same screen as openWebView but leaves the model's url exactly as given. It
     * always copies the model's from value, with no special case for the login or splash screens.
     */
    public static void openWebViewFromModel(@NonNull Context context, @NonNull WebViewModel webViewModel, boolean isPopup) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("webView", webViewModel);
        if (context != null) {
            Intent intent = new Intent(context, ComWebViewActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("from", webViewModel.getFrom());
            intent.setExtrasClassLoader(WebViewModel.class.getClassLoader());
            context.startActivity(intent);
        }
    }

    /**
     * A fresh model is marked for direct open and given the url with common parameters appended.
     * This path puts no "from" extra on the Intent.
     */
    public static void openWebViewByUrl(@NonNull Context context, String webUrl) {
        Intent intent = new Intent(context, ComWebViewActivity.class);
        Bundle bundle = new Bundle();
        WebViewModel webViewModel = new WebViewModel();
        // The log line records the url before any common parameters are added.
        logger.info("webUrl=" + webUrl);
        webViewModel.setDirectOpen(true);
        webViewModel.setUrl(ListUtils.appendCommonParams(context, webUrl, webViewModel));
        bundle.putParcelable("webView", webViewModel);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openWebViewWithUrl(@NonNull Context context, @NonNull String url) {
        WebViewModel webViewModel = new WebViewModel();
        webViewModel.setUrl(ListUtils.appendCommonParams(context, url, webViewModel));
        // The wallet flag is set by exact string equality between the caller's raw url and
        // APIConfigs.walletUrl(), checked before any parameters are added. A url that differs in
        // any character, such as an extra query part, is not flagged.
        if (url.equals(APIConfigs.walletUrl())) {
            webViewModel.setWalletPage(true);
        }
        // Handing off to openWebView adds the from handling for the login and splash screens and
        // the extras class loader.
        openWebView(context, webViewModel);
    }

    /** Opens the page at the url; the extras go to the web screen with it. */
    public static void openWebPage(@NonNull Context context, @NonNull String url, Bundle extras) {
        WebViewModel webViewModel = new WebViewModel();
        webViewModel.setUrl(ListUtils.appendCommonParams(context, url, webViewModel));
        // Copying the extras into a new Bundle leaves the caller's Bundle unchanged, and a null
        // extras starts from an empty Bundle. The "webView" entry is put last, so it replaces any
        // entry of that key in the extras.
        Bundle bundle = extras != null ? new Bundle(extras) : new Bundle();
        bundle.putParcelable("webView", webViewModel);
        startActivityWithBundle(context, ComWebViewActivity.class, bundle);
    }

    public static void openWebViewWithUid(@NonNull Context context, @NonNull String url, long uid) {
        WebViewModel webViewModel = new WebViewModel();
        webViewModel.setUrl(ListUtils.appendCommonParams(context, url, webViewModel));
        // The uid is stored on the model itself, not as a separate Intent extra.
        webViewModel.setUid(uid);
        Bundle bundle = new Bundle();
        bundle.putParcelable("webView", webViewModel);
        startActivityWithBundle(context, ComWebViewActivity.class, bundle);
    }


    public static void openWebViewWithTitle(@NonNull Context context, @NonNull String url, boolean isHideTitle) {
        WebViewModel webViewModel = new WebViewModel();
        webViewModel.setUrl(ListUtils.appendCommonParams(context, url, webViewModel));
        // Screen type 1 is set on every page opened through here. The title is hidden only when
        // the caller asks (WebViewController.initViews reads hideTitle).
        webViewModel.setScreenType(1);
        webViewModel.setHideTitle(isHideTitle);
        // This is the same exact-match wallet check as in openWebViewWithUrl, run on the raw url.
        if (url.equals(APIConfigs.walletUrl())) {
            webViewModel.setWalletPage(true);
        }
        openWebView(context, webViewModel);
    }

    /**
     * The url is extended in place on the caller's model. The liveModel int goes beside the model
     * in the same Bundle under "liveModel".
     */
    public static void openWebViewForLive(@NonNull Context context, @NonNull WebViewModel webViewModel, int liveModel) {
        Intent intent = new Intent(context, ComWebViewActivity.class);
        Bundle bundle = new Bundle();
        webViewModel.setUrl(ListUtils.appendCommonParams(context, webViewModel.getUrl(), webViewModel));
        bundle.putParcelable("webView", webViewModel);
        bundle.putInt("liveModel", liveModel);
        intent.putExtras(bundle);

        intent.setExtrasClassLoader(WebViewModel.class.getClassLoader());
        context.startActivity(intent);
    }

    /**
     * The model is wrapped in a config marked closable and not full screen, and its url gets the
     * common parameters. The return value is whatever showLiveWebViewWithConfig returns: a dialog
     * for the caller, or null.
     */
    public static LiveWebViewDialog showLiveWebView(UpFragmentPresenter manager, LiveWebViewDialog dialog, WebViewModel webViewModel) {
        LiveWebViewConfig config = new LiveWebViewConfig(webViewModel);
        config.setCanClose(true);
        config.setFullScreen(false);
        config.setUrl(ListUtils.appendCommonParams(manager.getActivity(), webViewModel.getUrl(), webViewModel));
        return showLiveWebViewWithConfig(manager, dialog, config);
    }

    /**
     * Shows the page in the live room's web dialog when the url asks for a dialog size,
     * otherwise opens it as a normal web page. Returns the dialog to show, or null.
     */
    public static LiveWebViewDialog showLiveWebViewWithConfig(UpFragmentPresenter manager, LiveWebViewDialog dialog, LiveWebViewConfig config) {
        // The url is parsed before the common parameters are appended below. So only the query of
        // the url as given decides the sizing and the window choice.
        Uri uri = Uri.parse(config.getWebViewModel().getUrl());
        config.getWebViewModel().setUrl(ListUtils.appendCommonParams(manager.getActivity(), config.getWebViewModel().getUrl(), config.getWebViewModel()));
        String screenHeight = uri.getQueryParameter("screenHeight");
        // isDigitsOnly rejects signs and decimal points, so "-5" or "60.5" leave the height ratio
        // unset. For example, screenHeight=60 sets a ratio of 60 / 100.0 = 0.6.
        if (!TextUtils.isEmpty(screenHeight) && TextUtils.isDigitsOnly(screenHeight)) {
            // percentage of the screen height
            config.setHeightRatio(Integer.parseInt(screenHeight) / 100.0);
        }
        String aspectRatio = uri.getQueryParameter("aspectRatio");
        // A value that is not a float, such as "wide", is logged and leaves the aspect ratio
        // unset. The non-empty string still sends the page into the dialog branch below.
        try {
            if (!TextUtils.isEmpty(aspectRatio)) {
                config.setAspectRatio(Float.parseFloat(aspectRatio));
            }
        } catch (Exception e) {
            logger.error(e);
        }
        // && binds tighter than ||, so this is true for a valid digit height, for any non-empty
        // aspectRatio, or when the config forces a dialog. With none of these the page opens as a
        // normal web screen at the end.
        if (!TextUtils.isEmpty(screenHeight) && TextUtils.isDigitsOnly(screenHeight)
                || !TextUtils.isEmpty(aspectRatio) || config.isForceDialog()) {
            String newWindow = uri.getQueryParameter("newwindow");
            // Only the exact value "1" takes this branch, which shows the dialog itself instead of
            // returning one.
            if (!TextUtils.isEmpty(newWindow) && "1".equals(newWindow)) {
                // a separate dialog that replaces the previous one of its kind
                LiveWebViewDialog oldDialog = (LiveWebViewDialog) manager.getActivity().getSupportFragmentManager()
                        .findFragmentByTag("webViewDialog_auto_destory");
                // Any earlier dialog under the auto-destroy tag is dismissed first, so at most one
                // of that kind is added by this path.
                if (oldDialog != null) {
                    oldDialog.dismiss();
                }
                // The new dialog gets the config and is shown here under the auto-destroy tag.
                // Null is returned, so the caller has nothing left to show.
                LiveWebViewDialog newDialog = LiveWebViewDialog.Companion.newInstance(manager);
                logger.debug("pp_web", "init webview auto destory url " + config.getWebViewModel().getUrl());
                newDialog.setConfig(config);
                newDialog.show(manager.getActivity().getSupportFragmentManager(), "webViewDialog_auto_destory");
                return null;
            }
            // reuse the existing dialog only when it shows the same page
            boolean isSamePage = false;
            // With no dialog from the caller, the one already added under "webViewDialog" is
            // looked up and may be reused.
            if (dialog == null) {
                dialog = (LiveWebViewDialog) manager.getActivity().getSupportFragmentManager().findFragmentByTag("webViewDialog");
                // Two pages count as the same when the urls (both with common parameters) are
                // equal and the page types match. A missing config or model counts as a different
                // page.
                if (dialog != null && dialog.getConfig() != null && dialog.getConfig().getWebViewModel() != null
                        && dialog.getConfig().getWebViewModel().getUrl().equals(config.getWebViewModel().getUrl())
                        && dialog.getConfig().getWebViewModel().getPageType() == config.getWebViewModel().getPageType()) {
                    isSamePage = true;
                }
                if (!isSamePage) {
                    if (dialog != null) {
                        // commitNowAllowingStateLoss removes the old fragment at once, so it is
                        // gone before a new dialog can be added under the same tag. The removal
                        // also goes ahead after the activity's state is saved.
                        manager.getActivity().getSupportFragmentManager().beginTransaction().remove(dialog)
                                .commitNowAllowingStateLoss();
                    }
                    // A page that differs from the one shown, or no dialog at all, gets a
                    // brand-new dialog instance.
                    dialog = LiveWebViewDialog.Companion.newInstance(manager);
                }
            } else {
                // A dialog passed in by the caller is reused only if some fragment is still added
                // under "webViewDialog" and the page matches. Otherwise it is removed at once and
                // replaced.
                if (manager.getActivity().getSupportFragmentManager().findFragmentByTag("webViewDialog") != null
                        && dialog.getConfig() != null && dialog.getConfig().getWebViewModel() != null
                        && dialog.getConfig().getWebViewModel().getUrl().equals(config.getWebViewModel().getUrl())
                        && dialog.getConfig().getWebViewModel().getPageType() == config.getWebViewModel().getPageType()) {
                    isSamePage = true;
                }
                if (!isSamePage) {
                    // This is the same synchronous removal as above, followed by a fresh instance.
                    manager.getActivity().getSupportFragmentManager().beginTransaction().remove(dialog).commitNowAllowingStateLoss();
                    dialog = LiveWebViewDialog.Companion.newInstance(manager);
                }
            }
            // The new config is set even on a reused dialog, so it holds the latest model.
            // setReused passes on whether the same page was kept.
            dialog.setConfig(config);
            dialog.setReused(isSamePage);
            // The dialog is returned without being shown. On this branch this method never calls
            // show, so the caller must show it.
            return dialog;
        }
        // Without any sizing hint the page opens as a full web screen through openWebView, and
        // there is no dialog to return.
        openWebView(manager.getActivity(), config.getWebViewModel());
        return null;
    }

    /**
     * This is the same launch as openFamilyMembers plus isJumpApplyList set to true.
     */
    public static void openFamilyMembersApplyList(@NonNull Context context, @NonNull FamilyModel familyDetailModel) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("family", familyDetailModel);
        bundle.putBoolean("isJumpApplyList", true);
        startActivityWithBundle(context, FamilyMembersActivity.class, bundle);
    }

    public static void openFamilyMembers(@NonNull Context context, @NonNull FamilyModel familyModel) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("family", familyModel);
        startActivityWithBundle(context, FamilyMembersActivity.class, bundle);
    }

    public static void openFamilyList(Context context) {
        Bundle bundle = new Bundle();
        // The family list always gets "key" set to false from this entry point.
        bundle.putBoolean("key", false);
        startActivityWithBundle(context, FamilyListActivity.class, bundle);
    }

    public static void openFamilyRank(Context context) {
        // The family-rank overloads pass 0L and empty strings for the fields they don't supply.
        // openFamilyRankDetail always puts all four values, so the screen finds every key present.
        openFamilyRankDetail(context, 0L, "", "", false);
    }

    public static void openFamilyRankById(Context context, long familyId, String familyName) {
        openFamilyRankDetail(context, familyId, familyName, "", false);
    }

    public static void openFamilyRankByCountry(Context context, String countryCode, boolean isFromFamilyMine) {
        openFamilyRankDetail(context, 0L, "", countryCode, isFromFamilyMine);
    }

    public static void openFamilyRankDetail(Context context, long familyId, String familyName, String countryCode, boolean isFromFamilyMine) {
        Bundle bundle = new Bundle();
        bundle.putLong("familyId", familyId);
        bundle.putString("familyName", familyName);
        bundle.putString("countryCode", countryCode);
        bundle.putBoolean("isFromFamilyMine", isFromFamilyMine);
        startActivityWithBundle(context, FamilyRankActivity.class, bundle);
    }

    public static void openFamilyModify(Context context, FamilyDetailModel familyDetailModel) {
        Bundle bundle = new Bundle();
        // A null detail model means no "key" entry at all, rather than an entry holding null.
        if (familyDetailModel != null) {
            bundle.putParcelable("key", familyDetailModel);
        }
        startActivityWithBundle(context, FamilyModifyActivity.class, bundle);
    }

    public static void openFamilyModifySingle(Context context, FamilyModel familyModel, int modifyType, boolean jumpNext) {
        Bundle bundle = new Bundle();
        if (familyModel != null) {
            bundle.putParcelable("key", familyModel);
        }
        // modifyType and jumpNext are always put, even when the family model is absent.
        bundle.putInt("key2", modifyType);
        bundle.putBoolean("JUMP_NEXT", jumpNext);
        startActivityWithBundle(context, FamilyModifySingleActivity.class, bundle);
    }

    public static void openFamilyMine(Context context) {
        // These three overloads differ only in how many longs they put: none, "key" alone, or
        // "key" and "key2".
        startActivityWithBundle(context, FamilyMineActivity.class, new Bundle());
    }

    public static void openFamilyMine(Context context, long keyValue) {
        Bundle bundle = new Bundle();
        bundle.putLong("key", keyValue);
        startActivityWithBundle(context, FamilyMineActivity.class, bundle);
    }

    public static void openFamilyMine(Context context, long keyValue, long key2Value) {
        Bundle bundle = new Bundle();
        bundle.putLong("key", keyValue);
        bundle.putLong("key2", key2Value);
        startActivityWithBundle(context, FamilyMineActivity.class, bundle);
    }

    public static void openAppDetailsSettings(Context context) {
        Intent intent = new Intent();
        // This is the platform's app-details settings action. The package: uri built from this
        // app's own package name makes it open this app's info page.
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    public static void openDefaultWebPage(@NonNull Context context) {
        // Going through openWebViewWithUrl means the task page url gets the common parameters and
        // the wallet check like any other url.
        openWebViewWithUrl(context, APIConfigs.taskPageUrl());
    }

    public static void openGiftRecords(Context context, boolean isPlay, long giftUid, long userId, long giftId,
                                       String avatar, String userName, int grade, boolean isFirst) {
        // The avatar is stored twice, under "im_gift_uavatar" and "userIcon". giftUid and userId
        // go under separate keys and can differ.
        Intent intent = new Intent(context, GiftRecordsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("im_gift_play", isPlay);
        bundle.putLong("im_gift_uid", giftUid);
        bundle.putLong("im_gift_giftid", giftId);
        bundle.putString("im_gift_uavatar", avatar);
        bundle.putInt("im_gift_grade", grade);
        bundle.putBoolean("im_gift_first", isFirst);
        bundle.putString("userIcon", avatar);
        bundle.putString("userName", userName);
        bundle.putLong("userId", userId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openFansRank(Context context, long uid) {
        RankTypeModel rankTypeModel = new RankTypeModel();
        // The rank type is stored as the enum constant's toString() text, and the same model is
        // parceled under "rankTypeModel".
        rankTypeModel.setRankType(RankListManager.RankType.FANS.toString());
        rankTypeModel.setShowCountry(false);
        rankTypeModel.setUid(uid);
        rankTypeModel.setFromProfile(false);
        startActivityWithParcelable(context, RankListActivity.class, "rankTypeModel", rankTypeModel);
    }

    /**
     * A null context launches nothing. This variant and openGroupMemberListForQuit differ only in
     * the "is_quit" flag.
     */
    public static void openGroupMemberList(Context context, GroupInfo groupInfo, int forWhat) {
        if (context != null) {
            Intent intent = new Intent(context, GroupMemberListActivity.class);
            intent.putExtra("KEY_GROUP_INFO", groupInfo);
            intent.putExtra("forwhat", forWhat);
            intent.putExtra("is_quit", false);
            context.startActivity(intent);
        }
    }

    public static void openGroupMemberListForQuit(Context context, GroupInfo groupInfo, int forWhat) {
        if (context != null) {
            Intent intent = new Intent(context, GroupMemberListActivity.class);
            intent.putExtra("KEY_GROUP_INFO", groupInfo);
            intent.putExtra("forwhat", forWhat);
            // is_quit true is the only difference from openGroupMemberList.
            intent.putExtra("is_quit", true);
            context.startActivity(intent);
        }
    }

    public static void openYouthMode(Context context, int pageType) {
        if (context != null) {
            Intent intent = new Intent(context, YouthModeActivity.class);
            intent.putExtra("pageType", pageType);
            context.startActivity(intent);
        }
    }

    public static void openYouthVideo(Context context, YouthVideoModel videoModel) {
        if (context != null) {
            Intent intent = new Intent(context, YouthModeActivity.class);
            intent.putExtra("videoModel", videoModel);
            // The page type is fixed at 7 whenever a video model is passed this way.
            intent.putExtra("pageType", 7);
            context.startActivity(intent);
        }
    }

    public static void openShareContacts(Activity activity, LiveShareResponse shareResponse) {
        Intent intent = new Intent(activity, ContractsActivity.class);
        intent.putExtra("shareResponse", shareResponse);
        activity.startActivity(intent);
        // overridePendingTransition is called right after startActivity, so the open and default
        // animations apply to this launch.
        activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_default);
    }

    public static void openAnchorMonthRank(Activity activity, long uid) {
        // The short overload treats the call as coming from a profile, so it opens
        // ContributionActivity.
        openAnchorMonthRank(activity, uid, true);
    }

    public static void openAnchorMonthRank(Activity activity, long uid, boolean fromProfile) {
        RankTypeModel rankTypeModel = new RankTypeModel();
        RankListManager.RankType rankType = RankListManager.RankType.ANCHOR_MONTH;
        rankTypeModel.setRankType(rankType.toString());
        rankTypeModel.setSelectedRankType(rankType.toString());
        rankTypeModel.setShowCountry(false);
        rankTypeModel.setFromProfile(fromProfile);
        rankTypeModel.setUid(uid);
        // fromProfile picks ContributionActivity, otherwise RankListActivity. The same
        // anchor-month model is used for both, with its rank type and selected rank type equal.
        startActivityWithParcelable(activity, fromProfile ? ContributionActivity.class : RankListActivity.class, "rankTypeModel", rankTypeModel);
    }

    public static void openLiveWatch(@NonNull Context context, @NonNull LiveListModel liveListModel) {
        // No back-room info is attached.
        openLiveWatchWithBack(context, liveListModel, null);
    }

    public static void openLiveWatchWithBackRoom(@NonNull Context context, @NonNull LiveListModel liveListModel, CachedConfig backRoom) {
        // A null backRoom stays null. Otherwise buildLiveListModel converts it, which also looks
        // up its position in the live list.
        openLiveWatchWithBack(context, liveListModel, backRoom == null ? null : buildLiveListModel(backRoom));
    }

    public static void openLiveWatchWithBack(@NonNull Context context, @NonNull LiveListModel liveListModel, LiveListModel backInfo) {
        // Watching your own room is refused silently, with no message.
        if (liveListModel.getUid() == UserManager.getUserId()) {
            return;
        }
        // While the user's own broadcast runs, a short toast is shown, also handed to
        // VdsAgent.showToast, and nothing is launched.
        if (LiveUtils.isLiveShowRunning()) {  //如果正在直播 ，禁止进入观看频道
            Toast toast = ToastUtil.makeText(context, R.string.is_living_hint, Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        // Audio mode is switched off on the caller's model before it is parceled, so the caller's
        // object keeps that change.
        liveListModel.setAudioMode(false);

        Intent intent = new Intent(context, LiveWatchActivity.class);
        intent.putExtra("roominfo", liveListModel);
        if (backInfo != null) {
            // Back-room info is added only when present, so the screen sees no "backroominfo" key
            // otherwise.
            intent.putExtra("backroominfo", backInfo);
        }
        context.startActivity(intent);
    }

    /**
     * The Config gets fixed forWhat and previewType values plus the caller's recipient, uris and
     * chat type. type and mType are written straight to public fields.
     */
    public static Config buildChatPhotoConfig(long sendToUid, List<String> uris, int chatType, int type, int mType) {
        Config config = new Config();
        config.setForWhat(1);
        config.setChatType(chatType);
        config.setUris(uris);
        config.setPreviewType(2);
        config.setSendToUid(sendToUid);
        config.type = type;
        config.mType = mType;
        return config;
    }

    public static Config buildSimpleConfig() {
        // Only forWhat is set. Every other field keeps the Config's defaults.
        Config config = new Config();
        config.setForWhat(2);
        return config;
    }

    /**
     * The guards are the same as in openLiveWatchWithBack. The extra info goes under "extrainfo",
     * and no back-room info is attached.
     */
    public static void openLiveWatchWithExtraInfo(@NonNull Context context, @NonNull LiveListModel liveListModel, @NonNull RoomExtraInfo extraInfo) {
        if (liveListModel.getUid() == UserManager.getUserId()) {
            return;
        }
        if (LiveUtils.isLiveShowRunning()) {  //如果正在直播 ，禁止进入观看频道
            Toast toast = ToastUtil.makeText(context, R.string.is_living_hint, Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        liveListModel.setAudioMode(false);
        Intent intent = new Intent(context, LiveWatchActivity.class);
        intent.putExtra("roominfo", liveListModel);
        intent.putExtra("extrainfo", extraInfo);
        context.startActivity(intent);
    }

    public static void openLiveWatchNewUser(Context context, @NonNull LiveListModel liveListModel, boolean supportUpSocket) {
        if (liveListModel.getUid() == UserManager.getUserId()) {
            return;
        }
        if (LiveUtils.isLiveShowRunning()) {  //如果正在直播 ，禁止进入观看频道
            Toast toast = ToastUtil.makeText(context, R.string.is_living_hint, Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        liveListModel.setAudioMode(false);
        Intent intent = new Intent(context, LiveWatchActivity.class);
        // The supportUpSocket argument is stored under the key "isNewUser".
        intent.putExtra("isNewUser", supportUpSocket);
        intent.putExtra("roominfo", liveListModel);
        context.startActivity(intent);
    }

    public static void openLiveWatchWithFlag(Context context, LiveListModel liveListModel) {
        // Only the own-room guard applies here. There is no running-broadcast check or toast, and
        // the watch flag extra is always true.
        if (liveListModel.getUid() == UserManager.getUserId()) {
            return;
        }
        liveListModel.setAudioMode(false);
        Intent intent = new Intent(context, LiveWatchActivity.class);
        intent.putExtra("roominfo", liveListModel);
        intent.putExtra(LiveUtils.watchFlagKey, true);
        context.startActivity(intent);
    }

    /**
     * The uid, room id, avatar and title are copied from the cached config. The position is the
     * index of the first UserManager.liveList entry with a matching room id. For example, room 55
     * at index 2 gives position 2, and with no match the position is left unset.
     */
    public static LiveListModel buildLiveListModel(CachedConfig cachedConfig) {
        LiveListModel backRoomModel = new LiveListModel();
        backRoomModel.setUid(cachedConfig.getUid());
        backRoomModel.setRoomId(cachedConfig.getRoomId());
        backRoomModel.setAvatar(cachedConfig.getAvatar());
        backRoomModel.setRoomTitle(cachedConfig.getRoomTitle());
        // Any exception during the lookup is logged and reported, and the partly filled model is
        // still returned.
        try {
            if (UserManager.liveList != null) {
                for (int i = 0; i < UserManager.liveList.size(); i++) {
                    if (UserManager.liveList.get(i).getRoomIdlongValue() == cachedConfig.getRoomId()) {
                        backRoomModel.setPosition(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            logger.info(e.getMessage());
            ErrorReporter.instance.report(e);
        }
        return backRoomModel;
    }

    public static void jumpLiveWatchByJson(@NonNull Context context, long uid, long roomId) {
        // A zero uid or room id counts as missing and launches nothing. The user's own uid is
        // refused as well.
        if (uid == 0 || roomId == 0) {
            return;
        }
        if (uid == UserManager.getUserId()) {
            return;
        }
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("uid", uid);
        jsonObject.addProperty("roomid", roomId);

        Intent intent = new Intent(context, LiveWatchActivity.class);
        // The ids are packed as JSON into the data uri's query. For example, uid 12 and roomId 34
        // give json={"uid":12,"roomid":34}. The explicit class means only LiveWatchActivity
        // receives this ACTION_VIEW intent.
        intent.setData(Uri.parse("http://www.jumproombyjson.com/?json=" + jsonObject.toString()));
        intent.setAction(Intent.ACTION_VIEW);
        context.startActivity(intent);
        // The log line is written after the launch, with the same JSON text.
        logger.info("jumpLiveWatch by json uid " + uid + " roomId " + roomId + " jsonObject.toString() " + jsonObject.toString());
    }

    /**
     * Builds the same JSON-carrying intent as jumpLiveWatchByJson without starting it. It returns
     * null for a zero id or the user's own uid, so callers must check for null.
     */
    public static Intent buildJumpLiveWatchIntent(Context context, long uid, long roomId) {
        if (uid == 0 || roomId == 0) {
            return null;
        }
        if (uid == UserManager.getUserId()) {
            return null;
        }
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("uid", uid);
        jsonObject.addProperty("roomid", roomId);

        Intent intent = new Intent(context, LiveWatchActivity.class);
        intent.setData(Uri.parse("http://www.jumproombyjson.com/?json=" + jsonObject.toString()));
        intent.setAction(Intent.ACTION_VIEW);
        logger.info("buildJumpLiveWatchIntent by json uid " + uid + " roomId " + roomId + " jsonObject.toString() "
                + jsonObject.toString());
        return intent;
    }

    public static Intent buildFansGroupListIntent(Context context, long renewGroupId) {
        Intent intent = new Intent(context, FansGroupListActivity.class);
        Bundle bundle = new Bundle();
        // The renew extras are added only for a positive group id. Zero or a negative id yields an
        // empty Bundle.
        if (renewGroupId > 0L) {
            bundle.putBoolean("showReNew", true);
            bundle.putLong("showReNewGid", renewGroupId);
        }
        intent.putExtras(bundle);
        return intent;
    }

    public static void openFansGroupList(Context context) {
        // Passing 0L means the list opens with no renew prompt.
        context.startActivity(buildFansGroupListIntent(context, 0L));
    }

    public static void openFansGroupList(Context context, long renewGroupId) {
        context.startActivity(buildFansGroupListIntent(context, renewGroupId));
    }

    public static void openMyFansGroups(Context context) {
        Bundle bundle = new Bundle();
        // isMyGroup true asks the same list screen for the user's own groups.
        bundle.putBoolean("isMyGroup", true);
        startActivityWithBundle(context, FansGroupListActivity.class, bundle);
    }

    public static void openMember(Context context, String jumpFrom) {
        Bundle bundle = new Bundle();
        bundle.putString("jumpFrom", jumpFrom);
        startActivityWithBundle(context, MemberActivity.class, bundle);
    }

    public static String buildProfileDeepLink(long uid) {
        // The uid is inserted as a bare JSON number. For example, uid 42 gives a link ending in
        // json={"uid":42}.
        return "uplivecn://gowindow/profile?json={\"uid\":" + uid + "}";
    }

    public static void openCustomerService(@NonNull Context context) {
        // The chat partner is built from fixed values: a resource avatar string, a uid, and zero
        // gender and grade. Only the display name comes from string resources.
        UserInfo chatPartnersInfo = new UserInfo();
        chatPartnersInfo.setAvatar("res:///2131625501");
        chatPartnersInfo.setUserName((context.getResources().getString(R.string.up_customerservice)));
        chatPartnersInfo.setUid(10005L);
        chatPartnersInfo.setGender(0);
        chatPartnersInfo.setGrade(0);
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_USER_INFO", chatPartnersInfo);
        startActivityWithBundle(context, ChatActivity.class, bundle);
    }

    /**
     * 跳转私信聊天界面
     */
    public static void openUserChat(@NonNull Context context, @NonNull UserInfo userInfo) {
        // A single user goes under KEY_USER_INFO and a group under KEY_GROUP_INFO. Both open the
        // same ChatActivity.
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_USER_INFO", userInfo);
        startActivityWithBundle(context, ChatActivity.class, bundle);
    }

    /**
     * 群聊界面
     */
    public static void openGroupChat(@NonNull Context context, @NonNull GroupInfo groupInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_GROUP_INFO", groupInfo);
        startActivityWithBundle(context, ChatActivity.class, bundle);
    }

    /**
     * * 送礼物之后的 弹出聊天框
     */

    public static void openGiftPopChat(@NonNull Context context, @NonNull UserInfo userInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_USER_INFO", userInfo);
        // gift_pop_show true is the only difference from openUserChat.
        bundle.putBoolean("gift_pop_show", true);
        startActivityWithBundle(context, ChatActivity.class, bundle);
    }


    public static void openLiveShowWithExtra(@NonNull Activity activity, int liveSroomMode, boolean autoStartUpVoice, long groupId) {
        if (activity != null) {
            Intent intent = new Intent(activity, LiveShowActivity.class);
            intent.putExtra(LiveUtils.liveModelKey, liveSroomMode);
            // Account mode decides which key carries the boolean: autoStartUpVoiceKey in account
            // mode, autoStartKey otherwise. The group id is always put.
            if (AccountModeChecker.isAccountMode()) {
                intent.putExtra(LiveUtils.autoStartUpVoiceKey, autoStartUpVoice);
            } else {
                intent.putExtra(LiveUtils.autoStartKey, autoStartUpVoice);
            }
            intent.putExtra(LiveUtils.groupIdKey, groupId);
            activity.startActivity(intent);
        }
    }

    public static void openLiveShowWithMic(Activity activity, int liveSroomMode, boolean micEnable) {
        if (activity != null) {
            Intent intent = new Intent(activity, LiveShowActivity.class);
            intent.putExtra(LiveUtils.liveModelKey, liveSroomMode);


            // This is the same key choice as openLiveShowWithExtra, without a group id.
            if (AccountModeChecker.isAccountMode()) {
                intent.putExtra(LiveUtils.autoStartUpVoiceKey, micEnable);
            } else {
                intent.putExtra(LiveUtils.autoStartKey, micEnable);
            }

            activity.startActivity(intent);
        }
    }

    public static void openLiveShowDefault(Activity activity, int liveSroomMode) {
        if (activity != null) {
            // The mic flag equals the account-mode result itself. In account mode
            // autoStartUpVoiceKey gets true; otherwise autoStartKey gets false.
            openLiveShowWithMic(activity, liveSroomMode, AccountModeChecker.isAccountMode());
        }
    }

    public static void openAutoPkLiveShow(Activity activity, int liveSroomMode, boolean isVoice) {
        if (activity != null) {
            Intent intent = new Intent(activity, LiveShowActivity.class);
            // auto_pk is always true on this path, together with the live mode and the voice flag.
            intent.putExtra("auto_pk", true);
            intent.putExtra(LiveUtils.liveModelKey, liveSroomMode);
            intent.putExtra(LiveUtils.isVoiceKey, isVoice);
            activity.startActivity(intent);
        }
    }

    public static void openAutoPkLiveDefault(Activity activity) {
        if (activity != null) {
            // The defaults are live mode 0 and non-voice.
            openAutoPkLiveShow(activity, 0, false);
        }
    }

    public static void openLabelExamList(Context context, int liveMode) {
        Bundle bundle = new Bundle();
        bundle.putInt("liveModel", liveMode);
        // isFromStartLive is always true here, next to the live mode under "liveModel".
        bundle.putBoolean("isFromStartLive", true);
        startActivityWithBundle(context, LiveLabelSettingActivity.class, bundle);
    }


    public static void startActivityWithBundle(@NonNull Context context, Class<?> clazz, Bundle bundle) {
        // A null context or class returns without doing anything, so callers get no error.
        if (context == null || clazz == null) {
            return;
        }
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The enter time is stamped into the static field just before the launch, and only when
        // the target is LiveWatchActivity.
        if (clazz == LiveWatchActivity.class) {
            LiveWatchActivity.liveEnterTime = System.currentTimeMillis();
        }
        context.startActivity(intent);
    }

    public static void startFragmentActivityWithBundle(@NonNull Fragment fr, Class<?> clazz, Bundle bundle) {
        // A fragment with no activity attached launches nothing. No live enter time is stamped on
        // this path.
        if (fr == null || fr.getActivity() == null || clazz == null) {
            return;
        }
        Intent intent = new Intent(fr.getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        fr.startActivity(intent);
    }

    public static void startActivityClearTask(@NonNull Context context, Class<?> clazz, Bundle bundle) {
        if (context == null || clazz == null) {
            return;
        }
        Intent intent = new Intent(context, clazz);
        // NEW_TASK with CLEAR_TASK finishes every activity in the target's task and makes the
        // target its new root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (clazz == LiveWatchActivity.class) {
            LiveWatchActivity.liveEnterTime = System.currentTimeMillis();
        }
        // The app's own activity list is emptied before the launch, matching the task being
        // cleared.
        AppState.activities.clear();
        context.startActivity(intent);
    }

    public static void openLiveWatchWithRegisterType(@NonNull Context context, @NonNull LiveListModel liveListModel, int registerType) {
        // An empty liveType means no "livetype" extra is added.
        startLiveWatchWithType(context, liveListModel, registerType, "");
    }

    public static void startLiveWatchWithType(@NonNull Context context, @NonNull LiveListModel liveListModel, int registerType, String liveType) {
        Intent intent = buildLiveWatchIntent(context, liveListModel, registerType, liveType);
        // A null intent, for the user's own room or a running broadcast, starts nothing.
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public static Intent buildLiveWatchIntent(@NonNull Context context, @NonNull LiveListModel liveListModel, int registerType, String liveType) {
        // These are the same guards as the other watch launchers, but they return null instead of
        // returning early.
        if (liveListModel.getUid() == UserManager.getUserId()) {
            return null;
        }
        if (LiveUtils.isLiveShowRunning()) {  //如果正在直播 ，禁止进入观看频道
            Toast toast = ToastUtil.makeText(context, R.string.is_living_hint, Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return null;
        }

        liveListModel.setAudioMode(false);
        Intent intent = new Intent(context, LiveWatchActivity.class);
        intent.putExtra("roominfo", liveListModel);
        intent.putExtra("registerType", registerType);

        // livetype is added only for a non-empty string.
        if (!TextUtils.isEmpty(liveType)) {
            intent.putExtra("livetype", liveType);
        }
        return intent;
    }


    /** Brings the main screen back to the front on the given home tab (page id). */
    public static void openMainTab(@NonNull Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing MainActivity and
        // delivers the intent to that instance instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        // The wanted tab is not carried in the intent. It is posted as a TabInfoEvent after
        // startActivity.
        TabInfoEvent event = new TabInfoEvent();
        event.setTab(tab);
        AppEventBus.post(event);
    }

    public static void openMainAndLiveRoom(@NonNull Context context, int position, int type) {
        try {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // NEW_TASK lets this work from a non-activity context as well.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // MainTabEvent(0) is posted right after the main screen is started.
            AppEventBus.post(new MainTabEvent(0));

            // With a null or empty extra live list, only the main screen is brought forward.
            if (ListUtils.isNotEmpty(UserManager.extraLiveList)) {
                List<LiveListModel> model = UserManager.extraLiveList;
                // The index is clamped to the last entry. For example, position 7 with 3 rooms
                // picks index 2, while a negative position throws and is caught below.
                LiveListModel liveListModel = model.get(Math.min(position, model.size() - 1));
                // Zero or a positive type opens the room with RoomExtraInfo(type). A negative type
                // opens it without extra info.
                if (type >= 0) {
                    openLiveWatchWithExtraInfo(context, liveListModel, new RoomExtraInfo(type));
                } else {
                    AppNavigator.openLiveWatch(context, liveListModel);
                }
            }
        } catch (Exception e) {
            // Any exception is only logged. By then the main screen may already have been started.
            logger.error(e);
        }
    }

    public static void openProfileByUid(@NonNull Context context, long uid) {
        // The uid opens with from 0 and, through openProfileWithSource, tab 0.
        openProfileWithTab(context, uid, 0);
    }

    public static void openProfileWithRoom(@NonNull Context context, long uid, int from, CachedConfig roomAdminInfo) {
        // These room overloads use tab 0. The avatar is empty unless given.
        openProfileWithAvatar(context, uid, from, 0, roomAdminInfo, "");
    }

    public static void openProfileWithRoomAvatar(@NonNull Context context, long uid, int from, CachedConfig roomAdminInfo, String avatar) {
        openProfileWithAvatar(context, uid, from, 0, roomAdminInfo, avatar);
    }

    public static void openProfileAutoRoom(@NonNull Context context, long uid) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("from", 0);
        intent.putExtra("tab", 0);
        // autoRoom is always true, with from and tab fixed at 0.
        intent.putExtra("autoRoom", true);
        context.startActivity(intent);
    }

    /**
     * 跳转个人主页
     *
     * @param from 来源
     */
    public static void openProfileWithTab(@NonNull Context context, long uid, int from) {
        // The tab is fixed at 0.
        openProfileWithSource(context, uid, from, 0);
    }

    /**
     * 跳转个人主页
     *
     * @param from 来源
     */
    public static void openProfileWithSource(@NonNull Context context, long uid, int from, int tab) {
        // No room info, and an empty avatar.
        openProfileWithAvatar(context, uid, from, tab, null, "");
    }


    public static void openProfileWithAvatarOnly(@NonNull Context context, long uid, String avatar) {
        // The mystery uid shows MysteryUserDialog instead of a profile. Other uids open the
        // profile with only uid and avatar.
        if (uid == APIConfigs.getMysteryUid()) {
            Dialog dialog = new MysteryUserDialog(context, 1);
            dialog.show();
            VdsAgent.showDialog(dialog);
        } else {
            Intent intent = new Intent(context, ProfileActivity.class);
            intent.putExtra("uid", uid);
            intent.putExtra("avatar", avatar);
            context.startActivity(intent);
        }

    }

    public static void openProfileWithRoomTab(Context context, long uid, int from, int tab, CachedConfig roomAdminInfo) {
        // This matches openProfileWithAvatar except that no avatar is put. Any exception is logged
        // and reported.
        try {
            if (uid == APIConfigs.getMysteryUid()) {
                Dialog dialog = new MysteryUserDialog(context, 1);
                dialog.show();
                VdsAgent.showDialog(dialog);
            } else {
                Intent intent = new Intent(context, ProfileActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("from", from);
                intent.putExtra("tab", tab);
                if (roomAdminInfo != null) {
                    // The back-room model is built the same way as in buildLiveListModel,
                    // including the position lookup.
                    LiveListModel backRoomModel = new LiveListModel();
                    backRoomModel.setUid(roomAdminInfo.getUid());
                    backRoomModel.setRoomId(roomAdminInfo.getRoomId());
                    backRoomModel.setAvatar(roomAdminInfo.getAvatar());
                    backRoomModel.setRoomTitle(roomAdminInfo.getRoomTitle());

                    if (UserManager.liveList != null) {
                        for (int i = 0; i < UserManager.liveList.size(); i++) {
                            if (UserManager.liveList.get(i).getRoomIdlongValue() == roomAdminInfo.getRoomId()) {
                                backRoomModel.setPosition(i);
                                break;
                            }
                        }
                    }

                    intent.putExtra("backroominfo", backRoomModel);
                }
                context.startActivity(intent);
            }
        } catch (Exception e) {
            logger.info(e.getMessage());
            ErrorReporter.instance.report(e);
        }
    }

    /**
     * Most profile overloads end here. Mystery uid check, back-room building and error reporting
     * work as in openProfileWithRoomTab.
     */
    public static void openProfileWithAvatar(@NonNull Context context, long uid, int from, int tab, CachedConfig roomAdminInfo, String avatar) {
        try {
            if (uid == APIConfigs.getMysteryUid()) {
                Dialog dialog = new MysteryUserDialog(context, 1);
                dialog.show();
                VdsAgent.showDialog(dialog);
            } else {
                Intent intent = new Intent(context, ProfileActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("from", from);
                intent.putExtra("tab", tab);
                intent.putExtra("avatar", avatar);
                if (roomAdminInfo != null) {
                    LiveListModel backRoomModel = new LiveListModel();
                    backRoomModel.setUid(roomAdminInfo.getUid());
                    backRoomModel.setRoomId(roomAdminInfo.getRoomId());
                    backRoomModel.setAvatar(roomAdminInfo.getAvatar());
                    backRoomModel.setRoomTitle(roomAdminInfo.getRoomTitle());

                    // The position is the index of the first matching room id and stays unset when
                    // none matches.
                    if (UserManager.liveList != null) {
                        for (int i = 0; i < UserManager.liveList.size(); i++) {
                            if (UserManager.liveList.get(i).getRoomIdlongValue() == roomAdminInfo.getRoomId()) {
                                backRoomModel.setPosition(i);
                                break;
                            }
                        }
                    }

                    intent.putExtra("backroominfo", backRoomModel);
                }
                context.startActivity(intent);
            }
        } catch (Exception e) {
            logger.info(e.getMessage());
            ErrorReporter.instance.report(e);
        }
    }

    public static void openDiamondList(Context context) {
        // No recharge source is recorded on this path.
        launch(context, DiamondListActivity.class);
    }

    /** The recharge page (the diamond list), from the given source. */
    public static void openRecharge(Context context, String source) {
        // This goes through the source overload, so the source is recorded when it is not empty.
        openDiamondList(context, source);
    }

    public static void openDiamondList(Context context, String source) {
        // A null or empty source skips setRechargeSource, so this call does not overwrite any
        // earlier value.
        if (!TextUtils.isEmpty(source)) {
            ClientReporter.INSTANCE.setRechargeSource(source);
        }
        launch(context, DiamondListActivity.class);
    }

    public static void openDiamondList(Context context, String source, Bundle bundle) {
        // Unlike the two-argument overload, this records the source even when it is empty or null.
        ClientReporter.INSTANCE.setRechargeSource(source);
        startActivityWithBundle(context, DiamondListActivity.class, bundle);
    }

    public static void openFeedMedia(Activity context, FeedContentModel model, int position) {
        // A null activity or model starts nothing. position is carried under "showType".
        if (context != null && model != null) {
            Intent intent = new Intent(context, FeedMediaActivity.class);
            intent.putExtra("content", model);
            intent.putExtra("showType", position);
            context.startActivity(intent);
        }
    }

    public static void openFeedPublish(@NonNull Context context, FeedContentModel model) {
        // A null model is passed through as is.
        startActivityWithParcelable(context, FeedPublishActivity.class, "feedPublish", model);
    }

    public static void openVideoDetail(Context context, FeedInfoModel feedInfoModel, boolean isNeedClear) {
        // The shared cache is emptied only when the caller asks and it holds items.
        if (isNeedClear && ListUtils.isNotEmpty(VideoDetailCache.items)) {
            VideoDetailCache.items.clear();
        }
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("feedinfo", feedInfoModel);
        context.startActivity(intent);
    }

    public static void openFeedList(@NonNull Context context, FeedConfig config) {
        // A null context launches nothing.
        if (context != null) {
            Intent intent = new Intent(context, FeedListActivity.class);
            intent.putExtra("config", config);
            context.startActivity(intent);
        }
    }

    public static void openPkRank(@NonNull Activity activity) {
        RankTypeModel rankTypeModel = new RankTypeModel();
        // The PK rank type, with no country and not from a profile. openPkRankWithType only adds a
        // tab.
        rankTypeModel.setRankType(RankListManager.RankType.PK.toString());
        rankTypeModel.setShowCountry(false);
        rankTypeModel.setFromProfile(false);
        startActivityWithParcelable(activity, RankListActivity.class, "rankTypeModel", rankTypeModel);
    }

    public static void openPkRankWithType(@NonNull Activity activity, int type) {
        RankTypeModel rankTypeModel = new RankTypeModel();
        rankTypeModel.setRankType(RankListManager.RankType.PK.toString());
        rankTypeModel.setShowCountry(false);
        rankTypeModel.setFromProfile(false);
        // type becomes the initial tab on the model.
        rankTypeModel.setTab(type);
        startActivityWithParcelable(activity, RankListActivity.class, "rankTypeModel", rankTypeModel);
    }

    public static void openContributionPage(@NonNull Activity activity, long uid) {
        RankTypeModel rankTypeModel = new RankTypeModel();
        rankTypeModel.setRankType(RankListManager.RankType.CONTRIBUTION.toString());
        rankTypeModel.setShowCountry(false);
        rankTypeModel.setUid(uid);
        // fromProfile is always true here, and the open animation is applied right after launch.
        rankTypeModel.setFromProfile(true);
        Intent intent = new Intent(activity, ContributionActivity.class);
        intent.putExtra("rankTypeModel", rankTypeModel);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_default);
    }

    public static void startActivityWithParcelable(@NonNull Context context, Class<?> clazz, String extraName, Parcelable data) {
        // A null context or class is a no-op. Unlike startActivityWithBundle, no live enter time
        // is stamped.
        if (context == null || clazz == null) {
            return;
        }
        Intent intent = new Intent(context, clazz);
        intent.putExtra(extraName, data);
        context.startActivity(intent);
    }

    public static void startFragmentActivityWithParcelable(@NonNull Fragment fr, Class<?> clazz, String extraName, Parcelable data) {
        // A fragment with no activity is a no-op.
        if (fr == null || fr.getActivity() == null || clazz == null) {
            return;
        }
        Intent intent = new Intent(fr.getActivity(), clazz);
        intent.putExtra(extraName, data);
        fr.startActivity(intent);
    }

    public static void openUrlInBrowser(Context context, String url) {
        // This is an implicit view intent. If no app handles the url, startActivity throws
        // ActivityNotFoundException, which is not caught here.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }


    public static void openPhotoAlbumList(Config config, Context context) {
        if (context != null) {
            Intent intent = new Intent(context, PhotoAlbumListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("config", config);
            // The Config is nested in a Bundle stored under "b", not put on the Intent directly.
            intent.putExtra("b", bundle);
            context.startActivity(intent);
        }
    }

    public static void openPhotoAlbumListWithData(Config config, Context context, String extraData) {
        if (context != null) {
            Intent intent = new Intent(context, PhotoAlbumListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("config", config);
            intent.putExtra("b", bundle);
            // extraData is put directly on the Intent, beside the nested Bundle.
            intent.putExtra("extraData", extraData);
            context.startActivity(intent);
        }
    }

    public static void openPhotoPreview(Config config, Context context) {
        if (context != null) {
            // This uses the same "b" nesting as the album list, targeting the photo preview
            // screen.
            Intent intent = new Intent(context, PhotoPreviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("config", config);
            intent.putExtra("b", bundle);
            context.startActivity(intent);
        }
    }

}
