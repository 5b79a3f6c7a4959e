/*
 * Carries whether the network is connected; offline is a separate public flag that stays false
 * unless it is set.
 */
package unnamed;

/** The network came or went. */
public class NetworkStatusEvent {

    public boolean connected;
    public boolean offline;

    public NetworkStatusEvent() {
    }

    public NetworkStatusEvent(boolean connected) {
        this.connected = connected;
    }
}
