/*
 * Kotlin multi-file facade, per its metadata kind; it adds nothing to its superclass and cannot be
 * instantiated.
 */
package unnamed;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = {"k04", "kotlin/collections/CollectionsKt__CollectionsKt", "l04", "m04", "n04", "o04", "p04", "q04", "r04", "s04"}, k = 4, mv = {1, 4, 0})
public final class CollectionUtilsKt extends s04 {
    private CollectionUtilsKt() {
    }
}
