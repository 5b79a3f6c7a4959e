package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.init.login.dc.RegisterUpdateInfoDC;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * The profile a new user fills in after registering ({@link RegisterUpdateInfoDC}). Coming back to
 * the screen shows the stored avatar again (message 1000); Next sends the nickname, gender and
 * country to the server (10014; Skip the nickname alone) and, once it took them, goes on as the
 * screen's skip does.
 */
public class RegisterUpdateInfoView extends FragmentPresenter2 {

    public static final int MSG_REFRESH = 1000;
    public static final int MSG_SUBMIT = 10014;

    private final RegisterUpdateInfoDC dc;

    public RegisterUpdateInfoView(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        dc = new RegisterUpdateInfoDC(this, inflater, container);
        setDataController(dc);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_REFRESH) {
            dc.loadAvatar();
        } else if (msg.what == MSG_SUBMIT) {
            submit((ProfileSet.Request) msg.obj);
        }
    }

    private void submit(final ProfileSet.Request request) {
        showLoading();
        new AvatarServiceImpl(activity).uploadProfile(request, new NetworkCallbacks.SuccessCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideLoading();
                if (response == null || response.getCode() != ResultResponse.Code.SC_SUCCESS) {
                    showToast(R.string.save_failed);
                    return;
                }
                UserPrefs.setUserName(request.getUsername());
                if (request.getGender() != 0) { // Next's request; Skip's holds the nickname alone
                    UserPrefs.setUserGender(request.getGender());
                    UserPrefs.setCountryCode(request.getCountryCode());
                }
                dc.skipRegister();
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
