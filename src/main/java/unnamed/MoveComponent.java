/*
 * Animates a copy of its start offset's x from the start position to minus the display width over
 * three seconds, leaving y unchanged, and reports the stop when the animation ends. It draws
 * nothing itself; getOffset exposes the moving position.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;

/** Walks a position from where it starts off the left edge of the screen, then stops. */
public class MoveComponent extends Animation {

    public static final long DURATION = 3000L;

    private final Offset offset;

    public MoveComponent(Context context, Offset start) {
        super(context);
        // Copies start, so moving this offset leaves the caller's Offset as it was.
        this.offset = new Offset(start.getX(), start.getY());
    }

    public Offset getOffset() {
        return offset;
    }

    @Override
    public void start() {
        ValueAnimator animator = ValueAnimator.ofFloat(offset.getX(), -DrawableComponent.displayWidth);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> offset.setX((Float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                notifyStopped();
            }
        });
        animator.start();
    }

    @Override
    public void draw(Canvas canvas) {
    }
}
