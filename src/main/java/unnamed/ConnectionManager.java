package unnamed;

/**
 * The home's handle on the push connection (PushManager): when the network is back it hands the
 * connection the normal network state again.
 */
public final class ConnectionManager {

    private static final ConnectionManager INSTANCE = new ConnectionManager();

    private ConnectionManager() {
    }

    public static ConnectionManager getInstance() {
        return INSTANCE;
    }

    public void reconnect() {
        PushManager.getInstance().dispatch(AppState.context, AppState.NETWORK_NORMAL);
    }
}
