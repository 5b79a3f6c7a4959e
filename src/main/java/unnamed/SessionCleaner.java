package unnamed;

/**
 * Drops, when the home screen closes, what the session kept in memory for it: the live lists
 * the home showed and the rooms it remembered.
 */
public final class SessionCleaner {
    private static final SessionCleaner INSTANCE = new SessionCleaner();

    private SessionCleaner() {
    }

    public static SessionCleaner getInstance() {
        return INSTANCE;
    }

    public void release() {
        UserManager.liveList = null;
        UserManager.extraLiveList = null;
        UserManager.liveListModel = null;
        UserManager.listMap.clear();
    }
}
