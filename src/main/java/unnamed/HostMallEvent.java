package unnamed;

/** A host's mall is open in the room: the host and the mall's info. */
public class HostMallEvent {

    public final long hostUid;
    public final Object mallInfo;

    public HostMallEvent(long hostUid, Object mallInfo) {
        this.hostUid = hostUid;
        this.mallInfo = mallInfo;
    }
}
