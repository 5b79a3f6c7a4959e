package unnamed;

/** Posted when a list came back empty and should be loaded again. */
public class EmptyHolder {
}
