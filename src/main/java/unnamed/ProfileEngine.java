package unnamed;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * Sends the user's profile settings (ProfileSet) and reports the answer to its screen's presenter.
 * A saved change is stored in the user's profile first, so the presenter reads the new settings.
 */
public class ProfileEngine extends BaseEngine {

    public ProfileEngine(UpFragmentPresenter pageView) {
        super(pageView);
    }

    /**
     * Sends a change of the third-party friend sources. type names it: 16/15 hide the Facebook /
     * address-book friends, 18/17 show them; the answer comes back as 10048/10046 (hidden) or
     * 10051/10050 (shown), a failure as 10000.
     */
    public void updateProfileSetting(ProfileSet.Request request, int type) {
        ProtoApiClient.request(pageView.getContext(), request, APIConfigs.profileSetUrl(),
                ResultResponse.Result::getCode, (ResultResponse.Code code) -> {
                    if (code != ResultResponse.Code.SC_SUCCESS) {
                        sendEmptyMessage(10000);
                        return;
                    }
                    ProfileModel profile = UserManager.getProfileModel();
                    profile.setSetting(request.getSetting());
                    UserManager.saveProfile(profile);
                    sendEmptyMessage(type == 16 ? 10048 : type == 15 ? 10046 : type == 18 ? 10051 : 10050);
                }, error -> sendEmptyMessage(10000));
    }
}
