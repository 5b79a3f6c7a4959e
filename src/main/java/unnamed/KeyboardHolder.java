package unnamed;

/** The keyboard over the room: its height while it shows, and the room's parts that follow it. */
public class KeyboardHolder extends BaseDanmakuFragment {

    private int height;

    public KeyboardHolder(FragmentPresenter2 manager) {
        super(manager);
    }

    @Override
    public void setKeyboardHidden(boolean hidden) {
        super.setKeyboardHidden(hidden);
        if (hidden) {
            height = 0;
        }
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
