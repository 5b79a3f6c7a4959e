package unnamed;

/**
 * The home's answer to the app's InitializeEvent (posted once the app's start-up work is done):
 * the home loads its configuration afresh.
 */
public class MainPresenter {

    private final HomeSplashManager manager;

    public MainPresenter(HomeSplashManager manager) {
        this.manager = manager;
    }

    /** Runs off the main thread (the fragment hears the event ASYNC). */
    public void onInitialize() {
        manager.post(new Runnable() {
            @Override
            public void run() {
                manager.refreshConfig();
            }
        });
    }
}
