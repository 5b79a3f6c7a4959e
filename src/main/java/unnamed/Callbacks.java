package unnamed;

/** Callbacks of the media helpers (Mp4Player). */
public final class Callbacks {

    private Callbacks() {
    }

    /** Takes one result. */
    public interface Consumer<T> {
        void accept(T value);
    }
}
