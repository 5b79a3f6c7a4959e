package unnamed;

/** Where a follow or fans list was opened from. */
public enum FollowSource {
    PROFILE,
    LIVE_ROOM
}
