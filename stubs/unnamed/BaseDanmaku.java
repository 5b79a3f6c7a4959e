/*
 * Stand-in for the danmaku library's comment item (DanmakuFlameMaster, whose package the app's
 * files lost: they name it unnamed.BaseDanmaku): the text and how it is shown.
 */
package unnamed;

public class BaseDanmaku {
    public CharSequence text;
    public int padding;
    public int priority;
    public boolean isLive;
    public float textSize;
    public int textColor;
    public int textShadowColor;
    /** Measured size, padding included. */
    public float paintWidth;
    public float paintHeight;
    private long time;

    /** When, on the view's clock, the comment appears. */
    public void setTime(long time) {
        this.time = time;
    }
}
