package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * The delegate of a screen that edits one field of the user's profile (name, signature, number):
 * 10014 saves the value typed; 1000, sent when the screen is left with a change, asks whether to
 * save it first. A value the server takes is the user's from then on, and the screen closes.
 */
public abstract class ProfileFieldEditManager extends FragmentPresenter2 {

    static final int MSG_SAVE = 10014;
    private static final int MSG_SAVED = 1;

    private final ProfileEngine engine;
    private String saving;

    protected ProfileFieldEditManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        engine = new ProfileEngine(this);
    }

    /** The value typed on the screen. */
    abstract String typedValue();

    /** A message refusing the value before it is sent, or 0 to send it. */
    int refusal(String value) {
        return 0;
    }

    abstract ProfileSet.Request request(String value);

    /** Keeps the value that the server took as the user's. */
    abstract void saved(String value);

    /** Clears the screen's flag that the field was changed. */
    abstract void clearChanged();

    /** What the refusal message names (its %s). */
    String failArgument(String value) {
        return "";
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                showConfirmDialog(R.string.query_is_save_change, 0, R.string.cancel, R.string.ok,
                        (dialog, which) -> {
                            clearChanged();
                            activity.finish();
                        },
                        (dialog, which) -> sendEmptyMessage(MSG_SAVE));
                break;
            case MSG_SAVE:
                saving = typedValue();
                int refusal = refusal(saving);
                if (refusal != 0) {
                    showToast(refusal);
                    return;
                }
                showLoading();
                engine.updateProfile(request(saving), MSG_SAVED);
                break;
            case MSG_SAVED:
                hideLoading();
                if (msg.obj instanceof BaseResponse && ((BaseResponse) msg.obj).getCode() == ResultResponse.Code.SC_SUCCESS) {
                    saved(saving);
                    clearChanged();
                    activity.finish();
                } else {
                    showToast(StringFormatter.format(getString(R.string.uno_update_fail), failArgument(saving)));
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
