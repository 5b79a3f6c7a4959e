package unnamed;

import android.view.View;

/**
 * The line shown while a mount (a car) drives in: who drives it and the text for it. The car's
 * animation itself is played by the room's animation player; this part keeps the line shown.
 */
public class CarPreviewController extends BaseDanmakuFragment {

    private final View pageView;
    private MountResourceMessage current;

    public CarPreviewController(FragmentPresenter2 manager, View pageView) {
        super(manager);
        this.pageView = pageView;
    }

    public void show(MountResourceMessage message) {
        this.current = message;
    }

    public MountResourceMessage getCurrent() {
        return current;
    }

    @Override
    public void release() {
        current = null;
        super.release();
    }
}
