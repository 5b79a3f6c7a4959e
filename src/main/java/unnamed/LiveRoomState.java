package unnamed;

/** The state of the room's page (entering, playing, ended). */
public class LiveRoomState {
}
