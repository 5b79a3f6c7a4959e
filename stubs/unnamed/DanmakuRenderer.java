/*
 * Stand-in for the danmaku library's comment renderer (DanmakuFlameMaster, whose package the
 * app's files lost: they name it unnamed.DanmakuRenderer). It measures a comment; subclasses draw
 * its background and text.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

public abstract class DanmakuRenderer {
    /** Sets paintWidth and paintHeight from the text at its size, with padding on every side. */
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        paint.setTextSize(danmaku.textSize);
        CharSequence text = danmaku.text == null ? "" : danmaku.text;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        danmaku.paintWidth = paint.measureText(text, 0, text.length()) + 2 * danmaku.padding;
        danmaku.paintHeight = metrics.descent - metrics.ascent + 2 * danmaku.padding;
    }

    public abstract void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top);

    public abstract void drawText(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top,
                                  Paint paint);
}
