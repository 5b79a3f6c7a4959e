package unnamed;

/** Marks the presenter of the host's own show, where the room offers the host's own actions. */
public interface AnchorLivePresenter {
}
