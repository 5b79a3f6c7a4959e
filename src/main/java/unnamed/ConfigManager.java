package unnamed;

/**
 * Loads the app config the home screen starts with; its answer goes to the home screen as
 * message 10110, which shows the recommended hosts it carries.
 */
public class ConfigManager {
    private final HomeSplashManager manager;

    public ConfigManager(HomeSplashManager manager) {
        this.manager = manager;
    }

    public void load() {
        new FeedNetApi(manager.getContext()).fetchConfig(result -> manager.sendMessage(manager.obtainMessage(10110, result)));
    }
}
