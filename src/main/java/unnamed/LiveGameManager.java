package unnamed;

/** The seat panel of the room's games; the last one built is the one the room closes on landscape. */
public class LiveGameManager extends LiveSeatHolder {

    private static LiveGameManager current;

    public LiveGameManager(FragmentPresenter2 manager) {
        super(manager);
        current = this;
    }

    public static LiveGameManager getInstance() {
        if (current == null) {
            throw new IllegalStateException("no live room");
        }
        return current;
    }

    @Override
    public void onRelease() {
        if (current == this) {
            current = null;
        }
    }
}
