/*
 * Drives the profile editor view from messages: 10014 carries an int gender and 10043 a long
 * birthday timestamp, and each is sent to the profile engine as a partial update while a loading
 * indicator shows. The engine's result messages hide the indicator. On success they store the
 * gender or tell the view the birthday changed; otherwise a toast reports the failure.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * The old photo editing screen's delegate (PhotoEditFragment): the profile editor's view, saving a
 * gender (10014) or a birthday (10043) chosen there.
 */
public class PhotoEditManager extends FragmentPresenter2 {

    private final PhotoEditController controller;
    private final ProfileEngine engine;
    /**
     * The gender last sent is kept here so the result handler can store it once the server accepts
     * it.
     */
    private int gender;

    public PhotoEditManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        controller = new PhotoEditController(this, inflater, container);
        setDataController(controller);
        engine = new ProfileEngine(this);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10014:
                gender = (int) msg.obj;
                showLoading();
                engine.updateProfile(ProfileSet.Request.newBuilder().setGender(gender).build());
                break;
            case 10043:
                showLoading();
                // The long timestamp is cast to int for the request, and the birthday flag is set
                // to 1 in the same request.
                engine.updateProfile(ProfileSet.Request.newBuilder().setBirthDayTimeStamp((int) (long) msg.obj).setBirthDayFlag(1).build());
                break;
            case ProfileEngine.MSG_PROFILE_RESULT:
            case ProfileEngine.MSG_BIRTHDAY_RESULT:
                hideLoading();
                // Anything other than a BaseResponse with SC_SUCCESS counts as a failure, and the
                // fail string is then formatted with an empty argument.
                if (msg.obj instanceof BaseResponse && ((BaseResponse) msg.obj).getCode() == ResultResponse.Code.SC_SUCCESS) {
                    if (msg.what == ProfileEngine.MSG_PROFILE_RESULT) {
                        UserPrefs.setUserGender(gender);
                        controller.onGenderUpdated();
                    } else {
                        controller.onBirthdayUpdated();
                    }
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
