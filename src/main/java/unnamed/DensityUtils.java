/*
 * Converts dp and sp to whole pixels. dip2px, dp2px and dp are all the same call as dpToPx, while
 * sp also follows the user's font scale.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

/** dp and sp to pixels with the Context's DisplayMetrics, rounded to the nearest pixel. */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        // Rounds to nearest: 10dp at density 2.75 gives 27.5, which rounds to 28 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int sp(Context context, float sp) {
        // sp is scaled by density and by the system font scale, so it can differ from dp of the
        // same value.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }
}
