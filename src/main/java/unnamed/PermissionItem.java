package unnamed;

import com.ixdevex.uplive.model.db.PermissionConfigInfo;

/**
 * One room permission that the signed-in user holds over the user of a profile card (e.g.
 * "addShutUp"): whether it can be used now, its duration in seconds, the uses left today (-1 when
 * unlimited) and its local config. Local items are the card's own actions (report, block ...).
 */
public class PermissionItem {
    public String permission;
    private boolean available;
    private long duration;
    private int remainCount = -1;
    private boolean local;
    private PermissionConfigInfo config;

    public PermissionItem() {
    }

    public PermissionItem(String permission, PermissionConfigInfo config, boolean local) {
        this.permission = permission;
        this.config = config;
        this.local = local;
        this.available = true;
    }

    public String getPermissionKey() {
        return permission;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public boolean isLocal() {
        return local;
    }

    public PermissionConfigInfo getConfig() {
        return config;
    }

    public void setConfig(PermissionConfigInfo config) {
        this.config = config;
    }
}
