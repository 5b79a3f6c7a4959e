package unnamed;

/** A permission was answered. */
public class PermissionEvent {
}
