/*
 * Answers a computer login request raised by a scanned code. Both buttons of the inline view
 * controller call onClick, which reads the code from the fragment arguments and builds a
 * TwoDimensionalCodeScan request with action 1 or 2. The request is posted to the scan URL while a
 * loading indicator shows. Any server answer finishes the activity, and a network error shows the
 * default error and leaves the screen open.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.TwoDimensionalCodeScan;

/**
 * Logging in on a computer with the scanned code: confirm sends the code to the server, which lets
 * the computer in as this user; cancel refuses it. Either way the scanner closes.
 */
public class PCLoginDelegate extends FragmentPresenter2 implements View.OnClickListener {

    public static final String EXTRA_CODE = "qrcode";
    public static final int ACTION_CONFIRM = 1;
    public static final int ACTION_CANCEL = 2;

    public PCLoginDelegate(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        // The anonymous controller wires both buttons to this delegate, so onClick must tell them
        // apart by view id.
        BaseDataController view = new BaseFragment2(this, inflater, container) {
            @Override
            public void initViews() {
                findViewById(R.id.btnConfirm).setOnClickListener(PCLoginDelegate.this);
                findViewById(R.id.txtCancel).setOnClickListener(PCLoginDelegate.this);
            }
        };
        view.setContentView(R.layout.pc_login, inflater, container);
        setDataController(view);
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than the confirm button counts as a cancel.
        final boolean confirm = v.getId() == R.id.btnConfirm;
        // With no arguments or no code under the key, an empty code is still sent.
        String code = fragment.getArguments() == null ? "" : fragment.getArguments().getString(EXTRA_CODE, "");
        TwoDimensionalCodeScan.Request request = TwoDimensionalCodeScan.Request.newBuilder().setCode(code)
                .setAction(confirm ? ACTION_CONFIRM : ACTION_CANCEL).build();
        showLoading();
        NetworkClient.request(context, request, APIConfigs.qrScanUrl(), ResultToBaseModel.INSTANCE,
                new NetworkCallbacks.SuccessCallback<ResponseBaseModel>() {
                    @Override
                    public void onSuccess(ResponseBaseModel result) {
                        hideLoading();
                        if (confirm) {
                            // On confirm, a null result or any code other than success shows the
                            // failure toast; a cancel shows no toast.
                            showToast(result != null && result.getCode() == ResultResponse.Code.SC_SUCCESS
                                    ? R.string.pc_login_success : R.string.pc_login_failed);
                        }
                        // The activity finishes even after a failed confirm, so trying again means
                        // scanning again.
                        activity.finish();
                    }
                }, new NetworkCallbacks.ErrorCallback() {
                    @Override
                    public void onError(Object error) {
                        hideLoading();
                        // The screen stays open on a network error, so either button can be tapped
                        // again.
                        showDefaultError();
                    }
                });
    }
}
