package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * The nickname editor's delegate: its view (NickEditFragment) sends 10014 to save the name typed;
 * the screen sends 1000 when it is left with a changed name. A saved name is the user's name from
 * then on.
 */
public class NickEditManager extends FragmentPresenter2 {

    private static final int MSG_SAVED = 1;

    private final NickEditFragment view;
    private final ProfileEngine engine;
    private String savingName;

    public NickEditManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        view = new NickEditFragment(this, inflater, container);
        setDataController(view);
        engine = new ProfileEngine(this);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                showConfirmDialog(R.string.query_is_save_change, 0, R.string.cancel, R.string.ok,
                        (dialog, which) -> {
                            NickEditFragment.nickChanged = false;
                            activity.finish();
                        },
                        (dialog, which) -> sendEmptyMessage(10014));
                break;
            case 10014:
                savingName = view.getNickText();
                showLoading();
                engine.updateProfile(ProfileSet.Request.newBuilder().setUsername(savingName).build(), MSG_SAVED);
                break;
            case MSG_SAVED:
                hideLoading();
                if (msg.obj instanceof BaseResponse && ((BaseResponse) msg.obj).getCode() == ResultResponse.Code.SC_SUCCESS) {
                    UserPrefs.setUserName(savingName);
                    NickEditFragment.nickChanged = false;
                    EventBusHelper.post(new EditResultEvent("NICK_EDIT_SUCCESS"));
                    showToast(R.string.edit_success);
                    activity.finish();
                } else {
                    showToast(StringFormatter.format(getString(R.string.uno_update_fail), ""));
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
}
