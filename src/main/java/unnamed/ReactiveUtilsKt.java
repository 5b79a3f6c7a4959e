/*
 * Kotlin multifile facade class; its private constructor prevents any instance.
 */
package unnamed;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = {"ce4", "de4"}, d2 = {}, k = 4, mv = {1, 4, 0})
public final class ReactiveUtilsKt extends FacadePart {
    private ReactiveUtilsKt() {
    }
}
