package unnamed;

/** Hears the room's events (gifts sent, the camera's changes). */
public interface LiveEventListener {
}
