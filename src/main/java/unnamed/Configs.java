package unnamed;

/**
 * The device's performance level, which picks the size of the gift animations that are shown
 * (small ones first on a low-level device, big ones on a high-level one), and the folder of the
 * gifto gifts' files.
 */
public final class Configs {

    public static final int lowLevel = 1;
    public static final int middleLevel = 2;
    public static final int highLevel = 3;

    public static int currentLevel = highLevel;

    public static final String GIFTO_GIFT_DIR = "gifto_gift";

    private Configs() {
    }
}
