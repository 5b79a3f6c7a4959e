package unnamed;

/** The app's language and the folder of the gift resources, as the room reads them. */
public final class ActivityStack {

    /** The language the app shows (as the server's texts are keyed, e.g. "en-US"). */
    public static String LANGUAGE = java.util.Locale.getDefault().toLanguageTag();
    /** Where downloaded gift animations and sounds are kept. */
    public static String GIFT_RES_DIR = AppState.downloadDir;
    /** Where downloaded mount (car) animations are kept: AppState.mountDir, set when the app starts. */
    public static String currentKey;

    private ActivityStack() {
    }
}
