package unnamed;

/** A {@link DownloadListener} that hears the end of a download as onFinish. */
public interface CommonDownloadListener extends DownloadListener {

    void onFinish();

    @Override
    default void onSuccess() {
        onFinish();
    }
}
