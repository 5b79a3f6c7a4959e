/*
 * Runs the payment password screen. Each onResume asks the server whether a password is set, and
 * the page shows or hides its current-password row to match. The page's confirm message triggers
 * save, which hashes the new password, and the current one when asked, with HashUtils before
 * posting them. Success shows a toast and finishes the activity. A refusal clears the fields, and
 * a network error shows the default error.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.MallPwdQueryLimit;
import com.ixdevex.uplive.proto.MallPwdSetLimitPwd;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * Setting the payment password ({@link PayPassPage}): the screen asks the server whether one is set
 * (then the current one is needed to change it) and sends the new one; the server keeps it and
 * refuses a wrong current password.
 */
public class PayPassManager extends FragmentPresenter2 {

    private final PayPassPage page;

    public PayPassManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        page = new PayPassPage(this, inflater, container);
        setDataController(page);
    }

    /**
     * Exposes the same page the constructor set as the data controller.
     */
    public BaseDataController getViewModel() {
        return page;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen syncs the current-password row again.
        NetworkClient.request(context, MallPwdQueryLimit.Request.newBuilder().build(), APIConfigs.queryLimitUrl(),
                new NetworkCallbacks.Converter<ResultResponse.Result>() {
                    @Override
                    public Object convert(ResultResponse.Result result) {
                        try {
                            return result.getCode() == ResultResponse.Code.SC_SUCCESS
                                    && result.getData().unpack(MallPwdQueryLimit.Response.class).getHasPassword();
                        } catch (Exception e) {
                            return false;
                        }
                    }
                }, new NetworkCallbacks.SuccessCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean hasPassword) {
                        // Boolean.TRUE.equals treats a null value as false.
                        page.setHasPassword(Boolean.TRUE.equals(hasPassword));
                    }
                }, new NetworkCallbacks.ErrorCallback() {
                    @Override
                    public void onError(Object error) {
                        // On a query error, the visibility of the current-password row stays as it
                        // was.
                        showDefaultError();
                    }
                });
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == PayPassPage.MSG_SAVE) {
            save();
        }
    }

    private void save() {
        // When the current-password row is hidden, an empty string is sent as the old password
        // instead of a hash.
        MallPwdSetLimitPwd.Request request = MallPwdSetLimitPwd.Request.newBuilder()
                .setPassword(HashUtils.hash(page.getNewPassword()))
                .setOldPassword(page.isOldPasswordAsked() ? HashUtils.hash(page.getOldPassword()) : "").build();
        showLoading();
        NetworkClient.request(context, request, APIConfigs.limitPwdUrl(), ResultToBaseModel.INSTANCE,
                new NetworkCallbacks.SuccessCallback<ResponseBaseModel>() {
                    @Override
                    public void onSuccess(ResponseBaseModel result) {
                        hideLoading();
                        // A null result or any code other than success is taken as a refusal, such
                        // as a wrong current password.
                        if (result != null && result.getCode() == ResultResponse.Code.SC_SUCCESS) {
                            showToast(R.string.pay_password_saved);
                            activity.finish();
                        } else {
                            // All three fields are emptied, so the user enters everything again.
                            page.clear();
                            showToast(R.string.pay_password_wrong);
                        }
                    }
                }, new NetworkCallbacks.ErrorCallback() {
                    @Override
                    public void onError(Object error) {
                        hideLoading();
                        showDefaultError();
                    }
                });
    }
}
