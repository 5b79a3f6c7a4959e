/*
 * Adds nothing to PushNotificationBuilder, and its private constructor keeps code outside this
 * class from creating one.
 */
package unnamed;

import android.content.Context;

/** Another name of PushNotificationBuilder. */
public class SystemNotificationBuilder extends PushNotificationBuilder {

    private SystemNotificationBuilder(Context context) {
        super(context);
    }
}
