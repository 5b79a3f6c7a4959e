package unnamed;

/** The group list's reaction to groups that could not be read: they stay as they are; it is logged. */
public final class GroupInfoErrorListener implements NetworkCallbacks.ErrorCallback {

    public static final GroupInfoErrorListener INSTANCE = new GroupInfoErrorListener();

    private GroupInfoErrorListener() {
    }

    @Override
    public void onError(Object error) {
        Logger.error("group infos not loaded " + error);
    }
}
