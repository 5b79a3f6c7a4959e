package unnamed;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * The number screen's delegate: the user picks a number (digits) once; the server refuses a number
 * another user holds.
 */
public class UNoEditManager extends FragmentPresenter2 {

    private static final int MSG_SAVE = 10014;
    private static final int MSG_SAVED = 1;

    private final UNoEditView view;
    private final ProfileEngine engine;
    private String savingCode;

    public UNoEditManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        view = new UNoEditView(this, inflater, container);
        setDataController(view);
        engine = new ProfileEngine(this);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                showConfirmDialog(R.string.query_is_save_change, 0, R.string.cancel, R.string.ok,
                        (dialog, which) -> {
                            UNoEditState.changed = false;
                            activity.finish();
                        },
                        (dialog, which) -> sendEmptyMessage(MSG_SAVE));
                break;
            case MSG_SAVE:
                savingCode = view.getCode();
                if (!savingCode.matches("[0-9]{4,12}")) {
                    showToast(R.string.uno_invalid);
                    return;
                }
                showLoading();
                engine.updateProfile(ProfileSet.Request.newBuilder().setUpliveCode(savingCode).build(), MSG_SAVED);
                break;
            case MSG_SAVED:
                hideLoading();
                if (msg.obj instanceof BaseResponse && ((BaseResponse) msg.obj).getCode() == ResultResponse.Code.SC_SUCCESS) {
                    UserPrefs.setUpLiveCode(savingCode);
                    UNoEditState.changed = false;
                    EventBusHelper.post(new EditResultEvent("UNO_EDIT_SUCCESS"));
                    activity.finish();
                } else {
                    showToast(StringFormatter.format(getString(R.string.uno_update_fail), savingCode));
                }
                break;
            case ProfileEngine.MSG_FAILED:
                hideLoading();
                showToast(R.string.net_error);
                break;
            default:
                break;
        }
    }

    /** The number field under a toolbar with save. */
    static class UNoEditView extends BaseFragment2 {
        private EditText codeInput;

        UNoEditView(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
            super(presenter, inflater, container);
            setContentLayout(R.layout.fragment_profile_edit_uno, inflater, container);
        }

        String getCode() {
            return codeInput.getText().toString().trim();
        }

        @Override
        public void initViews() {
            UpToolBar toolBar = new UpToolBar(rootView, presenter.getBaseActivity());
            toolBar.setTitleRes(R.string.up_no);
            toolBar.setRightText(R.string.save);
            toolBar.initBackNavigation();
            toolBar.getRightView().setOnClickListener(this);
            codeInput = findViewById(R.id.editUNo);
            codeInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    UNoEditState.changed = s.length() > 0;
                }
            });
        }

        @Override
        public void onViewClick(View v) {
            KeyboardUtils.hideKeyboard(getContext());
            presenter.sendEmptyMessage(MSG_SAVE);
        }
    }
}
