package unnamed;

import android.view.View;

/** A button of the room's bottom bar with the red dot it carries (the "more" button's dot). */
public class LiveBottomItem {

    private final View redDot;

    public LiveBottomItem(View redDot) {
        this.redDot = redDot;
    }

    public void setRedDotVisibility(int visibility) {
        if (redDot != null) {
            redDot.setVisibility(visibility);
        }
    }
}
