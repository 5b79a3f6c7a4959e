package unnamed;

/** A live room changed (the feed rows show their authors' live state again). */
public class RoomEvent2 {
}
