package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's collection builders (kotlin.collections.CollectionsKt) under the short names the app calls. */
public final class CollectionsKt__CollectionsKt {

    private CollectionsKt__CollectionsKt() {
    }

    /** listOf(vararg elements). */
    @SafeVarargs
    public static <T> List<T> C(T... elements) {
        return CollectionsKt.listOf(elements);
    }
}
