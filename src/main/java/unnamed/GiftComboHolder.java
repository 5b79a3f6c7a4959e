package unnamed;

/** The combo counter of a gift sent again and again. */
public class GiftComboHolder extends BaseDanmakuFragment {

    public GiftComboHolder(FragmentPresenter2 manager) {
        super(manager);
    }
}
