package unnamed;

/** The small entrances at the room's side. */
public class LiveWidgetHolder extends BaseDanmakuFragment {

    public LiveWidgetHolder(FragmentPresenter2 manager) {
        super(manager);
    }
}
