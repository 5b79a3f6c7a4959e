package unnamed;

/**
 * A user of the room's conference whose card the room loads (message 4080): on joining a mic, or
 * when the user's window is tapped.
 */
public class ConferenceUserEvent {

    private final long uid;
    /** The user's window was tapped. */
    private final boolean fromClick;
    /** The card shows on loading. */
    private final boolean showCard;

    public ConferenceUserEvent(long uid, boolean fromClick, boolean showCard) {
        this.uid = uid;
        this.fromClick = fromClick;
        this.showCard = showCard;
    }

    public long getUid() {
        return uid;
    }

    public boolean isFromClick() {
        return fromClick;
    }

    public boolean isShowCard() {
        return showCard;
    }
}
