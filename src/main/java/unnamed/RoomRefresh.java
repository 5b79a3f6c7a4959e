package unnamed;

/** The live house switched to another anchor: the room's views show the new room. */
public class RoomRefresh {
}
