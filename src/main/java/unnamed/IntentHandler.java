package unnamed;

import android.content.Intent;

/**
 * Receives the intents that reach an already open screen (onNewIntent) and keeps the latest one
 * with when it came.
 */
public class IntentHandler {

    public static final IntentHandler INSTANCE = new IntentHandler();
    public static final IntentHandler instance = INSTANCE;

    private Intent lastIntent;
    private long lastTime;

    public synchronized void handle(Intent intent) {
        if (intent != null) {
            lastIntent = intent;
            lastTime = System.currentTimeMillis();
        }
    }

    public synchronized Intent getLastIntent() {
        return lastIntent;
    }

    public synchronized long getLastTime() {
        return lastTime;
    }
}
