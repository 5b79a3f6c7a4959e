/*
 * Callback with one method that receives a failure's Throwable and one for completion.
 */
package unnamed;

public interface CompletionListener {

    void onError(final Throwable t);

    void onDone();
}
