/*
 * Base counter extended with a public atomic integer that starts at zero.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class RequestCounter extends BaseCounter {
    public final AtomicInteger counter = new AtomicInteger();
}
