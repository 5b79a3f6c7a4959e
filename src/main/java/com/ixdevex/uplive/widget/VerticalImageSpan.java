/*
 * Measures and draws an inline image so that its middle lines up with the middle of the text's
 * ascent-to-descent span. getSize widens the line's metrics when the image is taller than the
 * font, and draw shifts the image by the same centre.
 */
package com.ixdevex.uplive.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An image in a line of text, centred on the text's height instead of sitting on its baseline. */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect bounds = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt font = paint.getFontMetricsInt();
            // Example: with ascent -20 and descent 5, the centre is -7 after integer division; a
            // 40-pixel image then sets ascent to -27 and descent to 13.
            int center = (font.descent + font.ascent) / 2;
            fm.ascent = Math.min(font.ascent, center - bounds.height() / 2);
            fm.descent = Math.max(font.descent, center + bounds.height() / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The span is as wide as the drawable's right edge, which equals its width only when its
        // bounds start at 0.
        return bounds.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt font = paint.getFontMetricsInt();
        // transY is the top edge of the image: the baseline plus the text's centre offset minus
        // half the image height, the same position that getSize reserved.
        int transY = y + (font.descent + font.ascent) / 2 - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
