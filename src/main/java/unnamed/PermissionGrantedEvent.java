package unnamed;

/** A permission was granted. */
public class PermissionGrantedEvent {
}
