/*
 * Stand-in for the danmaku library's comment collection (DanmakuFlameMaster, whose package the
 * app's files lost: they name it unnamed.Danmakus). The app starts a live room with an empty one.
 */
package unnamed;

public class Danmakus {
}
