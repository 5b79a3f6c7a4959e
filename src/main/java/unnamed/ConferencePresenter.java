package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The guests' windows of a conference: each guest's model, and the mute switch. */
public class ConferencePresenter {

    private final Map<Long, ConferenceUserModel> users = new LinkedHashMap<>();
    private boolean muted;

    public void updateUserModel(ConferenceUserModel model) {
        if (model != null && model.uid != null) {
            users.put(model.uid, model);
        }
    }

    public ConferenceUserModel getUserModel(long uid) {
        return users.get(uid);
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }
}
