package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.json.YouthVideoModel;

import java.util.List;

/**
 * Youth mode: turning it on and off with its password, checking and changing the password, and
 * the videos it allows; each listener gets null when the request fails.
 */
public interface YouthModeService {

    void startYouthMode(String password, NetworkCallbacks.Listener<ResponseBaseModel> listener);

    void exitYouthMode(String password, NetworkCallbacks.Listener<ResponseBaseModel> listener);

    void fetchYouthVideos(NetworkCallbacks.Listener<List<YouthVideoModel>> listener);

    void checkPassword(String password, NetworkCallbacks.Listener<ResponseBaseModel> listener);

    void changePassword(String oldPassword, String newPassword, NetworkCallbacks.Listener<ResponseBaseModel> listener);
}
