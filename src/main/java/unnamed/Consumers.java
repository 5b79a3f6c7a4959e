/*
 * Holds a generic single-method Consumer callback that receives one value.
 */
package unnamed;

public class Consumers<T> {

    public interface Consumer<T> {

        void accept(T t);
    }

}
