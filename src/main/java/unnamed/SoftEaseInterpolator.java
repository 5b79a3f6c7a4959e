/*
 * Cubic Bezier interpolator fixed to the values 0.2, 0.8, 0.35, 0.65.
 */
package unnamed;

public class SoftEaseInterpolator extends CubicBezierInterpolator {
    public SoftEaseInterpolator() {
        super(0.2f, 0.80f, 0.35f, 0.65f);
    }
}
