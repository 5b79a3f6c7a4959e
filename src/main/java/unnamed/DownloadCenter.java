package unnamed;

/** The room's download cache ({@link AudioCache}) under the name the audio mix popup uses. */
public final class DownloadCenter {

    public static final AudioCache instance = AudioCache.INSTANCE;

    private DownloadCenter() {
    }
}
