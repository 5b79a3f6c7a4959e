package unnamed;

/** A presenter that loads its page when the page becomes visible. */
public interface VisibleLoadable {
    void loadData();
}
