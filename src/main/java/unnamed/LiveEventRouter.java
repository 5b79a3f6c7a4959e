package unnamed;

/** Routes the room's events to the part that shows them. */
public class LiveEventRouter extends BaseDanmakuFragment {

    public LiveEventRouter(FragmentPresenter2 manager) {
        super(manager);
    }
}
