package unnamed;

import android.content.Context;

/**
 * The counts behind the home's and the profile's badges: the unread messages (BadgeCounter) and
 * the profile's footprints (visits: the total, and those not seen yet).
 */
public final class CountManager {

    private static final String KEY_FOOTPRINT_TOTAL = "footprint_total";
    private static final String KEY_FOOTPRINT_UNREAD = "footprint_unread";

    private CountManager() {
    }

    /** The badge of the messages: empty for none, "99+" above 99. */
    public static String getBadgeText(Context context) {
        int count = BadgeCounter.getFeedCount();
        if (count <= 0) {
            return "";
        }
        return count > 99 ? "99+" : String.valueOf(count);
    }

    public static long getTotalCount() {
        return UserPrefs.getNamedPrefs(UserPrefs.spName).getLong(KEY_FOOTPRINT_TOTAL + UserPrefs.getUserId(), 0);
    }

    public static long getUnreadCount() {
        return UserPrefs.getNamedPrefs(UserPrefs.spName).getLong(KEY_FOOTPRINT_UNREAD + UserPrefs.getUserId(), 0);
    }

    /** The visits are seen: the unread footprints go back to 0, the total stays. */
    public static void clearFootPrint() {
        UserPrefs.getNamedPrefs(UserPrefs.spName).edit().putLong(KEY_FOOTPRINT_UNREAD + UserPrefs.getUserId(), 0).apply();
    }
}
