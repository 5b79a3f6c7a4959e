package unnamed;

/** The follow hint of the room. */
public class FollowHolder extends BaseDanmakuFragment {

    public FollowHolder(FragmentPresenter2 manager) {
        super(manager);
    }
}
