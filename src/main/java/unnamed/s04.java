package unnamed;

import kotlin.collections.CollectionsKt;

/**
 * A part of Kotlin's collection functions (kotlin.collections.CollectionsKt) under its short name;
 * CollectionUtilsKt is the facade over it.
 */
public class s04 {

    protected s04() {
    }

    /** The first element, or null when there is none (CollectionsKt.firstOrNull). */
    public static <T> T a2(Iterable<? extends T> iterable) {
        return CollectionsKt.firstOrNull(iterable);
    }
}
