/*
 * Declares two checks: whether a given Activity is supported, and an enabled flag.
 */
package unnamed;

import android.app.Activity;

public interface ActivityCheck {

    boolean isSupported(Activity activity);

    boolean isEnabled();

}
