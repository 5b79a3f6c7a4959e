/*
 * Stand-in for the danmaku library's view events (DanmakuFlameMaster, whose package the app's
 * files lost: they name it unnamed.DrawHandlerCallback).
 */
package unnamed;

public interface DrawHandlerCallback {
    void prepared();

    void updateTimer(DanmakuTimer timer);

    void danmakuShown(BaseDanmaku danmaku);

    void drawingFinished();
}
