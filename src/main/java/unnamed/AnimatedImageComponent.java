/*
 * Shows an animated image loaded through Fresco, with an optional file-backed drawable from
 * gifFile that is restarted alongside it. It reports once to a ComponentStopListener when playback
 * ends or fails. The constructor installs a controller whose ImageLoadListener schedules work on
 * this component's timer: ScheduleTask sizes and starts the animation; LoopStopTask,
 * FailureStopTask and MissingImageStopTask end it; and FrameTickTask restarts the file drawable
 * once per loop on a second timer. Those helper classes reach the private fields through the
 * static accessors here. release cancels and nulls both timers, so any later callback stops the
 * component at once instead of scheduling more work.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;

import java.io.File;
import java.util.Timer;

public class AnimatedImageComponent extends DrawableComponent {
    /**
     * Told through stopAnimation that playback has ended; setLoader must have been called before
     * stop runs.
     */
    private ComponentStopListener loader;
    private Rect bounds;
    private AnimatedDrawable2 animatedDrawable;
    /**
     * Per-loop timer that ScheduleTask creates when loopCount is above 1 and FrameTickTask
     * cancels; getQueueTimer and setQueueTimer expose it.
     */
    private Timer loopTimer;
    private FrameCallback callback;
    private final String TAG;
    /**
     * Created with the component and exposed as getLoopTimer; the start step and every delayed
     * stop are scheduled on it.
     */
    private Timer timer;
    /**
     * Delay in milliseconds between the final image being set and ScheduleTask starting the
     * animation.
     */
    private long durationMs;
    /**
     * Latched true by the first stopAnimation, so the loader hears about only one stop.
     */
    private boolean stopped;
    private int frameCount;
    private DraweeHolder holder;
    private FileDrawable fileDrawable;

    public interface FrameCallback {
        void onLoaded();
    }

    public static Integer getFallbackHeight() {
        return DrawableComponent.displayHeight;
    }

    public static Timer getLoopTimer(AnimatedImageComponent component) {
        return component.timer;
    }

    public static Integer getMinWidth() {
        return DrawableComponent.displayWidth;
    }

    public static Rect setBoundsOf(AnimatedImageComponent component, Rect bounds) {
        component.bounds = bounds;
        return bounds;
    }

    public static Integer getMinHeight() {
        return DrawableComponent.displayWidth;
    }

    public static Integer getMaxHeight() {
        return DrawableComponent.displayHeight;
    }

    public static Context getContextOf(AnimatedImageComponent component) {
        return component.getContext();
    }

    public static FileDrawable getFileDrawableOf(AnimatedImageComponent component) {
        return component.fileDrawable;
    }

    public static Timer getQueueTimer(AnimatedImageComponent component) {
        return component.loopTimer;
    }

    public static Timer setQueueTimer(AnimatedImageComponent component, Timer loopTimer) {
        component.loopTimer = loopTimer;
        return loopTimer;
    }

    public static FrameCallback getCallbackOf(AnimatedImageComponent component) {
        return component.callback;
    }

    public static AnimatedDrawable2 getAnimatedDrawableOf(AnimatedImageComponent component) {
        return component.animatedDrawable;
    }

    public static int getFrameCountOf(AnimatedImageComponent component) {
        return component.frameCount;
    }

    /**
     * Post-increment, so the value returned is the count before this tick; FrameTickTask ignores
     * it and reads the field again.
     */
    public static int incrementFrameCount(AnimatedImageComponent component) {
        return component.frameCount++;
    }

    public static AnimatedDrawable2 setAnimatedDrawableOf(AnimatedImageComponent component, AnimatedDrawable2 animatedDrawable) {
        component.animatedDrawable = animatedDrawable;
        return animatedDrawable;
    }

    public static long getDurationOf(AnimatedImageComponent component) {
        return component.durationMs;
    }

    public static Integer getDefaultWidth() {
        return DrawableComponent.displayWidth;
    }

    public static Integer getDefaultHeight() {
        return DrawableComponent.displayHeight;
    }

    public static Integer getFallbackWidth() {
        return DrawableComponent.displayWidth;
    }

    private void stopAnimation() {
        // Several paths post a stop (loop end, failure, missing animation); every call after the
        // first returns here.
        if (this.stopped) {
            return;
        }
        this.stopped = true;
        this.loader.onStopped(this);
    }

    public AnimatedImageComponent(Context context, @NonNull DraweeHolder holder, @NonNull Uri uri, File gifFile, int loopCount) {
        this(context, holder, uri, gifFile, loopCount, 1000L);
    }

    public AnimatedImageComponent(Context context, @NonNull DraweeHolder holder, @NonNull Uri uri, File gifFile, int loopCount, long durationMs) {
        super(context);
        this.TAG = "WebpOrGifComponent";
        this.timer = new Timer();
        this.durationMs = 1000L;
        this.stopped = false;
        this.durationMs = durationMs;
        this.frameCount = 0;
        this.holder = holder;
        // The file drawable exists only when the file is present, and the timer tasks restart it
        // only if it exists.
        if (gifFile != null && gifFile.exists()) {
            FileDrawable fileDrawable = new FileDrawable(getContext(), gifFile);
            this.fileDrawable = fileDrawable;
            attach(fileDrawable);
        }
        // Autoplay is off because ScheduleTask starts the animation itself after durationMs; the
        // old controller is passed so Fresco can reuse it for this holder.
        this.holder.setController(Fresco.newDraweeControllerBuilder().setUri(uri).setOldController(this.holder.getController()).setAutoPlayAnimations(false).setControllerListener(new ImageLoadListener(this, uri, loopCount)).build());
    }

    @NonNull
    public Rect computeBounds(int minWidth, int maxHeight, int realWidth, int realHeight) {
        // Centres an image of realHeight vertically within maxHeight, starting at x 0 with width
        // realWidth. For example, maxHeight 1920 and realHeight 600 give top 960-300=660 and
        // bottom 1260. Integer halving drops one pixel when the height is odd.
        int halfHeight = maxHeight / 2;
        int imgHalfHeight = realHeight / 2;
        return new Rect(0, halfHeight - imgHalfHeight, realWidth, halfHeight + imgHalfHeight);
    }

    /**
     * The context must be an Activity. The stop is posted to its UI thread because timer tasks
     * call this from the Timer's background thread.
     */
    public void stop() {
        Logger.d("WebpOrGifComponent", "doStop\uff0cisCallBack=" + this.stopped);
        ((Activity) getContext()).runOnUiThread(() -> stopAnimation());
    }

    public AnimatedImageComponent setCallback(FrameCallback callback) {
        this.callback = callback;
        return this;
    }

    public AnimatedImageComponent setLoader(ComponentStopListener loader) {
        this.loader = loader;
        return this;
    }

    @Override
    public Drawable getTopLevelDrawable() {
        return this.holder.getTopLevelDrawable();
    }

    @Override
    public void release() {
        // With the timers nulled, a pending ImageLoadListener or ScheduleTask path finds no timer
        // and stops the component directly.
        super.release();
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        if (this.loopTimer != null) {
            this.loopTimer.cancel();
            this.loopTimer = null;
        }
        this.fileDrawable = null;
        this.frameCount = Integer.MAX_VALUE;
    }

    @Override
    public void drawContent(@NonNull Canvas canvas) {
        // Bounds are reapplied on every draw, so a rect set by a timer task takes effect on the
        // next frame. Until one is set, the drawable has zero size.
        getContentDrawable().setBounds(getBoundsOrEmpty());
        super.drawContent(canvas);
    }

    @Override
    public Rect getBoundsOrEmpty() {
        Rect rect = this.bounds;
        if (rect == null) {
            return new Rect(0, 0, 0, 0);
        }
        return rect;
    }
}
