package unnamed;

/** How many guests are in the conference. */
public class ConferenceCountEvent {

    private int count;

    public ConferenceCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
