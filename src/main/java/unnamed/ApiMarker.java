package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a member whose API is still experimental. */
@Retention(RetentionPolicy.CLASS)
public @interface ApiMarker {
}
