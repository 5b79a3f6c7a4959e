package unnamed;

/** A competition in the live room opened or closed. */
public class CompetitionEvent {

    private boolean open;

    public CompetitionEvent(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }
}
