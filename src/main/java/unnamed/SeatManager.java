package unnamed;

/** Another name of ConferenceMemberHolder (the members on the room's seats). */
public class SeatManager extends ConferenceMemberHolder {

    public SeatManager(FragmentPresenter2 manager) {
        super(manager);
    }
}
