/*
 * Inflates a bubble layout holding one text and shows it in a popup whose bottom edge sits on the
 * anchor's top edge on screen, then returns the popup to the caller; the colour overload restyles
 * that same popup after it is shown.
 */
package unnamed;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.uplive.widget.bubbleview.BubblePopupWindow;
import com.ixdevex.uplive.widget.bubbleview.BubbleStyle;

/** Shows a hint bubble with a text above a view. */
public final class BubbleHints {

    /**
     * There are only static methods, so the constructor is private.
     */
    private BubbleHints() {
    }

    /** The same bubble in the given background and text colours. */
    public static BubblePopupWindow show(View anchor, int textRes, BubbleStyle.ArrowDirection direction, int background, int textColor) {
        // The colours are applied after the popup is already showing, by finding the same text
        // view again through the popup's content view.
        BubblePopupWindow popup = show(anchor, textRes, direction);
        TextView text = popup.getContentView().findViewById(R.id.tvBubbleHint);
        text.setBackgroundColor(background);
        text.setTextColor(textColor);
        return popup;
    }

    public static BubblePopupWindow show(View anchor, int textRes, BubbleStyle.ArrowDirection direction) {
        View bubble = LayoutInflater.from(anchor.getContext()).inflate(R.layout.bubble_hint, null);
        ((TextView) bubble.findViewById(R.id.tvBubbleHint)).setText(textRes);
        BubblePopupWindow popup = new BubblePopupWindow(bubble);
        // Measuring with no constraints gives the bubble's natural height before it is drawn, and
        // the placement below needs that height.
        bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // For example, an anchor at screen position (40, 800) and a bubble 120 px tall give (40,
        // 680), so the bubble's bottom touches the anchor's top and its left edge lines up with
        // the anchor's.
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - bubble.getMeasuredHeight());
        return popup;
    }
}
