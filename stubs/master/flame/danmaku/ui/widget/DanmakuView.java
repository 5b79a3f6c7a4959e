/*
 * Stand-in for the danmaku library's view (master.flame.danmaku). It renders nothing: it keeps the
 * comments added while it runs and its own clock, reports prepared to the app's callback on the
 * main thread, and shows or hides itself. The short method names are the ones the app's files
 * call: k prepare, a add, b invalidate, c clear, g hide, y drawing cache.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import unnamed.BaseDanmaku;
import unnamed.DanmakuParser;
import unnamed.DrawHandlerCallback;

public class DanmakuView extends View {
    private final List<BaseDanmaku> danmakus = new ArrayList<>();
    private DanmakuContext config;
    private DrawHandlerCallback callback;
    private boolean drawingCache;
    private boolean prepared;
    private long startTime = -1L;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandlerCallback callback) {
        this.callback = callback;
    }

    public DanmakuContext getConfig() {
        return config;
    }

    public void y(boolean enable) {
        drawingCache = enable;
    }

    /** Takes the settings; the app's callback hears prepared on the main thread. */
    public void k(DanmakuParser parser, DanmakuContext context) {
        config = context;
        prepared = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (prepared && callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    /** Starts the clock; only after prepare. */
    public void start() {
        if (prepared && startTime < 0) {
            startTime = SystemClock.uptimeMillis();
        }
    }

    /** Milliseconds since start, 0 before it. */
    public long getCurrentTime() {
        return startTime < 0 ? 0L : SystemClock.uptimeMillis() - startTime;
    }

    /** Keeps a comment while the view runs. */
    public void a(BaseDanmaku danmaku) {
        if (danmaku != null && startTime >= 0) {
            danmakus.add(danmaku);
        }
    }

    public void b(BaseDanmaku danmaku, boolean remeasure) {
        invalidate();
    }

    public void c(boolean clearDrawingCache) {
        danmakus.clear();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void g() {
        setVisibility(INVISIBLE);
    }

    public void release() {
        prepared = false;
        startTime = -1L;
        danmakus.clear();
        callback = null;
    }
}
