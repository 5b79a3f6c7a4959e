/*
 * Stateless static helpers for the downloads: joining a folder and a name into a path, deleting a
 * file, formatting with a fixed locale, logging under the tag "Download", disposing a subscription
 * only when needed, and finding or creating the event processor for a url.
 */
package unnamed;

import java.io.File;
import java.util.Locale;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/** Small helpers of the downloads. */
public final class DownloadUtils {

    private DownloadUtils() {
    }

    public static String joinPath(String dir, String name) {
        return new File(dir, name).getPath();
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Returns false, without throwing, both when the file is absent and when the delete fails.
        return file.exists() && file.delete();
    }

    public static String format(String pattern, Object... args) {
        // Locale.US keeps the decimal point fixed: "%.1f" of 1.5 gives "1.5" even where the device
        // locale would write "1,5".
        return String.format(Locale.US, pattern, args);
    }

    public static void log(String message) {
        Logger.d("Download", message);
    }

    public static void disposeQuietly(Disposable disposable) {
        // A null or already disposed subscription is left alone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /** The processor of this url's events, made on first use. */
    public static Processor<MissionEvent> createSubscriber(String url, Map<String, Processor<MissionEvent>> processorMap) {
        // Repeated calls with the same url return the same processor for as long as the map keeps
        // its entry.
        Processor<MissionEvent> processor = processorMap.get(url);
        if (processor == null) {
            processor = new Processor<>();
            processorMap.put(url, processor);
        }
        return processor;
    }
}
