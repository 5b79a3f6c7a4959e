package unnamed;

/** Uids with a meaning of their own. */
public final class UidUtils {

    private UidUtils() {
    }

    /** The official accounts' uids (assistant, gift assistant, customer service). */
    public static boolean isReserved(long uid) {
        return UserPrefs.isSpecialUid(uid);
    }
}
