/*
 * Stand-in for the native live player (tv.danmaku.ijk). It decodes and shows nothing: it keeps
 * the source, surface, volume and options it is given, and reports its states through the
 * listeners the app sets, on the main thread. prepareAsync reports prepared, then (with the
 * start-on-prepared option) playback start; a source that is not a URL or a readable file is
 * reported as an error instead.
 */
package tv.danmaku.ijk.media.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer {
    private static final int INFO_PLAYBACK_STARTED = 3;
    private static final int ERROR_UNKNOWN = 1;
    private static final int ERROR_IO = -1004;

    private static int logLevel;
    private static int ijkLogLevel;

    private enum State { IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, END }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Long> options = new HashMap<>();
    private State state = State.IDLE;
    private String dataSource;
    private Surface surface;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private boolean audioDataCallbackEnabled;

    private OnPreparedListener onPreparedListener;
    /**
     * This stub never calls the completion, video-size or buffering listeners, which ijkplayer
     * calls as playback goes on.
     */
    private OnCompletionListener onCompletionListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnAudioFrameAvailableListener onAudioFrameAvailableListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;

    /**
     * Only stores the level, which nothing here reads; in ijkplayer this is a native call that
     * sets the native library's log level.
     */
    public static void native_setLogLevel(int level) {
        logLevel = level;
    }

    public static void native_setIjkLogLevel(int level) {
        ijkLogLevel = level;
    }

    /** Keeps an option by category and name; a later value replaces an earlier one. */
    public synchronized void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public synchronized void setDataSource(String path) {
        if (state != State.IDLE) {
            throw new IllegalStateException("setDataSource in state " + state);
        }
        dataSource = path;
        state = State.INITIALIZED;
    }

    public synchronized String getDataSource() {
        return dataSource;
    }

    /**
     * Unlike ijkplayer, which opens and probes the stream before it reports prepared or an error,
     * this stub never connects: any source with a scheme other than file is reported prepared, and
     * only a missing or unreadable local file fails.
     */
    public synchronized void prepareAsync() {
        if (state != State.INITIALIZED) {
            throw new IllegalStateException("prepareAsync in state " + state);
        }
        state = State.PREPARING;
        final boolean readable = isReadable(dataSource);
        final Long startOnPrepared = options.get("4:start-on-prepared");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onPrepareDone(readable, startOnPrepared != null && startOnPrepared != 0L);
            }
        });
    }

    private void onPrepareDone(boolean readable, boolean startOnPrepared) {
        OnPreparedListener prepared;
        OnErrorListener error;
        synchronized (this) {
            if (state != State.PREPARING) {
                return;
            }
            state = readable ? State.PREPARED : State.IDLE;
            prepared = onPreparedListener;
            error = onErrorListener;
        }
        if (!readable) {
            if (error != null) {
                error.onError(this, ERROR_UNKNOWN, ERROR_IO);
            }
            return;
        }
        if (prepared != null) {
            prepared.onPrepared(this);
        }
        if (startOnPrepared) {
            startPlayback();
        }
    }

    /** A URL with a scheme counts as reachable; anything else must be a readable file. */
    private static boolean isReadable(String source) {
        if (source == null || source.isEmpty()) {
            return false;
        }
        String scheme = Uri.parse(source).getScheme();
        if (scheme != null && !scheme.equals("file")) {
            return true;
        }
        String path = scheme == null ? source : Uri.parse(source).getPath();
        return path != null && new File(path).canRead();
    }

    private void startPlayback() {
        OnInfoListener info;
        synchronized (this) {
            if (state != State.PREPARED) {
                return;
            }
            state = State.STARTED;
            info = onInfoListener;
        }
        if (info != null) {
            info.onInfo(this, INFO_PLAYBACK_STARTED, 0);
        }
    }

    public synchronized void pause() {
        if (state == State.STARTED) {
            state = State.PAUSED;
        }
    }

    public synchronized boolean isPlaying() {
        return state == State.STARTED;
    }

    public synchronized void release() {
        state = State.END;
        surface = null;
        onPreparedListener = null;
        onCompletionListener = null;
        onVideoSizeChangedListener = null;
        onAudioFrameAvailableListener = null;
        onErrorListener = null;
        onInfoListener = null;
        onBufferingUpdateListener = null;
    }

    /**
     * The surface is only kept and no frame is ever drawn to it, whereas ijkplayer renders the
     * decoded video there.
     */
    public synchronized void setSurface(Surface surface) {
        this.surface = surface;
    }

    /**
     * Only recorded: no audio is played, so the volume has no effect.
     */
    public synchronized void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }

    /** Decoded audio would go to the audio-frame listener; with nothing decoded none is sent. */
    public synchronized void setAudioDataCallbackEnable(boolean enable) {
        audioDataCallbackEnabled = enable;
    }

    public synchronized void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public synchronized void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public synchronized void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    public synchronized void setOnAudioFrameAvailableListener(OnAudioFrameAvailableListener listener) {
        onAudioFrameAvailableListener = listener;
    }

    public synchronized void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public synchronized void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public synchronized void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public interface OnPreparedListener {
        void onPrepared(IjkMediaPlayer player);
    }

    public interface OnCompletionListener {
        void onCompletion(IjkMediaPlayer player);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IjkMediaPlayer player, int width, int height, int sarNum, int sarDen);
    }

    public interface OnAudioFrameAvailableListener {
        void onAudioFrameAvailable(byte[] data, int size, int channels, int sampleRate);
    }

    public interface OnErrorListener {
        boolean onError(IjkMediaPlayer player, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(IjkMediaPlayer player, int what, int extra);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(IjkMediaPlayer player, int percent);
    }
}
