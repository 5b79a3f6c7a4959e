package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

/** The gift panel's tab titles: the selected one bold, the others plain. */
public class TabStyler {

    private final LiveGiftPanel panel;

    public TabStyler(LiveGiftPanel panel) {
        this.panel = panel;
    }

    public void apply(TextView title, boolean selected) {
        title.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }
}
