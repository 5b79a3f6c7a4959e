package unnamed;

/** Another name of LiveTaskHolder (sharing the room and its reward). */
public class ShareManager extends LiveTaskHolder {

    public ShareManager(FragmentPresenter2 manager) {
        super(manager);
    }
}
