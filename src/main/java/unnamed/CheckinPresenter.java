/*
 * Loads the check-in state, shows it on a CheckinPage and submits a day's check-in. Each network
 * answer comes back as one of the presenter's own messages, so state changes happen in
 * handleMessage. loadInfo converts the answer with toInfo and posts MSG_INFO, which stores info
 * and binds the page. A click on the list or button posts MSG_SUBMIT; submit converts with
 * toResult and posts MSG_RESULT or MSG_REFUSED. The shared state is info and the submitting flag:
 * submit needs a loaded info that allows check-in, and each answer clears submitting.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.checkin.CheckinDialog;
import com.ixdevex.uplive.checkin.CheckinListLayout;
import com.ixdevex.uplive.checkin.CheckinResultDialog;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.checkin.CheckinConfigModel;
import com.ixdevex.uplive.model.checkin.CheckinInfoResponse;
import com.ixdevex.uplive.model.checkin.CheckinResultModel;
import com.ixdevex.uplive.model.checkin.CheckinStatusModel;
import com.ixdevex.uplive.model.json.ProfileRefresh;
import com.ixdevex.uplive.proto.CheckinInfo;
import com.ixdevex.uplive.proto.CheckinSubmit;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * The check-in screen's delegate, in its page (CheckinFragment) or in its dialog (CheckinDialog):
 * it shows the week's rewards with the days checked in, and checks in once a day. The server
 * refuses a second check-in on the same day.
 */
public class CheckinPresenter extends FragmentPresenter2 {

    /** obj: the CheckinInfoResponse to show. */
    public static final int MSG_INFO = 1;
    /** The user checks in. */
    public static final int MSG_SUBMIT = 2;
    /** obj: the CheckinResultModel of today's check-in. */
    public static final int MSG_RESULT = 3;
    /** Today's check-in was already done. */
    public static final int MSG_REFUSED = 4;
    /**
     * Posted by the error callback of both loadInfo and submit, so a failed load also clears
     * submitting and hides the loading view.
     */
    public static final int MSG_FAILED = 10000;

    /**
     * Owns the views; either constructor builds it and hands it to the base as the data
     * controller.
     */
    private final CheckinPage page;
    /**
     * Null until the first MSG_INFO that carries a CheckinInfoResponse; submit does nothing while
     * it is null, and onCheckedIn updates its status in place.
     */
    private CheckinInfoResponse info;
    /**
     * Set by submit before its request and cleared by each of MSG_RESULT, MSG_REFUSED and
     * MSG_FAILED, so clicks are ignored until one of those messages arrives.
     */
    private boolean submitting;

    public CheckinPresenter(BaseUpFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        // The page form inflates its own layout and starts loading at once; false marks the list
        // as not shown in a dialog.
        page = new CheckinPage(this, inflater.inflate(R.layout.checkin_fragment, container, false), false);
        setDataController(page);
        loadInfo();
    }

    public CheckinPresenter(BaseActivity activity, CheckinDialog dialog) {
        super(activity);
        // The dialog form reuses the dialog's view and starts no load, so the page stays unbound
        // and the button disabled until loadInfo is called.
        page = new CheckinPage(this, dialog.getView(), true);
        setDataController(page);
    }

    public CheckinPage getManager() {
        return page;
    }

    public CheckinInfoResponse getInfo() {
        return info;
    }

    public void loadInfo() {
        // The request carries no fields; toInfo yields null on a failed answer, and handleMessage
        // ignores a MSG_INFO whose object is null.
        ProtoApiClient.request(context, CheckinInfo.Request.newBuilder().build(), APIConfigs.checkinInfoUrl(),
                (ResultConverters.Converter<ResultResponse.Result>) CheckinPresenter::toInfo,
                (NetworkCallbacks.SuccessCallback<Object>) result -> sendMessage(obtainMessage(MSG_INFO, result)),
                error -> sendEmptyMessage(MSG_FAILED));
    }

    private void submit() {
        // Returns without a request while one is pending, before info has loaded, when the status
        // is missing, or when the loaded status says check-in is not open.
        if (submitting || info == null || info.getStatus() == null || !info.getStatus().isCheckinEnabled()) {
            return;
        }
        submitting = true;
        showLoading();
        // toResult returns a CheckinResultModel only on success; otherwise it returns the Code
        // object itself, which the instanceof test turns into MSG_REFUSED.
        ProtoApiClient.request(context, CheckinSubmit.Request.newBuilder().build(), APIConfigs.checkinSubmitUrl(),
                (ResultConverters.Converter<ResultResponse.Result>) CheckinPresenter::toResult,
                (NetworkCallbacks.SuccessCallback<Object>) result -> sendMessage(obtainMessage(
                        result instanceof CheckinResultModel ? MSG_RESULT : MSG_REFUSED, result)),
                error -> sendEmptyMessage(MSG_FAILED));
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_INFO:
                // The instanceof test drops the null from a failed load, so the earlier info and
                // page stay as they were.
                if (msg.obj instanceof CheckinInfoResponse) {
                    info = (CheckinInfoResponse) msg.obj;
                    page.bind(info);
                }
                break;
            case MSG_SUBMIT:
                submit();
                break;
            case MSG_RESULT:
                submitting = false;
                hideLoading();
                // The cast holds because MSG_RESULT is posted only when the object is a
                // CheckinResultModel.
                onCheckedIn((CheckinResultModel) msg.obj);
                break;
            case MSG_REFUSED:
                submitting = false;
                hideLoading();
                showToast(R.string.checkin_already_done);
                // Reloads so the page picks up the server's days and check-in state after a
                // refusal.
                loadInfo();
                break;
            case MSG_FAILED:
                submitting = false;
                hideLoading();
                showToast(R.string.net_error);
                break;
            default:
                break;
        }
    }

    private void onCheckedIn(CheckinResultModel result) {
        // Mirrors the server's answer in the cached info, so a later MSG_SUBMIT is stopped by
        // submit's guard without a request.
        info.getStatus().setCheckinEnabled(false);
        info.getStatus().setCheckinDays(result.getCheckinDays());
        page.applyResult(result);
        // Only reward type 1 posts a ProfileRefresh event.
        if (result.getRewardType() == 1) {
            EventBusHelper.post(new ProfileRefresh());
        }
        // The result dialog is shown only while the activity is not finishing; the cached info and
        // the page are updated either way.
        if (!isFinishing()) {
            CheckinResultDialog.newInstance(result, null)
                    .show(activity.getSupportFragmentManager(), "checkinResult");
        }
    }

    static Object toInfo(ResultResponse.Result result) throws Exception {
        // Yields null, not an exception, when the code is not success or the payload is not a
        // CheckinInfo.Response.
        if (result.getCode() != ResultResponse.Code.SC_SUCCESS || !result.getData().is(CheckinInfo.Response.class)) {
            return null;
        }
        CheckinInfo.Response response = result.getData().unpack(CheckinInfo.Response.class);
        CheckinInfoResponse info = new CheckinInfoResponse();
        // One model per config, in the server's order; an empty list gives the grid no items.
        for (CheckinInfo.Config config : response.getConfigsList()) {
            CheckinConfigModel model = new CheckinConfigModel();
            model.setDay(config.getDay());
            model.setType(config.getType());
            model.setCount(config.getCount());
            model.setPic(config.getPic());
            model.setCheckedPic(config.getCheckedPic());
            model.setGiftName(config.getGiftName());
            model.setRewardName(config.getRewardName());
            info.getConfigs().add(model);
        }
        CheckinStatusModel status = new CheckinStatusModel();
        status.setCheckinDays(response.getCheckinDays());
        status.setCheckinEnabled(response.getCheckinEnabled());
        info.setStatus(status);
        return info;
    }

    /** The reward of a check-in; a refusal (done already today) is its result code. */
    private static Object toResult(ResultResponse.Result result) throws Exception {
        // Any non-success code, or a success whose payload is of another type, returns the Code,
        // so submit treats every such answer as a refusal.
        if (result.getCode() != ResultResponse.Code.SC_SUCCESS || !result.getData().is(CheckinSubmit.Response.class)) {
            return result.getCode();
        }
        CheckinSubmit.Response response = result.getData().unpack(CheckinSubmit.Response.class);
        CheckinResultModel model = new CheckinResultModel();
        model.setRewardType(response.getRewardType());
        model.setAmount(response.getAmount());
        model.setGiftName(response.getGiftName());
        model.setImageUrl(response.getImageUrl());
        model.setCheckinDays(response.getCheckinDays());
        model.setContinuousDays(response.getContinuousDays());
        // The diamond balance is stored here, during conversion, before the success message
        // reaches handleMessage.
        UserPrefs.setDiamond(response.getDiamondBalance());
        return model;
    }

    /** The check-in card grid, the days in a row and the check-in button (page only). */
    public static class CheckinPage extends BaseDataController {
        private final CheckinListLayout listLayout;
        private final TextView daysText;
        private final View checkinButton;

        /**
         * Both click handlers post MSG_SUBMIT rather than calling submit directly, so submit
         * always runs inside handleMessage.
         */
        CheckinPage(CheckinPresenter presenter, View root, boolean inDialog) {
            super(presenter);
            setRootView(root);
            listLayout = root.findViewById(R.id.checkinList);
            listLayout.setInDialog(inDialog);
            listLayout.setOnClickListener(v -> presenter.sendEmptyMessage(MSG_SUBMIT));
            daysText = root.findViewById(R.id.checkinDaysText);
            checkinButton = root.findViewById(R.id.checkinButton);
            // Null when the layout has no button; otherwise it starts disabled until showDays
            // enables it.
            if (checkinButton != null) {
                checkinButton.setOnClickListener(v -> presenter.sendEmptyMessage(MSG_SUBMIT));
                checkinButton.setEnabled(false);
            }
        }

        /**
         * Runs for every loaded info, so the reload after a refusal sets the items, status and
         * animation again.
         */
        void bind(CheckinInfoResponse info) {
            listLayout.setItems(info.getConfigs());
            listLayout.setStatusModel(info.getStatus());
            listLayout.startCurrentAnimation();
            showDays(info.getStatus().getCheckinDays(), info.getStatus().isCheckinEnabled());
        }

        void applyResult(CheckinResultModel result) {
            // The current-day animation stops before the result is shown, and the button is
            // disabled because today's check-in is done.
            listLayout.stopAnimation();
            listLayout.applyResult(result);
            showDays(result.getCheckinDays(), false);
        }

        /**
         * Either view may be missing from the layout and is then skipped; the enabled flag affects
         * only the button.
         */
        private void showDays(int days, boolean enabled) {
            Context context = getContext();
            if (daysText != null) {
                daysText.setText(context.getString(R.string.checkin_days, days));
            }
            if (checkinButton != null) {
                checkinButton.setEnabled(enabled);
            }
        }

        public View getContentView() {
            return rootView;
        }
    }
}
