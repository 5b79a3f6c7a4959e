/*
 * Callback pair for received data: a completion hook and raw JSON messages.
 */
package unnamed;

public interface MessageListener {
    void onDataReceived(CompletionListener completionListener);

    void onMessage(String dataReceivedJSON);
}
