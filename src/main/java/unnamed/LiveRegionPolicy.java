package unnamed;

/** What the user's region allows in a room: restricted regions see no games and filtered chat. */
public final class LiveRegionPolicy {

    public static final LiveRegionPolicy INSTANCE = new LiveRegionPolicy();
    public static final LiveRegionPolicy instance = INSTANCE;

    private LiveRegionPolicy() {
    }

    public static boolean isRestricted() {
        return CountryFilter.isArCountry(UserPrefs.getCountryCode());
    }

    public boolean shouldFilterLiveMsg() {
        return isRestricted();
    }
}
