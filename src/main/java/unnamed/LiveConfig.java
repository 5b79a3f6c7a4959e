package unnamed;

/** Room-wide gift panel state: the pack changed while the panel was closed and is asked for again when it shows. */
public final class LiveConfig {

    public static boolean needRefreshPack;

    private LiveConfig() {
    }
}
