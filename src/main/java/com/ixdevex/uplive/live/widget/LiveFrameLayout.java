package com.ixdevex.uplive.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import unnamed.LiveRoomBase;
import unnamed.SeatPresenter;

/**
 * The live room's root layout (R.id.flLiveRoot): it tells a listener of a long press anywhere in
 * the room and knows whether the room is in landscape.
 */
public class LiveFrameLayout extends FrameLayout {

    /** Told of a long press on the room. */
    public interface OnLongPressListener {
        void onLongPress();
    }

    private final GestureDetector gestureDetector;
    private OnLongPressListener onLongPressListener;
    private SeatPresenter animation;
    private LiveRoomBase baseLiveDC;
    private boolean landscape;

    public LiveFrameLayout(Context context) {
        this(context, null);
    }

    public LiveFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (onLongPressListener != null) {
                    onLongPressListener.onLongPress();
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The room keeps a touch none of its parts takes, so its long press hears the rest of the
     * gesture (a drag is no long press; a pager over the room that takes the drag cancels it).
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public void setOnLongPressListener(OnLongPressListener listener) {
        this.onLongPressListener = listener;
    }

    public void bindAnimation(SeatPresenter animation) {
        this.animation = animation;
    }

    public void setBaseLiveDC(LiveRoomBase room) {
        this.baseLiveDC = room;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public boolean isLandscape() {
        return landscape;
    }
}
