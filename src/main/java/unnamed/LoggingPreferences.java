package unnamed;

import android.content.SharedPreferences;

import java.util.Observable;
import java.util.Observer;

/** Logs each preference that changes in ConfigStore's file while the store listens: its key and new value. */
public final class LoggingPreferences implements Observer {

    private static final LoggingPreferences INSTANCE = new LoggingPreferences();

    public static LoggingPreferences getInstance() {
        return INSTANCE;
    }

    @Override
    public void update(Observable store, Object key) {
        SharedPreferences preferences = ((ConfigStore) store).getPreferences();
        Logger.d("LoggingPreferences", key + " = " + (preferences == null ? null : preferences.getAll().get(key)));
    }
}
