package unnamed;

/** The signed-in user, as some services ask for it. */
public final class SessionStore {

    private SessionStore() {
    }

    public static long currentId() {
        return UserPrefs.getUserId();
    }
}
