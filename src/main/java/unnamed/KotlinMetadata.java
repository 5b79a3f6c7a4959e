package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Kotlin's class metadata (kotlin.Metadata) as these classes name it: kind, versions and data. */
@Retention(RetentionPolicy.RUNTIME)
public @interface KotlinMetadata {

    int k();

    int[] bv();

    int[] mv();

    String[] d1();

    String[] d2();
}
