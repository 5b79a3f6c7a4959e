package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.ixdevex.garuda.chatroom.proto.Constant;

import java.util.List;

/**
 * The spin wheel: one segment per user (clockwise from the pointer at the top), its angle, and the
 * spins that turn it. start() turns it without end; spinTo(index) slows it down onto that user's
 * segment (an index of no user lands on a border) and then runs the given action. The view it is
 * bound to draws it with draw().
 */
public class SpinController {

    private static final int[] SEGMENT_COLORS = {0xFFFF4F7B, 0xFF3FA9F5, 0xFFFFB300, 0xFF4CAF50};
    private static final long TURN_MS = 800;

    private final List<Constant.UserInfo> users;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final float density;
    private View view;
    private ValueAnimator animator;
    /** The wheel's turn in degrees, clockwise. */
    private float angle;

    public SpinController(Context context, List<Constant.UserInfo> users) {
        this.users = users;
        this.density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** The view the wheel is drawn on; it is redrawn as the wheel turns. */
    public void attach(View view) {
        this.view = view;
        view.invalidate();
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    /** Turns the wheel without end, until spinTo. */
    public void start() {
        if (isRunning()) {
            return;
        }
        animate(angle, angle + 360, TURN_MS, new LinearInterpolator(), null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
    }

    /** Turns the wheel (at least three more turns) until index's segment is under the pointer, then runs onEnd. */
    public void spinTo(int index, final Runnable onEnd) {
        float sweep = users.isEmpty() ? 360 : 360f / users.size();
        float target = (index >= 0 && index < users.size()) ? -(index + 0.5f) * sweep : 0;
        float current = angle % 360;
        float delta = ((target - current) % 360 + 360) % 360;
        animate(angle, angle + 3 * 360 + delta, 3 * TURN_MS, new DecelerateInterpolator(), onEnd);
    }

    private void animate(float from, float to, long duration, android.animation.TimeInterpolator interpolator, final Runnable onEnd) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(animation -> {
            angle = (Float) animation.getAnimatedValue();
            if (view != null) {
                view.invalidate();
            }
        });
        if (onEnd != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    angle = angle % 360;
                    onEnd.run();
                }
            });
        }
        animator.start();
    }

    /** Draws the wheel, turned by its angle, in a width x height area, with the pointer at the top. */
    public void draw(Canvas canvas, int width, int height) {
        float size = Math.min(width, height);
        bounds.set((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2);
        bounds.inset(8 * density, 8 * density);
        int count = Math.max(users.size(), 1);
        float sweep = 360f / count;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(12 * density);
        for (int i = 0; i < count; i++) {
            float start = -90 + angle + i * sweep;
            paint.setColor(SEGMENT_COLORS[i % SEGMENT_COLORS.length]);
            canvas.drawArc(bounds, start, sweep, true, paint);
            if (i < users.size()) {
                double mid = Math.toRadians(start + sweep / 2);
                float r = bounds.width() / 3;
                paint.setColor(Color.WHITE);
                canvas.drawText(users.get(i).getUserName(), bounds.centerX() + (float) (r * Math.cos(mid)),
                        bounds.centerY() + (float) (r * Math.sin(mid)), paint);
            }
        }
        // The pointer at the top.
        paint.setColor(Color.WHITE);
        float cx = bounds.centerX();
        canvas.drawCircle(cx, bounds.top, 6 * density, paint);
    }
}
