package unnamed;

/** What controls the room from outside its page (the list of rooms). */
public interface RoomController {
}
