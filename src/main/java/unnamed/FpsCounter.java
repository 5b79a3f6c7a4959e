/*
 * Counts frames and render calls for a frame-rate figure, shared through one static instance.
 * recordFrame and recordRender add to both the running totals and the current window. calculateFps
 * logs the per-second rates over both spans and then starts a new window. reset clears both spans.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public class FpsCounter {
    private static FpsCounter instance;
    private AtomicLong frameCount;
    private long windowStartTime;
    private long windowFrameCount;

    private long renderCount;
    private long startTime;
    private long windowRenderCount;
    public static boolean enabled = true;

    public static FpsCounter getInstance() {
        return instance;
    }

    static {
        FpsCounter.instance = new FpsCounter();
    }

    private FpsCounter() {
        startTime = 0;
        frameCount = new AtomicLong();
        renderCount = 0;

        windowStartTime = 0;
        windowFrameCount = 0;
        windowRenderCount = 0;
    }

    public void recordFrame() {
        long currentTime = System.currentTimeMillis();
        frameCount.addAndGet(1);
        windowFrameCount++;

        // A zero start marks "not started", so the first frame after construction or reset stamps
        // the time.
        if (startTime == 0) {
            startTime = currentTime;
        }

        if (windowStartTime == 0) {
            windowStartTime = currentTime;
        }
    }

    public void recordRender() {
        renderCount++;
        windowRenderCount++;
    }

    public int calculateFps() {
        long currentTime = System.currentTimeMillis();
        
        // Elapsed time is cut down to whole seconds and raised to at least 1 to avoid dividing by
        // zero. For example, 150 frames over 2.9 s gives 2 s and so 75 fps.
        long totalElapsed = (currentTime - startTime) / 1000;
        if (totalElapsed < 1) totalElapsed = 1;

        int totalFPS = (int) (frameCount.get() / totalElapsed);
        int totalRenderFPS = (int) (renderCount / totalElapsed);

        long windowElapsed = (currentTime - windowStartTime) / 1000;
        if (windowElapsed < 1) windowElapsed = 1;

        int windowFPS = (int) (windowFrameCount / windowElapsed);
        int windowRenderFPS = (int) (windowRenderCount / windowElapsed);

        Logger.d("FpsUtil", "getFPS.count=" + frameCount.get() + ",callRender=" + renderCount + ",fps=" + totalFPS + ",renderFps=" + totalRenderFPS + "\n" +
                "近" + windowElapsed + "秒fps数据：count=" + windowFrameCount + ",callRender=" + windowRenderCount + ",fps=" + windowFPS + ",renderFps=" + windowRenderFPS);

        windowRenderCount = 0;
        windowFrameCount = 0;
        // The new window starts now and not at zero, so the next recordFrame does not move it.
        windowStartTime = System.currentTimeMillis();

        // The window rate is returned; the totals only go to the log.
        return windowFPS;
    }

    public void reset() {
        startTime = 0;
        frameCount.set(0);
        renderCount = 0;

        windowRenderCount = 0;
        windowFrameCount = 0;
        windowStartTime = 0;
        
    }
}
