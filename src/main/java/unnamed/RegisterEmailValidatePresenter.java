/*
 * Checks the code mailed to a new e-mail address. The presenter builds RegisterEmailValidatePage
 * and answers its messages. Send-code asks for another registration code. Verify sends the
 * address, code and the password from the launching intent. A profile with a uid logs the user in
 * and posts EmailRegisterEvent. The user then either returns to the accounts screen (when binding
 * a guest) or starts the profile form in a cleared task.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.init.login.ui.RegisterUpdateInfoActivity;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.proto.EmailRegisterVerifyCheck;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * The code mailed to a new e-mail address ({@link RegisterEmailValidatePage}): the right code
 * registers the address with its password and logs in, then the new user fills in the profile (a
 * guest binding the address goes back to the accounts screen instead).
 */
public class RegisterEmailValidatePresenter extends FragmentPresenter2 {

    private final RegisterEmailValidatePage page;

    public RegisterEmailValidatePresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        page = new RegisterEmailValidatePage(this, inflater, container);
        setDataController(page);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == BasePage.MSG_SEND_CODE) {
            // CODE_REGISTER marks this as a registration code, unlike the find-password code of
            // the reset screen.
            RegisterMobileEditPasswordView.sendCode(this, page, page.getEmail(), RegisterMailView.THIRD_TYPE_EMAIL, "",
                    RegisterMobileEditPasswordView.CODE_REGISTER);
        } else if (msg.what == RegisterEmailValidatePage.MSG_VERIFY) {
            verify();
        }
    }

    private void verify() {
        showLoading();
        // The password was typed on the previous screen and arrives as an intent extra, through
        // page.getPassword.
        EmailRegisterVerifyCheck.Request request = EmailRegisterVerifyCheck.Request.newBuilder()
                .setEmail(page.getEmail()).setCode(page.getCode()).setPassword(page.getPassword()).build();
        new VisitorNetApi(context).verifyEmailRegister(request, new NetworkCallbacks.SuccessCallback<ProfileModel>() {
            @Override
            public void onSuccess(ProfileModel profile) {
                hideLoading();
                // A missing profile, a null uid or a uid of 0 all mean the check failed and are
                // shown as a wrong code.
                if (profile == null || profile.getUid() == null || profile.getUid() == 0) {
                    showToast(R.string.verify_code_error);
                    return;
                }
                // Login state is stored before either branch below, so both the bind path and the
                // new-user path leave the user logged in.
                RegisterMobileEditPasswordView.onLoggedIn(profile, page.getPassword());
                EventBusHelper.post(new EmailRegisterEvent());
                // When the screen was opened to bind an address to a guest account, the user gets
                // no new-user flag and no profile form; GuestChangeEvent tells other screens the
                // guest now has an address.
                if (activity.getIntent().getBooleanExtra("isBindAccount", false)) {
                    EventBusHelper.post(new GuestChangeEvent());
                    activity.finish();
                    return;
                }
                // Runs after onLoggedIn, so the flag is keyed by whatever user id UserPrefs holds
                // at that point.
                UserPrefs.setNewUser(true, UserPrefs.getUserId());
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromRegister", true);
                // Clearing the task leaves the profile form as the only screen, so Back cannot
                // return to the registration screens; isFromRegister tells that screen where the
                // user came from.
                AppNavigator.startActivityClearTask(activity, RegisterUpdateInfoActivity.class, bundle);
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
