/*
 * Shows the fan groups the user follows, and handles leaving one and renewing a membership. The
 * page controller asks for these actions through handler messages, each carrying the host's uid.
 * Loaded lists and groups that were left reach the list screen as EventBus events rather than
 * direct calls. A renewal reloads the whole list afterwards.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.profile.fansgroup.FansGroupListDC;
import com.ixdevex.uplive.proto.MallFansBuyDiamond;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.fans.FansApiGroupFollowCancel;

/**
 * The fan groups the user joined (FansGroupListActivity; extras "isMyGroup", and "showReNew" with
 * "showReNewGid" for a group whose membership to renew). A loaded list and a group left reach the
 * list screen as events (FansGroupRefreshEvent, FansGroupRemoveEvent). Renewing a membership
 * costs the fan group's price in diamonds.
 */
public class FansGroupListManager extends FragmentPresenter2 {

    /**
     * These are message codes from the page. For MSG_LEAVE and MSG_RENEW, msg.obj must hold the
     * host's uid as a Long, since the cast below unboxes it.
     */
    public static final int MSG_LOAD = 1;
    public static final int MSG_LEAVE = 2;
    public static final int MSG_RENEW = 3;

    private final FansApi api;
    private final FansGroupListDC page;

    public FansGroupListManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        api = new MallFansApi(activity);
        boolean renew = activity.getIntent().getBooleanExtra("showReNew", false);
        // The group to offer for renewal is passed only when "showReNew" is set; otherwise it is
        // 0, even if a gid extra exists.
        page = new FansGroupListDC(this, inflater, container, activity.getIntent().getBooleanExtra("isMyGroup", false),
                renew ? activity.getIntent().getLongExtra("showReNewGid", 0L) : 0L);
        setDataController(page);
        // A shared flag is set to true as the page opens.
        FansGroupState.isActive = true;
        sendEmptyMessage(MSG_LOAD);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_LOAD:
                reloadData();
                break;
            case MSG_LEAVE:
                leave((Long) msg.obj);
                break;
            case MSG_RENEW:
                renew((Long) msg.obj);
                break;
            default:
                break;
        }
    }

    @Override
    public void reloadData() {
        // The list loads without a loading overlay. A null result, a failing code or a missing
        // response body all show the page's error state.
        api.getFollowList(result -> {
            if (result == null || result.code != ResultResponse.Code.SC_SUCCESS || result.getResponse() == null) {
                page.showError();
                return;
            }
            // The groups reach the list screen as an event, so the page is not updated directly
            // here.
            EventBusUtils.post(new FansGroupRefreshEvent(result.getResponse().getGroupsList()));
        }, error -> page.showError());
    }

    private void leave(long anchorUid) {
        // Nothing is sent until the user confirms leaving.
        showConfirmDialog(0, R.string.fansgroup_leave_confirm, android.R.string.cancel, R.string.ok, null, (dialog, which) -> {
            showLoading();
            api.cancelGroupFollow(FansApiGroupFollowCancel.Request.newBuilder().setAnchorUid(anchorUid).build(), code -> {
                hideLoading();
                if (code == ResultResponse.Code.SC_SUCCESS) {
                    // A successful leave removes that one group through an event instead of
                    // loading the list again.
                    EventBusUtils.post(new FansGroupRemoveEvent(anchorUid));
                } else {
                    showDefaultError();
                }
            }, error -> {
                hideLoading();
                showDefaultError();
            });
        });
    }

    private void renew(long anchorUid) {
        showLoading();
        api.buyDiamond(MallFansBuyDiamond.Request.newBuilder().setAnchorUid(anchorUid).build(), result -> {
            hideLoading();
            if (result == null) {
                showDefaultError();
            } else if (result.getCode() == ResultResponse.Code.SC_SUCCESS_VALUE) {
                showToast(R.string.fansgroup_renew_success);
                // The list is loaded again after a renewal so the page matches the server.
                reloadData();
            } else if (result.getCode() == ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH_VALUE) {
                // A balance too low to pay gets its own message; any other failure shows the
                // generic error.
                showToast(R.string.fansgroup_diamond_not_enough);
            } else {
                showDefaultError();
            }
        }, error -> {
            hideLoading();
            showDefaultError();
        });
    }
}
