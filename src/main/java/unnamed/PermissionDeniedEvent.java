package unnamed;

/** A permission was refused. */
public class PermissionDeniedEvent {
}
