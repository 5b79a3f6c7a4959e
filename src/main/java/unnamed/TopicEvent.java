/*
 * Carries an event's type and an optional count; the one-argument constructor leaves the count at
 * zero.
 */
package unnamed;

/** A topic event: its type and count. */
public class TopicEvent {

    private int type;
    private int count;

    public TopicEvent(int type) {
        this.type = type;
    }

    public TopicEvent(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
