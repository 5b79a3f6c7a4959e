package unnamed;

import java.util.HashSet;
import java.util.Set;

/** The conference (guests on mics) the room runs: its members, and stopping it. */
public class ConferenceController {

    private final Set<Integer> members = new HashSet<>();
    private boolean running;

    public void start() {
        running = true;
    }

    public void addMember(int uid) {
        members.add(uid);
        running = true;
    }

    public Set<Integer> getMemberIds() {
        return new HashSet<>(members);
    }

    public boolean isInMultiList(long uid) {
        return members.contains((int) uid);
    }

    /** Keeps the conference in a small window when its page is left; without one the page ends it. */
    public boolean tryKeepFloatWindow(boolean force, boolean fromExit) {
        return false;
    }

    public boolean isRunning() {
        return running;
    }

    public void stop() {
        members.clear();
        running = false;
    }
}
