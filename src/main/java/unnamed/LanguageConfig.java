package unnamed;

/** The languages a user can pick for the app; "auto" follows the device. */
public final class LanguageConfig {

    public static final String[] SUPPORTED_LANGUAGES = {"auto", "en", "zh-CN", "zh-TW", "zh-HK", "ar", "en-AR", "hi", "id", "ms"};

    private LanguageConfig() {
    }
}
