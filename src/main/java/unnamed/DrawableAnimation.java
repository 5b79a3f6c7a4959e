package unnamed;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A drawable moved by an animator: the animator's values are Offsets (place, turn, scale, alpha)
 * that this evaluates between, and the drawable is drawn at the offset around the centre of the
 * view that shows the animation (asDrawable). An animation may hand over to another one, drawn on
 * top of it from where it stands (applyInternal), as one phase after another.
 */
public abstract class DrawableAnimation<T extends Drawable> implements TypeEvaluator<Offset> {

    private final Context context;
    protected T drawable;
    private Offset offset = new Offset();
    private Animator animator;
    private DrawableAnimation<?> phase;
    private DrawableAnimation<?> parent;

    /** What a view shows: the animation, drawn around the centre of the view's bounds. */
    private final Drawable canvasDrawable = new Drawable() {
        @Override
        public void draw(Canvas canvas) {
            DrawableAnimation.this.draw(canvas, getBounds().exactCenterX(), getBounds().exactCenterY());
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    };

    public DrawableAnimation(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** The drawable to move; null draws nothing but the phases. */
    public abstract T createDrawable();

    /** Where the drawable lies around the animation's point. */
    public abstract Rect getBounds();

    /** The animator that moves it, with this as its evaluator. */
    public abstract Animator createAnimator();

    public Drawable asDrawable() {
        return canvasDrawable;
    }

    public Offset getOffset() {
        return offset;
    }

    /** The phase that plays now on top of this one (null when none). */
    public DrawableAnimation<?> getPhase() {
        return phase;
    }

    /** Makes the drawable; a subclass picks its first phase here. */
    public void onCreate() {
        drawable = createDrawable();
        if (drawable != null) {
            drawable.setBounds(getBounds());
        }
    }

    public void start() {
        onCreate();
        animator = createAnimator();
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
        }
        if (phase != null) {
            phase.stop();
        }
    }

    /** Plays the next phase in place of the current one. */
    public void applyInternal(DrawableAnimation<?> next) {
        if (phase != null) {
            phase.stop();
        }
        phase = next;
        next.parent = this;
        next.start();
        invalidate();
    }

    @Override
    public Offset evaluate(float fraction, Offset start, Offset end) {
        Offset now = new Offset(start.getX() + (end.getX() - start.getX()) * fraction,
                start.getY() + (end.getY() - start.getY()) * fraction);
        now.setScale(start.getScale() + (end.getScale() - start.getScale()) * fraction);
        now.setRotation(start.getRotation() + (end.getRotation() - start.getRotation()) * fraction);
        now.setAlpha((int) (start.getAlpha() + (end.getAlpha() - start.getAlpha()) * fraction));
        offset = now;
        invalidate();
        return now;
    }

    /** The view showing the outermost animation draws again. */
    protected void invalidate() {
        DrawableAnimation<?> top = this;
        while (top.parent != null) {
            top = top.parent;
        }
        top.canvasDrawable.invalidateSelf();
    }

    void draw(Canvas canvas, float x, float y) {
        float px = x + offset.getX();
        float py = y + offset.getY();
        if (drawable != null) {
            int save = canvas.save();
            canvas.translate(px, py);
            canvas.rotate(offset.getRotation());
            canvas.scale(offset.getScale(), offset.getScale());
            drawable.setAlpha(offset.getAlpha());
            drawable.draw(canvas);
            canvas.restoreToCount(save);
        }
        if (phase != null) {
            phase.draw(canvas, px, py);
        }
    }
}
