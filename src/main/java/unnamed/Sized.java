package unnamed;

/**
 * Indicates that a resource is sized.
 */
public interface Sized extends Resource {
    /**
     * Returns the size of the resource.
     *
     * @return The size of the resource.
     */
    int getSize();
}
