package unnamed;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The conference (guests on mics) the room runs: its members, who was one, and stopping it. */
public class ConferenceController {

    private final Set<Integer> members = new HashSet<>();
    private final Set<Long> guests = new LinkedHashSet<>();
    private boolean running;

    public void start() {
        running = true;
    }

    public void addMember(int uid) {
        members.add(uid);
        running = true;
    }

    /** The guests on the seats now (each is a guest of the show from now on). */
    public void updateMembers(List<Long> uids) {
        members.clear();
        for (Long uid : uids) {
            members.add(uid.intValue());
        }
        guests.addAll(uids);
        running = !members.isEmpty();
    }

    /** Everyone who was a guest of the show. */
    public Set<Long> getGuestIds() {
        return new LinkedHashSet<>(guests);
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
