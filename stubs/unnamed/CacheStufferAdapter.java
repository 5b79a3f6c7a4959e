/*
 * Stand-in for the danmaku library's cache hooks (DanmakuFlameMaster, whose package the app's
 * files lost: they name it unnamed.CacheStufferAdapter): called around a comment's drawing cache.
 */
package unnamed;

public abstract class CacheStufferAdapter {
    public abstract void prepareDanmaku(BaseDanmaku danmaku, boolean fromWorkerThread);

    public abstract void releaseResource(BaseDanmaku danmaku);
}
