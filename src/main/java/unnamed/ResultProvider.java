/*
 * Generic supplier contract whose single method returns a Kotlin Result of T.
 */
package unnamed;

import kotlin.Result;

public interface ResultProvider<T> {
    Result<T> provide();
}
