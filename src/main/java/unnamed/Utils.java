package unnamed;

/** The check-in's state as the recharge page reads it. */
public final class Utils {

    private Utils() {
    }

    /** The user has never checked in. */
    public static boolean isCheckinFirst() {
        return UserPrefs.getNextCheckinTime() == 0;
    }

    /** Today's check-in (and its reward) is still open. */
    public static boolean isCheckinReward() {
        return UserPrefs.getNextCheckinTime() <= System.currentTimeMillis();
    }
}
