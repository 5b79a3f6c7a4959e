package unnamed;

/** A PK battle changed. */
public class PkEvent {
}
