/*
 * Stand-in for the danmaku library's source of preloaded comments (DanmakuFlameMaster, whose
 * package the app's files lost: they name it unnamed.DanmakuParser).
 */
package unnamed;

public abstract class DanmakuParser {
    public abstract Danmakus createParser();
}
