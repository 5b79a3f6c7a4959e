package unnamed;

/** Another name of AnimationManager (the room's gift animations), built with its room. */
public class SeatPresenter extends AnimationManager {

    public SeatPresenter(FragmentPresenter2 manager, LiveRoomBase room) {
        super(manager);
    }
}
