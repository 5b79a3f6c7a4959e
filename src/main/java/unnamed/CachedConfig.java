package unnamed;

import com.ixdevex.uplive.model.db.LiveListModel;

public class CachedConfig {
    private long uid;
    private long roomId;
    private String name;
    private String avatar;
    private String roomTitle;
    private String coverUrl;
    private boolean voice;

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

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public boolean isVoice() {
        return this.voice;
    }

    /** Keeps what the app needs to bring the user back to the given room. */
    public CachedConfig(LiveListModel model) {
        this.uid = model.getUid();
        this.roomId = model.getRoomIdlongValue();
        this.name = model.getUsername();
        this.avatar = model.getAvatar();
        this.roomTitle = model.getRoomTitle();
        this.coverUrl = model.getLiveCoverUrl();
        this.voice = model.isVoiceFlag();
    }

    /** The room's host changed (the owner's uid). */
    public void setAnchorUid(long uid) {
        this.uid = uid;
    }

    /** The room owner's uid (the same as {@link #getUid()}). */
    public long getOwnerId() {
        return uid;
    }

    /** The room's host uid (the same as {@link #getUid()}). */
    public long getHostUid() {
        return uid;
    }

    /** The room owner's name (the same as {@link #getName()}). */
    public String getAuthorName() {
        return name;
    }
}
