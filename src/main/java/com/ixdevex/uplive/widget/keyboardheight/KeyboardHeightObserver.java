package com.ixdevex.uplive.widget.keyboardheight;

/** Told the soft keyboard's height (0 when it is hidden) and the screen's orientation when either changes. */
public interface KeyboardHeightObserver {

    void onKeyboardHeightChanged(int height, int screenOrientation);
}
