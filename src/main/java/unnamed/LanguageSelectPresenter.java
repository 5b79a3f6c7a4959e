/*
 * Handles two messages. MSG_DONE, from the controller's done button, sends the selected codes as
 * the user's labels. The request's outcome comes back as MSG_SAVED, carrying the result code or
 * null on a failure. MSG_SAVED hides the loading and, only on SC_SUCCESS, saves the codes, posts
 * EditResultEvent and finishes the activity.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.UserLabel;

/**
 * The languages screen's delegate: done sends the languages chosen to the backend as the user's
 * labels (the profile shows them), keeps them once saved and closes the screen.
 */
public class LanguageSelectPresenter extends FragmentPresenter2 {

    /**
     * Package-visible so the controller's done button can post it.
     */
    static final int MSG_DONE = 1;
    private static final int MSG_SAVED = 2;

    private final LanguageSelectController controller;

    public LanguageSelectPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        controller = new LanguageSelectController(this, inflater, container);
        setDataController(controller);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_DONE) {
            // An empty choice shows a hint and sends no request.
            if (controller.getSelected().isEmpty()) {
                showToast(R.string.language_select_none);
                return;
            }
            showLoading();
            // Both callbacks return through MSG_SAVED so the outcome is handled in one place; a
            // failure sends null as the code.
            ProtoApiClient.request(context, UserLabel.SetRequest.newBuilder().addAllLabels(controller.getSelected()).build(),
                    APIConfigs.userLabelSetUrl(), ResultResponse.Result::getCode,
                    (NetworkCallbacks.SuccessCallback<ResultResponse.Code>) code -> sendMessage(obtainMessage(MSG_SAVED, code)),
                    error -> sendMessage(obtainMessage(MSG_SAVED, null)));
        } else if (msg.what == MSG_SAVED) {
            dismissLoading();
            // Null from a failure and every code but SC_SUCCESS show net_error and keep the screen
            // open for another try.
            if (msg.obj != ResultResponse.Code.SC_SUCCESS) {
                showToast(R.string.net_error);
                return;
            }
            // Joining with "," gives "en,ar", the form the controller splits when it seeds its
            // rows.
            UserPrefs.setSelectLanguage(TextUtils.join(",", controller.getSelected()));
            EventBusHelper.post(new EditResultEvent("LANGUAGE_EDIT_EVENT"));
            activity.finish();
        }
    }
}
