package unnamed;

/** The home screen is to go back to a tab. */
public class ResetHomeTabEvent {

    private int data;

    public ResetHomeTabEvent(int data) {
        this.data = data;
    }

    public int getData() {
        return data;
    }
}
