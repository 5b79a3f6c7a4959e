package unnamed;

import com.ixdevex.uplive.main.upload.ClientReporter;

/**
 * Sends what waited for the network once it is back: the client reports kept in the local table
 * while offline are uploaded.
 */
public final class SyncManager {

    private static final SyncManager INSTANCE = new SyncManager();

    private SyncManager() {
    }

    public static SyncManager getInstance() {
        return INSTANCE;
    }

    public void sync() {
        ClientReporter.INSTANCE.reportEvents(null, null);
    }
}
