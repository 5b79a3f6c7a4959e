package unnamed;

/** The volume changed. */
public class VolumeChangedEvent {
}
