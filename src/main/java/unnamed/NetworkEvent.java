package unnamed;

/** The network state: connected or not. */
public class NetworkEvent {

    private boolean connect;

    public NetworkEvent() {
    }

    public boolean isConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }
}
