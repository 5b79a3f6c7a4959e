package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

/**
 * Marks values that are always non-null.
 */
@Documented
@Nonnull(when = When.ALWAYS)
@TypeQualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface NonnullQualifier {
}
