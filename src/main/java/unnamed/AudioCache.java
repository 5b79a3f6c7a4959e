package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The download cache of the room's resources (gift animations and sounds, mounts, box effects):
 * a url is saved once, as a file named after the url in a directory (the request's, by default the
 * app's download directory), and is then "cached"; a url of the app's assets is copied from there.
 * Downloads run one at a time off the main thread (high-priority ones first); a request's listener
 * hears its progress and end on the main thread.
 */
public final class AudioCache {

    public static final AudioCache INSTANCE = new AudioCache();
    /** The same cache under the name some callers use. */
    public static final AudioCache cache = INSTANCE;

    /** A url of a file the app ships in its assets (file:///android_asset/ and its path there). */
    private static final String ASSET_URL = "file:///android_asset/";

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService normal = Executors.newSingleThreadExecutor();
    private final ExecutorService high = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> running = new HashSet<>();

    private AudioCache() {
    }

    /** The file a url is saved as in dir. */
    public static File fileFor(String url, String dir) {
        String name = md5(url);
        int dot = url.lastIndexOf('.');
        int slash = url.lastIndexOf('/');
        if (dot > slash && url.length() - dot <= 5) {
            name += url.substring(dot).split("\\?")[0];
        }
        return new File(dir == null ? AppState.downloadDir : dir, name);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(text.hashCode());
        }
    }

    /** The url's file in dir when it is there, else null. */
    public File getCachedFile(String url, String dir) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File file = fileFor(url, dir);
        return file.isFile() && file.length() > 0 ? file : null;
    }

    /** The file the url is (or will be) saved as in dir. */
    public File getLocalFile(String url, String dir) {
        return fileFor(url, dir);
    }

    public boolean isDownloaded(String url, String dir) {
        return getCachedFile(url, dir) != null;
    }

    public boolean cacheFile(String url, String dir) {
        return isDownloaded(url, dir);
    }

    public boolean exists(String url, String dir) {
        return isDownloaded(url, dir);
    }

    /** The url is in the download directory; anyDir also looks in the resource directory. */
    public boolean isCached(String url, boolean anyDir) {
        return isDownloaded(url, AppState.downloadDir)
                || (anyDir && AppState.resourceDirPath != null && isDownloaded(url, AppState.resourceDirPath));
    }

    public boolean isCached(String url) {
        return isCached(url, false);
    }

    /** isCached with its second argument left to its default (bit 2 of mask: not given). */
    public static boolean isCached$default(AudioCache cache, String url, boolean anyDir, int mask, Object unused) {
        return cache.isCached(url, (mask & 2) != 0 ? false : anyDir);
    }

    public void download(StreamRequest request) {
        enqueue(request, request.isHighPriority());
    }

    public void enqueue(StreamRequest request) {
        enqueue(request, request.isHighPriority());
    }

    /**
     * Queues the download of request's url (high: ahead of the others). A url that is already
     * saved succeeds at once; one that is already downloading is not fetched twice.
     */
    public void enqueue(final StreamRequest request, boolean highPriority) {
        final String url = request.getUrl();
        final DownloadListener listener = request.getListener();
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                main.post(() -> listener.onFailure(new IllegalArgumentException("no url")));
            }
            return;
        }
        final File target = request.getSavePath() != null ? new File(request.getSavePath()) : fileFor(url, request.getPath());
        if (target.isFile() && target.length() > 0) {
            if (listener != null) {
                main.post(listener::onSuccess);
            }
            return;
        }
        synchronized (running) {
            if (!running.add(target.getPath())) {
                return;
            }
        }
        (highPriority ? high : normal).execute(() -> {
            try {
                fetch(url, target, listener);
                if (listener != null) {
                    main.post(listener::onSuccess);
                }
            } catch (IOException e) {
                Logger.logException(e);
                if (listener != null) {
                    main.post(() -> listener.onFailure(e));
                }
            } finally {
                synchronized (running) {
                    running.remove(target.getPath());
                }
            }
        });
    }

    private void fetch(String url, File target, DownloadListener listener) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File part = new File(target.getPath() + ".part");
        if (url.startsWith(ASSET_URL)) {
            try (InputStream in = AppState.appContext.getAssets().open(url.substring(ASSET_URL.length()))) {
                copy(in, in.available(), part, listener);
            }
        } else {
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code() + " " + url);
                }
                copy(body.byteStream(), body.contentLength(), part, listener);
            }
        }
        if (!part.renameTo(target)) {
            part.delete();
            throw new IOException("cannot save " + target);
        }
    }

    private void copy(InputStream in, long length, File part, DownloadListener listener) throws IOException {
        long done = 0;
        try (OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[16 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (listener != null && length > 0) {
                    final long size = done;
                    main.post(() -> listener.onProgress(size / (float) length, size, length));
                }
            }
        }
    }
}
