package unnamed;

/** Another name of LiveRankHolder (the host's ranking in the room). */
public class HostManager extends LiveRankHolder {

    public HostManager(FragmentPresenter2 manager) {
        super(manager);
    }
}
