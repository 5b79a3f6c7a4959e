package unnamed;

import com.cia.lv.R;
import com.ixdevex.uplive.proto.ResultResponse;

/** Tells the user that the chat server refused a group request (anything but success). */
public final class ImResultHandler {

    private ImResultHandler() {
    }

    public static void handleResultCode(FragmentPresenter2 presenter, ResultResponse.Code code) {
        if (code != ResultResponse.Code.SC_SUCCESS) {
            presenter.showToast(R.string.im_group_apply_error);
        }
    }
}
