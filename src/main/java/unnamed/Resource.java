package unnamed;

/** A resource; Sized is one whose size is known. */
public interface Resource {
}
