/*
 * Handles only down and up touches by mapping each to a text offset. A ClickableSpan at that
 * offset is selected on down and clicked on up, and the event is consumed. With no span there, the
 * selection is cleared and false is returned. Companion hands out one shared instance.
 */
package unnamed;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Lets the links of a text be tapped while a tap beside them still reaches the view's own click
 * and long-click listeners (plain LinkMovementMethod keeps those taps).
 */
public class TextMovementUtils extends LinkMovementMethod {

    public static final Companion Companion = new Companion();
    private static final TextMovementUtils INSTANCE = new TextMovementUtils();

    public static final class Companion {
        private Companion() {
        }

        public TextMovementUtils getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        // Move and cancel events return false and leave the selection as it is.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // Moves the touch into layout coordinates by subtracting padding and adding scroll, so
        // x=50 with 16 padding and 10 scroll gives 44.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        android.text.Layout layout = widget.getLayout();
        if (layout == null) {
            return false;
        }
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
        if (links.length == 0) {
            Selection.removeSelection(buffer);
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            // Only the first span found at the offset acts.
            links[0].onClick(widget);
        } else {
            Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
        }
        return true;
    }
}
