package unnamed;

/** Another name of MicPresenter (anchor: it belongs to the host's page). */
public class LiveUiController extends MicPresenter {

    public LiveUiController(FragmentPresenter2 manager, boolean anchor) {
        super(manager);
        setAnchorFlag(anchor);
    }
}
