package unnamed;

/** Hears when the watched room's cover shows (until the first video frame) or goes. */
public interface PlayerCoverHolder {
    void onCoverVisible(boolean visible);
}
