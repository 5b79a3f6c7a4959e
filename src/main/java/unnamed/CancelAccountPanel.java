/*
 * The constructor builds the cancellation screen with an anonymous view controller, which sets the
 * toolbar title and makes the confirm button open a dialog. Only the dialog's positive listener
 * starts the request. The request shows a loading state while it runs. A success code clears the
 * stored user preferences and then opens the login screen through a clear-task start. A null
 * result, any other code, or a network error only shows the default error and leaves the user
 * signed in.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.init.login.ui.LoginActivity;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.account.AccountCancel;

/**
 * Cancelling the account: the screen says what goes with it, and after the user confirms twice the
 * server deletes the account; the app forgets the user and goes back to the login.
 */
public class CancelAccountPanel extends FragmentPresenter2 {

    public CancelAccountPanel(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        BaseDataController view = new BaseFragment2(this, inflater, container) {
            @Override
            public void initViews() {
                new UpToolBar(rootView, getActivity()).setTitleRes(R.string.cancel_account);
                findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The second-to-last listener is null, so that button only closes the
                        // dialog. The cancellation starts only from the last listener.
                        showDialog(R.string.cancel_account, R.string.cancel_account_confirm, android.R.string.cancel,
                                R.string.cancel_account, null, (dialog, which) -> cancelAccount());
                    }
                });
            }
        };
        view.setContentView(R.layout.cancel_account, inflater, container);
        setDataController(view);
        // The fragment keeps only the view: the panel hands itself in so that the view is bound.
        if (fragment instanceof BaseUpFragment) {
            ((BaseUpFragment) fragment).setDelegate(this);
        }
    }

    private void cancelAccount() {
        // Both the success callback and the error callback call hideLoading, so the loading state
        // is cleared whatever the outcome.
        showLoading();
        new VisitorNetApi(context).cancelAccount(AccountCancel.Request.newBuilder().build(),
                new NetworkCallbacks.SuccessCallback<ResponseBaseModel>() {
                    @Override
                    public void onSuccess(ResponseBaseModel result) {
                        hideLoading();
                        // A null result is treated the same as a failure code, and nothing is
                        // cleared.
                        if (result == null || result.getCode() != ResultResponse.Code.SC_SUCCESS) {
                            showDefaultError();
                            return;
                        }
                        // The preferences are cleared before the login screen is opened, so the
                        // new screen does not find the old user's stored data.
                        UserPrefs.clearAll();
                        AppNavigator.startActivityClearTask(activity, LoginActivity.class, null);
                    }
                }, new NetworkCallbacks.ErrorCallback() {
                    @Override
                    public void onError(Object error) {
                        // A network failure shows the same message as a refused request.
                        hideLoading();
                        showDefaultError();
                    }
                });
    }
}
