/*
 * Runs the privacy settings screen, with two switches: location shown and shown to friends. Each
 * switch change reaches handleMessage, which saves both switches as one settings JSON built on the
 * stored profile setting. Turning location on without the fine-location permission asks for it
 * first, and save then waits for onPermissionGranted; a denial resets the switch. On success the
 * JSON is stored locally, and on any failure the switches show the stored settings again.
 */
package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cia.lv.R;
import com.google.gson.Gson;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.model.json.ProfileSettingsModel;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * The privacy settings ({@link ViewHolder}): each switch the user turns is stored in the account's
 * settings on the server. Showing the location first needs the location permission; without it the
 * switch goes back off.
 */
public class PrivacyManager extends FragmentPresenter2 {

    /**
     * The request code passed with the location permission request.
     */
    public static final int REQUEST_LOCATION = 0x301;

    private final ViewHolder holder;

    public PrivacyManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        holder = new ViewHolder(this, inflater, container);
        setDataController(holder);
    }

    @Override
    public ViewHolder getViewHolder() {
        return holder;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume redraws both switches from the stored settings, so changes saved elsewhere
        // show up.
        ProfileSettingsModel settings = settings();
        holder.bind(settings.getLocationShowSwitch() == 1, settings.getThirdFriendShowFB() == 1);
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a Boolean; a null or any other type throws here.
        boolean on = (Boolean) msg.obj;
        // Only turning location on without the permission stops to ask. Turning it off, or
        // changing the other switch, saves at once.
        if (msg.what == ViewHolder.MSG_LOCATION && on && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
            return;
        }
        save();
    }

    public void onPermissionGranted() {
        save();
    }

    public void onPermissionDenied() {
        // Puts location back off and keeps the other switch as it is shown.
        holder.bind(false, holder.isShownToFacebookFriends());
        showToast(R.string.permission_location_denied);
    }

    private ProfileSettingsModel settings() {
        // An empty or unparseable setting gives a default model, so callers never get null.
        String setting = UserPrefs.getProfileModel().getSetting();
        try {
            if (!TextUtils.isEmpty(setting)) {
                return new Gson().fromJson(setting, ProfileSettingsModel.class);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return new ProfileSettingsModel();
    }

    /** Sends the settings with both switches as shown; a refused change puts the switches back. */
    private void save() {
        // Starts from the stored settings so that fields other than these two are sent unchanged.
        ProfileSettingsModel settings = settings();
        settings.setLocationShowSwitch(holder.isLocationShown() ? 1 : 0);
        settings.setThirdFriendShowFB(holder.isShownToFacebookFriends() ? 1 : 0);
        final String json = new Gson().toJson(settings);
        showLoading();
        new AvatarServiceImpl(activity).uploadProfile(ProfileSet.Request.newBuilder().setSetting(json).build(),
                new NetworkCallbacks.SuccessCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        hideLoading();
                        // The new JSON is stored, in the profile model and in the prefs, only when
                        // the code is SC_SUCCESS.
                        if (response != null && response.getCode() == ResultResponse.Code.SC_SUCCESS) {
                            UserPrefs.getProfileModel().setSetting(json);
                            UserPrefs.setSetting(json);
                        } else {
                            // The stored settings are still the old ones at this point, so the
                            // switches return to the last saved state.
                            restore();
                        }
                    }
                }, new NetworkCallbacks.ErrorCallback() {
                    @Override
                    public void onError(Object error) {
                        hideLoading();
                        restore();
                    }
                });
    }

    private void restore() {
        showDefaultError();
        ProfileSettingsModel settings = settings();
        holder.bind(settings.getLocationShowSwitch() == 1, settings.getThirdFriendShowFB() == 1);
    }
}
