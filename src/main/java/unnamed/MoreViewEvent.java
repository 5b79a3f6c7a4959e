package unnamed;

import android.view.View;

/** The live room's "more" view was made. */
public class MoreViewEvent {

    private View view;

    public MoreViewEvent(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
