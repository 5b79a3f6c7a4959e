package unnamed;

/** Loads the animations of the room's gifts ahead of time. */
public class GiftResourceLoader extends BaseDanmakuFragment {

    public GiftResourceLoader(FragmentPresenter2 manager) {
        super(manager);
    }
}
