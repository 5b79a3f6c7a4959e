/*
 * Holds no members of its own, and the private constructor prevents instantiation.
 */
package unnamed;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "ax3", d2 = {}, k = 4, mv = {1, 4, 0})
public final class FansUtils extends KotlinFacadeBase {
    private FansUtils() {
    }
}
