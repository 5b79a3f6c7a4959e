package unnamed;

/** Another name of ConferenceHolder (the room's mic seats). */
public class SeatController extends ConferenceHolder {

    public SeatController(FragmentPresenter2 manager) {
        super(manager);
    }
}
