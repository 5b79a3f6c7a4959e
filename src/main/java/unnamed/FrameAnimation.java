/*
 * Drives a FrameDrawable by animating a frame index linearly from 0 to the frame count over count
 * times frameMillis, looping forever when the drawable repeats; each update sets the frame and
 * invalidates so it redraws.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.LinearInterpolator;

/** An animation that plays a FrameDrawable's frames where it stands, once or over and over. */
public abstract class FrameAnimation<T extends FrameDrawable> extends DrawableAnimation<T> {

    public FrameAnimation(Context context) {
        super(context);
    }

    @Override
    public Animator createAnimator() {
        ValueAnimator animator = ValueAnimator.ofInt(0, drawable.getFrameCount());
        animator.setDuration((long) drawable.getFrameCount() * drawable.getFrameMillis());
        animator.setInterpolator(new LinearInterpolator());
        if (drawable.isRepeat()) {
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        animator.addUpdateListener(animation -> {
            // The end value equals the count, so it is clamped: with 10 frames the final value 10
            // shows frame 9.
            drawable.setFrame(Math.min((Integer) animation.getAnimatedValue(), drawable.getFrameCount() - 1));
            invalidate();
        });
        return animator;
    }
}
