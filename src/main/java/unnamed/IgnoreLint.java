package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Tells lint to ignore the named warnings on the marked element (Android's SuppressLint). */
@Retention(RetentionPolicy.CLASS)
public @interface IgnoreLint {

    String[] value();
}
