/*
 * Stand-in for the danmaku library's clock (DanmakuFlameMaster, whose package the app's files
 * lost: they name it unnamed.DanmakuTimer); the app reads none of it.
 */
package unnamed;

public class DanmakuTimer {
}
