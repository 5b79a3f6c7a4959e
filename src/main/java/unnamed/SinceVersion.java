package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a member as available since the given version. */
@Retention(RetentionPolicy.CLASS)
public @interface SinceVersion {

    String version();
}
