/*
 * Runs a profile page for the user named by the "uid" extra: the constructor fixes that user,
 * builds the ProfileOtherDC view and starts load. load sends the profile read and the
 * received-gifts read; the gifts answer may chain a second read of the gift records. handleMessage
 * takes both the page's requests (10019, 10022, 10031, 10034, 10042, 19001, 19004), whose obj
 * carries the target, and the private replies 1 to 11 that the engines send back. A successful
 * follow, block or unblock posts an event, and unfollow, block and unblock reload the page.
 */
package unnamed;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.profile.dc.ProfileOtherDC;
import com.ixdevex.uplive.profile.giftmall.model.GiftCurrentModel;
import com.ixdevex.uplive.profile.giftmall.model.GiftMallModel;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomAdminDisabledAnchor;

/**
 * A profile page's delegate (ProfileOtherFragment in ProfileActivity): it reads the user of the
 * "uid" extra (the current user without it) from the server and shows it in ProfileOtherDC with
 * the gifts the user received (the gift wall, or the gift records while it is off), and does what the page asks:
 * follow (10019), unfollow (10022), block (10031), unblock (10034), an admin's ban from going live
 * (10042), and the guard dialog's offer of the user (19001) and buying a guard of the user (19004).
 */
public class ProfileOtherPresenter extends FragmentPresenter2 implements RechargeHost {

    /**
     * Private reply codes, kept apart from the page's own request codes that reach the same
     * handler.
     */
    private static final int MSG_PROFILE = 1;
    private static final int MSG_FOLLOWED = 2;
    private static final int MSG_UNFOLLOWED = 3;
    private static final int MSG_BLOCKED = 4;
    private static final int MSG_UNBLOCKED = 5;
    private static final int MSG_ACTION_FAILED = 6;
    private static final int MSG_GUARD_OFFER = 7;
    private static final int MSG_GUARD_BOUGHT = 8;
    private static final int MSG_GIFTS_RECEIVED = 9;
    private static final int MSG_GIFT_RECORDS = 10;
    private static final int MSG_BANNED = 11;

    private final ProfileOtherDC dc;
    private final ProfileEngine engine;
    private final GuardianEngine guardianEngine = new GuardianEngine(this);
    private final long userId;

    public ProfileOtherPresenter(BaseUpFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        Intent intent = activity.getIntent();
        userId = intent.getLongExtra("uid", UserPrefs.getUserId());
        // The int "from" extra, 0 when absent, is passed on as its decimal string.
        dc = new ProfileOtherDC(this, inflater, container, userId, String.valueOf(intent.getIntExtra("from", 0)));
        setDataController(dc);
        engine = new ProfileEngine(this);
        load();
    }

    public long getUserId() {
        return userId;
    }

    private void load() {
        engine.loadProfile(userId, MSG_PROFILE);
        // The model reaches MSG_GIFTS_RECEIVED as given, and the handler checks it for null.
        new GiftMallRepository(context).loadGiftCurrent(userId, model -> sendMessage(obtainMessage(MSG_GIFTS_RECEIVED, model)));
    }

    public void handleRefresh(ProfileRefreshEvent event) {
        load();
    }

    public void handleFocusSuccess(FocusSuccessEvent event) {
        load();
    }

    public void handleGift() {
        load();
    }

    public void handleStop() {
        hideLoading();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_PROFILE:
                // A null obj means the server refused; a network failure arrives as MSG_FAILED
                // instead.
                if (msg.obj instanceof ProfileModel) {
                    dc.bindProfile((ProfileModel) msg.obj);
                } else {
                    showToast(R.string.profile_not_found);
                }
                break;
            case MSG_GIFTS_RECEIVED:
                // The gift wall shows the gifts received while it is switched on, else the gift records.
                if (msg.obj != null && ((GiftCurrentModel) msg.obj).getSwitchStatus() == 1) {
                    dc.bindGiftCurrent((GiftCurrentModel) msg.obj);
                } else {
                    new GiftMallRepository(context).loadGiftRecords(userId, model -> sendMessage(obtainMessage(MSG_GIFT_RECORDS, model)));
                }
                break;
            case MSG_GIFT_RECORDS:
                dc.bindGiftMall((GiftMallModel) msg.obj);
                break;
            case 10019:
                showLoading();
                // The page puts the target uid in obj as a Long, and the engine echoes it in its
                // reply.
                engine.follow((Long) msg.obj, MSG_FOLLOWED, MSG_ACTION_FAILED);
                break;
            case 10022:
                showLoading();
                engine.unfollow((Long) msg.obj, MSG_UNFOLLOWED, MSG_ACTION_FAILED);
                break;
            case 10031:
                showLoading();
                engine.block((Long) msg.obj, MSG_BLOCKED, MSG_ACTION_FAILED);
                break;
            case 10034:
                showLoading();
                engine.unblock((Long) msg.obj, MSG_UNBLOCKED, MSG_ACTION_FAILED);
                break;
            // FocusSuccessEvent is the type that handleFocusSuccess takes, and that method reloads
            // the page.
            case MSG_FOLLOWED:
                hideLoading();
                showToast(R.string.live_attention_success);
                EventBusHelper.post(new FocusSuccessEvent());
                break;
            case MSG_UNFOLLOWED:
                hideLoading();
                dc.cancelFollow();
                load();
                break;
            case MSG_BLOCKED:
                hideLoading();
                showToast(R.string.black_add_success);
                EventBusHelper.post(new BlackListChangedEvent());
                load();
                break;
            case MSG_UNBLOCKED:
                hideLoading();
                showToast(R.string.black_remove_success);
                EventBusHelper.post(new BlackListChangedEvent());
                load();
                break;
            case MSG_ACTION_FAILED:
                hideLoading();
                // arg1 holds the engine's reason string, follow_limit for the two follow-limit
                // codes; 0 falls back to the network error text.
                showToast(msg.arg1 > 0 ? msg.arg1 : R.string.net_error);
                break;
            case 10042:
                // An admin bans the user from going live.
                showLoading();
                // A network error sends MSG_BANNED with a null obj, which differs from SC_SUCCESS
                // and so shows the network error text.
                ProtoApiClient.request(context, RoomAdminDisabledAnchor.Request.newBuilder().setUid((Long) msg.obj).build(),
                        APIConfigs.adminDisableAnchorUrl(), ResultResponse.Result::getCode,
                        (NetworkCallbacks.SuccessCallback<ResultResponse.Code>) code -> sendMessage(obtainMessage(MSG_BANNED, code)),
                        error -> sendMessage(obtainMessage(MSG_BANNED, null)));
                break;
            case MSG_BANNED:
                hideLoading();
                showToast(msg.obj == ResultResponse.Code.SC_SUCCESS ? R.string.live_forbiden_done : R.string.net_error);
                break;
            case 19001:
                guardianEngine.loadOffer(userId, MSG_GUARD_OFFER);
                break;
            case MSG_GUARD_OFFER:
                // An answer without data counts as a failure.
                if (((GuardInfoResponse) msg.obj).getData() != null) {
                    dc.updateGuardianInfo((GuardInfoResponse) msg.obj);
                } else {
                    showToast(R.string.net_error);
                }
                break;
            case 19004:
                showLoading();
                // The Integer in obj comes from the guard dialog and is passed on unchanged.
                guardianEngine.buy(userId, (Integer) msg.obj, MSG_GUARD_BOUGHT);
                break;
            case MSG_GUARD_BOUGHT:
                hideLoading();
                BuyGuardianResult bought = (BuyGuardianResult) msg.obj;
                // The view shows the outcome first, then the engine passes the same result on.
                dc.handleGuardianResult(bought);
                guardianEngine.tellBought(bought);
                break;
            case 1030:
                showToast(R.string.live_gift_error_hint);
                break;
            // Like the refresh, focus and gift handlers, this code reruns load, which reads the
            // profile and the gifts again.
            case 10014:
                load();
                break;
            case ProfileEngine.MSG_FAILED:
                hideLoading();
                showToast(R.string.net_error);
                break;
            default:
                break;
        }
    }
}
