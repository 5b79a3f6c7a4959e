package unnamed;

/** The queue of the room's big gift animations. */
public class GiftAnimController extends BaseDanmakuFragment {

    public GiftAnimController(FragmentPresenter2 manager) {
        super(manager);
    }
}
