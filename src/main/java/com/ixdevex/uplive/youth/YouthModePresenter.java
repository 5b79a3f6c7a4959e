/*
 * Picks one of three data controllers from the intent's pageType, handles the messages they send,
 * and runs the on or off request. The entry page resolves to the videos page when UserPrefs says
 * youth mode is open, and otherwise to the password page for turning it on. The password
 * controller sends MSG_CONFIRM. The presenter then reads that controller's password and mode,
 * calls YouthModeManager to start or exit youth mode, and on success updates UserPrefs and
 * finishes the activity. A STATE_LOADING message asks the manager to load data.
 */
package com.ixdevex.uplive.youth;

import android.os.Message;

import com.cia.lv.R;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.json.YouthVideoModel;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.youth.dc.YouthModeMainDC;
import com.ixdevex.uplive.youth.dc.YouthModePasswordDC;
import com.ixdevex.uplive.youth.dc.YouthVideoDC;

import unnamed.AppNavigator;
import unnamed.BaseDC;
import unnamed.FragmentPresenter;
import unnamed.NetworkCallbacks;
import unnamed.UserPrefs;
import unnamed.YouthModeManager;

/**
 * Youth mode, by the page the activity is opened with: the entry (0) shows the videos when youth
 * mode is on and asks for a password to turn it on otherwise; 1 the videos; 2 the password that
 * turns it off; 7 one video. Turning on or off goes through the server, which checks the password.
 */
public class YouthModePresenter extends FragmentPresenter {

    public static final int PAGE_ENTRY = 0;
    public static final int PAGE_MAIN = 1;
    public static final int PAGE_EXIT = 2;
    public static final int PAGE_VIDEO = 7;

    public YouthModePresenter(BaseActivity activity) {
        super(activity);
        // A missing extra counts as the entry page.
        int pageType = activity.getIntent().getIntExtra("pageType", PAGE_ENTRY);
        if (pageType == PAGE_ENTRY) {
            // -1 matches no page, so it falls to the final else and builds a turning-on password
            // page.
            pageType = UserPrefs.isYouthModeOpen() ? PAGE_MAIN : -1;
        }
        if (pageType == PAGE_MAIN) {
            setDataController(new YouthModeMainDC(this, inflater, container));
        } else if (pageType == PAGE_VIDEO) {
            // The video may be null; YouthVideoDC then leaves its views unfilled.
            YouthVideoModel video = activity.getIntent().getParcelableExtra("videoModel");
            setDataController(new YouthVideoDC(this, inflater, container, video));
        } else {
            // turningOn is true for every page but PAGE_EXIT. For example, -1 or an unknown
            // pageType such as 5 gets the turning-on password page, while 2 gets the turning-off
            // one.
            setDataController(new YouthModePasswordDC(this, inflater, container, pageType != PAGE_EXIT));
        }
    }

    /** Back on the videos asks to be pressed twice; true when the press was taken. */
    public boolean onBackPressed() {
        // Only the videos controller can take the press; every other controller lets the activity
        // handle it.
        return getDataController() instanceof YouthModeMainDC && ((YouthModeMainDC) getDataController()).handleBackPress();
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == BaseDC.STATE_LOADING) {
            YouthModeManager.getInstance().loadData();
        } else if (msg.what == YouthModePasswordDC.MSG_CONFIRM) {
            // The cast relies on the password controller being current, since it is the sender of
            // MSG_CONFIRM shown here.
            confirm((YouthModePasswordDC) getDataController());
        }
    }

    private void confirm(final YouthModePasswordDC dc) {
        showLoading();
        NetworkCallbacks.Listener<ResponseBaseModel> listener = new NetworkCallbacks.Listener<ResponseBaseModel>() {
            @Override
            public void onSuccess(ResponseBaseModel result) {
                hideLoading();
                // A null result shows the generic error and leaves the page open.
                if (result == null) {
                    showDefaultError();
                } else if (result.getCode() != ResultResponse.Code.SC_SUCCESS) {
                    // A non-success code, such as a rejected password, empties the field so the
                    // user can type again.
                    dc.clearPassword();
                    showToast(R.string.youth_password_wrong);
                } else if (dc.isTurningOn()) {
                    UserPrefs.setYouthModeOpen(true);
                    UserPrefs.setYouthHasSetPwd(true);
                    // The videos page opens and this screen finishes, so back does not return to
                    // the password.
                    AppNavigator.openYouthMode(activity, PAGE_MAIN);
                    activity.finish();
                } else {
                    UserPrefs.setYouthModeOpen(false);
                    showToast(R.string.youth_mode_off);
                    activity.finish();
                }
            }
        };
        // The controller's mode picks the endpoint, and the password sent is the trimmed text.
        if (dc.isTurningOn()) {
            YouthModeManager.getInstance().startYouthMode(dc.getPassword(), listener);
        } else {
            YouthModeManager.getInstance().exitYouthMode(dc.getPassword(), listener);
        }
    }
}
