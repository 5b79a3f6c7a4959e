package unnamed;

import java.lang.annotation.Annotation;

import javax.annotation.Nonnull;
import javax.annotation.meta.When;

/**
 * A validator for a type qualifier annotation. The validator determines
 * when the type qualifier annotation applies to a given object.
 */
public interface TypeQualifierValidator<A extends Annotation> {
    /**
     * Checks when the type qualifier, given by the annotation, applies to the object.
     *
     * @param annotation the type qualifier annotation
     * @param obj the object to check
     * @return when the annotation applies to the object
     */
    @Nonnull
    When check(@Nonnull A annotation, Object obj);
}
