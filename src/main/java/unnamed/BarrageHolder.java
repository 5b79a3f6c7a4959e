package unnamed;

/** The room's flying messages (danmaku). */
public class BarrageHolder extends BaseDanmakuFragment {

    public BarrageHolder(FragmentPresenter2 manager) {
        super(manager);
    }
}
