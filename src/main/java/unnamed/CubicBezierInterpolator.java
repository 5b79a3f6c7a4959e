package unnamed;

import android.view.animation.Interpolator;

/**
 * An easing curve given as a cubic Bézier from (0,0) to (1,1) with control points (x1,y1) and
 * (x2,y2), as CSS's cubic-bezier(): for a time t it finds the curve's parameter whose x is t
 * (Newton's method, then bisection) and answers that point's y.
 */
public class CubicBezierInterpolator implements Interpolator {

    private final float x1;
    private final float y1;
    private final float x2;
    private final float y2;

    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    private static float bezier(float s, float p1, float p2) {
        float u = 1 - s;
        return 3 * u * u * s * p1 + 3 * u * s * s * p2 + s * s * s;
    }

    private static float slope(float s, float p1, float p2) {
        float u = 1 - s;
        return 3 * u * u * p1 + 6 * u * s * (p2 - p1) + 3 * s * s * (1 - p2);
    }

    private float parameterFor(float x) {
        float s = x;
        for (int i = 0; i < 8; i++) {
            float error = bezier(s, x1, x2) - x;
            if (Math.abs(error) < 1e-5f) {
                return s;
            }
            float d = slope(s, x1, x2);
            if (Math.abs(d) < 1e-6f) {
                break;
            }
            s -= error / d;
        }
        float low = 0;
        float high = 1;
        s = x;
        while (high - low > 1e-5f) {
            float value = bezier(s, x1, x2);
            if (value < x) {
                low = s;
            } else {
                high = s;
            }
            s = (low + high) / 2;
        }
        return s;
    }

    @Override
    public float getInterpolation(float input) {
        if (input <= 0) {
            return 0;
        }
        if (input >= 1) {
            return 1;
        }
        return bezier(parameterFor(input), y1, y2);
    }
}
