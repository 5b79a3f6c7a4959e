package com.ixdevex.uplive.widget.bubbleview;

/** How a hint bubble points at the view it explains. */
public interface BubbleStyle {

    /** The side of the bubble its arrow is on. */
    enum ArrowDirection {
        Down
    }
}
