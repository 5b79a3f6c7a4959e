package unnamed;

/** Told once when a component of a gift animation has stopped playing. */
public interface ComponentStopListener {
    void onStopped(Component component);
}
