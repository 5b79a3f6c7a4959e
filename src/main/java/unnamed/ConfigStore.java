package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Observable;

/**
 * This class is for managing the SharedPreferences instance and notifying observers of its changes.
 */
public class ConfigStore
    extends Observable
    implements SharedPreferences.OnSharedPreferenceChangeListener {

  private static String prefsName = "cc_c_t_m_l_";
  private static volatile Context appContext;
  private static volatile SharedPreferences preferences;

  private static volatile ConfigStore instance;

  private ConfigStore() {

    // Preferences can only be opened once "ConfigStore.initialize(context, name)" has set a context
    if (appContext != null) {

      preferences = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }
  }

  /**
   * Singleton access method
   */
  public static synchronized ConfigStore getInstance() {

    if (instance == null) {

      synchronized (ConfigStore.class) {

        instance = new ConfigStore();
      }
    }

    return instance;
  }

  /**
   * Initialize the internal application context reference
   */
  public static void initialize(Context appContext, String preferenceName) {

    if (appContext == null || appContext.getApplicationContext() == null) {

      throw new NullPointerException("context cannot be null!");
    }

    // Only the application context is kept in this static field, not the caller's context.
    ConfigStore.appContext = appContext.getApplicationContext();
    // The prefix is always kept, e.g. name "x" gives "cc_c_t_m_l_x".
    ConfigStore.prefsName = "cc_c_t_m_l_" + preferenceName;
  }

  /**
   * Provide a SharedPreferences object if possible. If the "initalize" method was not called, return null.
   */
  public final synchronized SharedPreferences getPreferences() {

    if (appContext == null) {

      return null;
    }

    // Opened lazily here so an instance created before initialize can still reach the file
    // afterwards.
    if (preferences == null) {

      preferences = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    return preferences;
  }

  /**
   * Start listening for any SharedPreferences changes
   */
  public final synchronized void startListening() {
    // Does nothing until preferences have been opened, either by the constructor after initialize
    // or by getPreferences.
    if (preferences != null) {
      addObserver(LoggingPreferences.getInstance());
      preferences.registerOnSharedPreferenceChangeListener(this);
    }
  }

  /**
   * Stop listening for any SharedPreferences changes
   */
  public final synchronized void stopListening() {
    if (preferences != null) {
      preferences.unregisterOnSharedPreferenceChangeListener(this);
      deleteObserver(LoggingPreferences.getInstance());
    }
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
    // Observable only notifies observers when the changed flag is set, so this must precede
    // notifyObservers; each observer receives the changed key as the argument.
    setChanged();
    notifyObservers(key);
  }
}
