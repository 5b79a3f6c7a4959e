package unnamed;

/** The room's game entrance part; it hears the room's calls as one of its parts. */
public class LiveGameHolder extends BaseDanmakuFragment {

    public LiveGameHolder(FragmentPresenter2 manager) {
        super(manager);
    }

    private final java.util.List<GameItemModel> games = new java.util.ArrayList<>();

    /** Shows the entrances of the host's games (none: the part hides). */
    public void show(java.util.List<GameItemModel> list) {
        games.clear();
        if (list != null) {
            games.addAll(list);
        }
        if (rootView != null) {
            rootView.setVisibility(games.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }

    public java.util.List<GameItemModel> getGames() {
        return games;
    }
}
