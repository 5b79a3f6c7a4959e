/*
 * Draws one frame of a list of drawable resource ids at a time; setFrame picks the index and
 * invalidates, and draw fetches that resource, fits it to the bounds and applies the stored alpha.
 * Callers such as FrameAnimation read the count, frameMillis and repeat flag to time the frames.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** A frame-by-frame picture: its frames (drawable ids), each shown for frameMillis; it ends on its last frame unless it repeats. */
public class FrameDrawable extends Drawable {

    private final Context context;
    private final int frameMillis;
    private final int[] frames;
    /**
     * Repeats unless setRepeat(false) is called.
     */
    private boolean repeat = true;
    private int frame;
    private int alpha = 255;

    public FrameDrawable(Context context, int frameMillis, int[] frames) {
        this.context = context;
        this.frameMillis = frameMillis;
        this.frames = frames;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public int getFrameCount() {
        return frames.length;
    }

    public int getFrameMillis() {
        return frameMillis;
    }

    public int getFrame() {
        return frame;
    }

    public void setFrame(int frame) {
        this.frame = frame;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // mutate keeps the alpha set below from reaching other drawables of the same resource;
        // frame must be a valid index into frames.
        Drawable picture = context.getResources().getDrawable(frames[frame]).mutate();
        picture.setBounds(getBounds());
        picture.setAlpha(alpha);
        picture.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
