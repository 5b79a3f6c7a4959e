package unnamed;

/** Something the room does once it is ready (after entering). */
public interface PendingAction {
    void run(LiveRoomBase room);
}
