/*
 * Drives the profile tab: each refresh sends three independent reads, the user's own profile
 * through ProfileEngine, the top three contributors and the task switch. The profile read answers
 * as message 1, and the engine keeps it as the user's own profile only when no profile change was
 * sent or under way. Contributors are posted on the event bus, and the task switch sets the
 * controller's wallet mode. Only the profile answer reaches handleMessage, which redraws the user
 * info and, while the tab is on screen, may offer the VIP hint and the check-in dialog.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.profile.manager.RankListManager;
import com.ixdevex.uplive.checkin.CheckinDialog;
import com.ixdevex.uplive.model.checkin.CheckinInfoResponse;
import com.ixdevex.uplive.proto.ActivityUserTaskSwitch;
import com.ixdevex.uplive.proto.CheckinInfo;
import com.ixdevex.uplive.proto.RankingList;

import java.time.LocalDate;
import java.time.ZoneId;

/**
 * The profile tab's delegate (ProfileFragment): the current user's profile as the server holds it
 * (name, counts, diamonds), the three top contributors and whether the task center (and with it
 * the wallet) is open, read again whenever the tab shows.
 */
public class ProfileManager extends FragmentPresenter2 {

    /**
     * Reply code given to loadProfile; the handler redraws without reading the message's obj.
     */
    private static final int MSG_PROFILE = 1;

    private final ProfileController controller;
    private final ProfileEngine engine;

    public ProfileManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        controller = new ProfileController(this, inflater, container);
        setDataController(controller);
        engine = new ProfileEngine(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onVisible both read everything again, so the tab's numbers follow changes
        // made on other screens.
        refresh();
    }

    @Override
    public void onVisible() {
        refresh();
    }

    /** Reads the user's profile and top contributors from the server. */
    @Override
    public void refresh() {
        // Answers as MSG_PROFILE, or as ProfileEngine.MSG_FAILED (10000) when the request fails on
        // the network.
        engine.loadProfile(UserPrefs.getUserId(), MSG_PROFILE);
        // Page 1 with page size 3 asks only for the three highest contributors to this user.
        RankingList.Request request = RankingList.Request.newBuilder()
                .setRankType(RankListManager.RankType.CONTRIBUTION.toString())
                .setDateType(RankListManager.RankDateType.CONTRIBUTION_ALL.toString())
                .setPeriodType(RankListManager.RankPeriodType.CURRENT.toString())
                .setPage(1).setPageSize(3).setUid(UserPrefs.getUserId()).build();
        // RankPresenter.toEvent turns the answer into a ContributionEvent posted on the event bus;
        // a failure is only logged, and the screen keeps what it had.
        ProtoApiClient.request(context, request, APIConfigs.rankingContributionUrl(), RankPresenter::toEvent,
                (NetworkCallbacks.SuccessCallback<ContributionEvent>) EventBusHelper::post,
                error -> Logger.debug("profile", "contributors not loaded"));
        // The default request instance carries no fields; dataOf unpacks the answer's data as a
        // task-switch response.
        ProtoApiClient.request(context, ActivityUserTaskSwitch.Request.getDefaultInstance(), APIConfigs.taskSwitchUrl(),
                result -> GiftRepositoryImpl.dataOf(result, ActivityUserTaskSwitch.Response.class),
                (NetworkCallbacks.SuccessCallback<ActivityUserTaskSwitch.Response>) response -> {
                    // A null response leaves the wallet mode as it was.
                    if (response != null) {
                        controller.setWalletMode(response.getTaskSwitch());
                    }
                }, error -> Logger.debug("profile", "task switch not loaded"));
    }

    /** A user with a VIP grade is told once what it gives (VipHintDialog marks it told). */
    private void offerVipHint() {
        // Needs a VIP grade above 0, a live activity and the "showVipHint" flag, read from the
        // prefs named by spName plus the user id, where a missing flag counts as true.
        if (UserPrefs.getUserVipGrade() > 0 && !isFinishing()
                && UserPrefs.getNamedPrefs(UserPrefs.spName + UserPrefs.getUserId()).getBoolean("showVipHint", true)) {
            new VipHintDialog(activity).show();
        }
    }

    /** Once a day, while today's check-in is open, the check-in dialog offers it. */
    private void offerCheckin() {
        if (!Utils.isCheckinReward()) {
            return;
        }
        // The next time is stored before the request is sent, so a failed or refused request still
        // isn't asked again until the start of tomorrow in the device's time zone; called at
        // 23:59, the next chance comes one minute later.
        UserPrefs.setNextCheckinTime(LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        ProtoApiClient.request(context, CheckinInfo.Request.getDefaultInstance(), APIConfigs.checkinInfoUrl(), CheckinPresenter::toInfo,
                (NetworkCallbacks.SuccessCallback<Object>) info -> {
                    // The dialog shows only for a CheckinInfoResponse whose status has check-in
                    // enabled, and only while the activity isn't finishing.
                    if (info instanceof CheckinInfoResponse && ((CheckinInfoResponse) info).getStatus().isCheckinEnabled() && !isFinishing()) {
                        CheckinDialog.newInstance((CheckinInfoResponse) info).show(activity.getSupportFragmentManager(), "checkin");
                    }
                }, error -> Logger.debug("profile", "check-in not loaded"));
    }

    public void refreshFeedReview() {
        controller.showFeedUnReviewFlag();
    }

    public void onBirthdayEdited() {
        refresh();
    }

    public void setVisitorBadge(boolean show) {
        controller.setFootPrintPoint(show);
    }

    public void onGuestChanged() {
        refresh();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_PROFILE:
                controller.refreshUserInfo();
                controller.refreshUserInfoHolder();
                // The tab on screen offers what is due: the VIP hint, today's check-in.
                if (fragment.getUserVisibleHint() && !fragment.isHidden()) {
                    offerVipHint();
                    offerCheckin();
                }
                break;
            // Both codes just read everything again.
            case 10057:
            case 1000:
                refresh();
                break;
            case ProfileEngine.MSG_FAILED:
                showToast(R.string.net_error);
                break;
            default:
                break;
        }
    }
}
