/*
 * On MSG_NEXT from its logic, it reads the account id, the displayed number and the country code,
 * sends a ThirdPartyCheck, and opens the second step with those values and an isNewUser flag.
 * SC_NEED_REGISTER marks a new number and SC_SUCCESS an existing one. A null result, a null code,
 * any other code or a network error shows the default error and stays on this screen. reloadData
 * clears the number and restores the device's country through the logic.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.init.login.ui.RegisterMobileEditPasswordActivity;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.ThirdPartyCheck;

/**
 * The first step of registering with a mobile number. Next asks the server whether the number has
 * an account: the second step then sets a password for a new account (an SMS code proves the
 * number) or asks the password of the existing one.
 */
public class RegisterMobileView extends FragmentPresenter2 {

    /** The account type of a mobile number (of an e-mail address: 17). */
    public static final int THIRD_TYPE_MOBILE = 1;

    private final RegisterMobileLogic logic;

    public RegisterMobileView(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        logic = new RegisterMobileLogic(this, inflater, container);
        setDataController(logic);
    }

    @Override
    public void reloadData() {
        logic.reset();
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == RegisterMobileLogic.MSG_NEXT) {
            checkAccount();
        }
    }

    private void checkAccount() {
        // The values are captured before the request, so the bundle holds what was checked even if
        // the inputs change while it runs. The dial code is padded to four digits, so 86 and
        // 13800000000 give 008613800000000.
        final String thirdId = logic.getThirdId();
        final String mobile = logic.getDisplayMobile();
        // The logic's reset, run from initViews, always sets a country, so this is not null once
        // the views exist.
        final String countryCode = logic.getSelectedCountry().getCountryCode();
        showLoading();
        ThirdPartyCheck.Request request = ThirdPartyCheck.Request.newBuilder()
                .setThirdId(thirdId).setThirdType(THIRD_TYPE_MOBILE).build();
        new VisitorNetApi(context).checkThirdParty(request, new NetworkCallbacks.SuccessCallback<ResponseBaseModel>() {
            @Override
            public void onSuccess(ResponseBaseModel result) {
                hideLoading();
                // The null code is checked first, so the comparisons below only see a real code.
                if (result == null || result.getCode() == null) {
                    showDefaultError();
                    return;
                }
                if (result.getCode() != ResultResponse.Code.SC_SUCCESS
                        && result.getCode() != ResultResponse.Code.SC_NEED_REGISTER) {
                    showDefaultError();
                    return;
                }
                Bundle bundle = new Bundle();
                // Only SC_NEED_REGISTER makes this true; SC_SUCCESS sends an existing number on to
                // password entry.
                bundle.putBoolean("isNewUser", result.getCode() == ResultResponse.Code.SC_NEED_REGISTER);
                bundle.putString("mobile", mobile);
                bundle.putString("thirdId", thirdId);
                bundle.putString("countryCode", countryCode);
                AppNavigator.startActivityWithBundle(activity, RegisterMobileEditPasswordActivity.class, bundle);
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
