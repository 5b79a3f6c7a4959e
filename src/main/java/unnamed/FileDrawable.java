/*
 * Decodes a GIF file with android.graphics.Movie and plays it once inside a Drawable. Each draw
 * sets the movie's time from the uptime elapsed since startTime, capped at its duration, and
 * scales that frame to the bounds. It keeps asking for redraws until the end is reached, and
 * restart resets the clock so it plays again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.File;

/** A GIF file as a drawable: it plays from its start, scaled to its bounds, and restart() plays it again. */
public class FileDrawable extends Drawable {

    private final Movie movie;
    /**
     * Set when the drawable is made, so playback counts from construction rather than from the
     * first draw.
     */
    private long startTime = SystemClock.uptimeMillis();

    public FileDrawable(Context context, File file) {
        this.movie = Movie.decodeFile(file.getPath());
    }

    public void restart() {
        startTime = SystemClock.uptimeMillis();
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            return;
        }
        // A movie that reports no duration is treated as 1 ms long, so it shows its first frame
        // and stops redrawing after that millisecond.
        int duration = movie.duration() > 0 ? movie.duration() : 1;
        long elapsed = SystemClock.uptimeMillis() - startTime;
        // The cap holds the last frame once the time runs past the end; for example, with a
        // duration of 800 and 1200 elapsed, this calls setTime(800).
        movie.setTime((int) Math.min(elapsed, duration));
        Rect bounds = getBounds();
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        // Each axis is scaled on its own and the aspect ratio is not kept; a 100x50 movie in
        // 200x200 bounds scales by 2 and 4.
        canvas.scale((float) bounds.width() / movie.width(), (float) bounds.height() / movie.height());
        movie.draw(canvas, 0, 0);
        canvas.restore();
        // Redraws are requested only until the end is reached, so a finished GIF asks for no
        // frames until restart().
        if (elapsed < duration) {
            invalidateSelf();
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
