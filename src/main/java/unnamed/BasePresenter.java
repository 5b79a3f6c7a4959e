package unnamed;

/** A part of a screen's logic about one kind of thing (T), working for the screen's presenter. */
public abstract class BasePresenter<T> {

    protected final PresenterHost host;

    public BasePresenter(PresenterHost host) {
        this.host = host;
    }

    public abstract int getType();

    /** The user it is about. */
    public abstract long getUid();
}
