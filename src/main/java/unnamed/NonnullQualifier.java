package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.Nonnull;
import javax.annotation.meta.When;
import javax.annotation.meta.TypeQualifier;

/**
 * Marks values that are always non-null.
 */
@Documented
@Nonnull(when = When.ALWAYS)
@TypeQualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface NonnullQualifier {
}
