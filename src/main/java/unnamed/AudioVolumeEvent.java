package unnamed;

/** The audio volume changed. */
public class AudioVolumeEvent {
}
