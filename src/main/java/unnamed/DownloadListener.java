package unnamed;

/** Hears how a download queued with a {@link StreamRequest} goes. */
public interface DownloadListener {

    void onSuccess();

    /** current is the done share (0..1), size the bytes done, length the total bytes. */
    void onProgress(float current, long size, long length);

    void onFailure(Throwable throwable);
}
