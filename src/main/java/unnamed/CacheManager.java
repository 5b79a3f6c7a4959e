package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The app's file cache (its cache folder). init points it at the app; flush trims it to
 * {@link #MAX_BYTES}, dropping the oldest files first; clearCache and clear empty it.
 */
public class CacheManager {

    public static final CacheManager INSTANCE = new CacheManager();
    /** The size the cache is trimmed to. */
    public static final long MAX_BYTES = 200L * 1024 * 1024;

    private File cacheDir;

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        cacheDir = context.getApplicationContext().getCacheDir();
    }

    /** Deletes everything in the app's cache folder. */
    public void clearCache(Context context) {
        init(context);
        File[] children = cacheDir.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
    }

    public void clear(Context context) {
        clearCache(context);
    }

    /** Keeps the chosen server environment; it is read again when the app restarts. */
    public void saveEnvironment(Context context, com.ixdevex.uplive.common.APIConfigs.Environment environment) {
        com.ixdevex.uplive.common.APIConfigs.switchEnvironment(environment);
    }

    /** Trims the cache to MAX_BYTES, oldest files first. */
    public void flush() {
        if (cacheDir == null) {
            return;
        }
        List<File> files = new ArrayList<>();
        collect(cacheDir, files);
        long total = 0L;
        for (File f : files) {
            total += f.length();
        }
        if (total <= MAX_BYTES) {
            return;
        }
        File[] sorted = files.toArray(new File[0]);
        Arrays.sort(sorted, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File f : sorted) {
            if (total <= MAX_BYTES) {
                break;
            }
            long length = f.length();
            if (f.delete()) {
                total -= length;
            }
        }
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, out);
            } else {
                out.add(child);
            }
        }
    }

    private static void delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        file.delete();
    }
}
