/*
 * Each step of a bind reports progress through a TipHelper callback registered for this presenter
 * when there is one, and through the screen's own loading indicator otherwise, so started, failed
 * and onBound must stay paired. The number's id is the padded country code followed by the typed
 * number, and both the SMS code and the server calls use it. checkNumber and bind chain two
 * requests on the same AccountApi. The callback registration lasts until onDestroy removes it.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.BindMobilephone;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.ThirdPartyCheck;

/**
 * Binding a mobile number to the account ({@link BindMobilePage}). The send button gets an SMS code
 * (message 2000); confirm (200002) first asks whether the number has an account of its own, which
 * the user is offered to log in to instead, and otherwise binds it with the code. After registering
 * the bound number goes on to the home screen (200012); otherwise the screen closes.
 */
public class BindMobilePanel extends FragmentPresenter2 {

    /**
     * Codes this handler takes from the page; they share one switch with BasePage.MSG_SEND_CODE,
     * so a new code must not reuse any of these values.
     */
    public static final int MSG_BIND = 200002;
    public static final int MSG_BOUND_AFTER_REGISTER = 200012;

    private final BindMobilePage page;

    public BindMobilePanel(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        page = new BindMobilePage(this, inflater, container);
        setDataController(page);
    }

    @Override
    public BaseDataController getPage() {
        return page;
    }

    /**
     * Keeps the page's country in step with the picker's event, so the next thirdId() and
     * getCountryCode() read the new country.
     */
    public void handleCountryCode(LoginEvent.CountryCodeEvent event) {
        page.setCountry(event.getCountry());
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case BasePage.MSG_SEND_CODE:
                RegisterMobileEditPasswordView.sendCode(this, page, thirdId(), RegisterMobileView.THIRD_TYPE_MOBILE,
                        page.getCountryCode(), RegisterMobileEditPasswordView.CODE_BIND);
                break;
            case MSG_BIND:
                checkNumber();
                break;
            case MSG_BOUND_AFTER_REGISTER:
                AppNavigator.startActivityClearTask(activity, MainActivity.class, null);
                break;
            default:
                break;
        }
    }

    /**
     * The padded country code and the digits as typed, joined with no separator.
     */
    private String thirdId() {
        return page.getCountryCodePadded() + page.getMobileNumber();
    }

    private void checkNumber() {
        started();
        final AccountApi api = new VisitorNetApi(context);
        api.checkThirdParty(ThirdPartyCheck.Request.newBuilder().setThirdId(thirdId())
                        .setThirdType(RegisterMobileView.THIRD_TYPE_MOBILE).build(),
                new NetworkCallbacks.SuccessCallback<ResponseBaseModel>() {
                    @Override
                    public void onSuccess(ResponseBaseModel result) {
                        // Success here means the number already has an account, so failed(null)
                        // ends the loading state without a toast before the dialog opens.
                        if (result != null && result.getCode() == ResultResponse.Code.SC_SUCCESS) {
                            failed(null);
                            page.showBindDialog(false);
                        } else if (result != null && result.getCode() == ResultResponse.Code.SC_NEED_REGISTER) {
                            // Only a number that still needs registering goes on to be bound.
                            bind(api);
                        } else {
                            // Any other code, or a null result, ends as a network error.
                            failed(getString(R.string.net_error));
                        }
                    }
                }, new NetworkCallbacks.ErrorCallback() {
                    @Override
                    public void onError(Object error) {
                        failed(getString(R.string.net_error));
                    }
                });
    }

    private void bind(AccountApi api) {
        // Read once, so onBound stores exactly the id that was sent even if the fields change
        // while the request runs.
        final String thirdId = thirdId();
        BindMobilephone.Request request = BindMobilephone.Request.newBuilder().setThirdId(thirdId)
                .setCode(page.verifyCodeInput.getText().toString().trim()).setPassword(page.getPasswordText())
                .setCountryCode(page.getCountryCode()).build();
        api.bindMobile(request, new NetworkCallbacks.SuccessCallback<ResponseBaseModel>() {
            @Override
            public void onSuccess(ResponseBaseModel result) {
                // A rejected bind is shown as a wrong code, whatever reason the server gives.
                if (result == null || result.getCode() != ResultResponse.Code.SC_SUCCESS) {
                    failed(getString(R.string.verify_code_error));
                    return;
                }
                onBound(thirdId);
            }
        }, new NetworkCallbacks.ErrorCallback() {
            @Override
            public void onError(Object error) {
                failed(getString(R.string.net_error));
            }
        });
    }

    /** The number is the account's now: it is stored among the account's bindings (source 1). */
    private void onBound(String thirdId) {
        UserPrefs.setUserPhone(thirdId);
        JsonObject sources = new JsonObject();
        try {
            // The stored bindings are a JSON object keyed by source. If nothing is stored, or the
            // text does not parse as an object, only the new entry is kept and a parse error is
            // logged; e.g. {"2":"a"} becomes {"2":"a","1":id}, but unparsable text becomes
            // {"1":id}.
            if (!TextUtils.isEmpty(UserPrefs.getBindSource())) {
                sources = new JsonParser().parse(UserPrefs.getBindSource()).getAsJsonObject();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        sources.addProperty("1", thirdId);
        UserPrefs.setBindSource(sources.toString());
        UserPrefs.getProfileModel().setMobilePhone(thirdId);
        showToast(R.string.bind_success);
        // With a registered callback the caller decides what happens next; without one the screen
        // hides its loading and closes itself.
        TipHelper.Callback callback = CallbackRegistry.sharedRegistry.get(this);
        if (callback != null) {
            callback.onHide();
            callback.onSuccess(thirdId);
        } else {
            hideLoading();
            activity.finish();
        }
    }

    private void started() {
        TipHelper.Callback callback = CallbackRegistry.sharedRegistry.get(this);
        if (callback != null) {
            callback.onShow();
        } else {
            showLoading();
        }
    }

    /**
     * A null message only ends the loading state; a registered callback still gets onError with
     * null.
     */
    private void failed(String message) {
        TipHelper.Callback callback = CallbackRegistry.sharedRegistry.get(this);
        if (callback != null) {
            callback.onError(message);
        } else {
            hideLoading();
        }
        if (message != null) {
            showToast(message);
        }
    }

    @Override
    public void onDestroy() {
        // Removes this presenter's callback registration, which started, failed and onBound look
        // up on each step.
        CallbackRegistry.sharedRegistry.unregister(this);
        super.onDestroy();
    }
}
