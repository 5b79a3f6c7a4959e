package unnamed;

import com.ixdevex.uplive.model.db.LiveListModel;

public class CachedConfig {
    private long uid;
    private long roomId;
    private String name;
    private String avatar;
    private String roomTitle;

    public CachedConfig() {
    }

    public long getUid() {
        return this.uid;
    }

    public long getRoomId() {
        return this.roomId;
    }

    public String getName() {
        return this.name;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getRoomTitle() {
        return this.roomTitle;
    }

    /** Keeps what the app needs to bring the user back to the given room. */
    public CachedConfig(LiveListModel model) {
        this.uid = model.getUid();
        this.roomId = model.getRoomIdlongValue();
        this.name = model.getUsername();
        this.avatar = model.getAvatar();
        this.roomTitle = model.getRoomTitle();
    }
}
