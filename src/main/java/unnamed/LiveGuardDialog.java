package unnamed;

/** The guardian dialog of the room: the user's guard level with the host. */
public class LiveGuardDialog extends BaseDanmakuFragment {

    private int guardLevel;

    public LiveGuardDialog(FragmentPresenter2 manager) {
        super(manager);
    }

    public void updateGuardLevel(int level) {
        this.guardLevel = level;
    }

    public int getGuardLevel() {
        return guardLevel;
    }
}
