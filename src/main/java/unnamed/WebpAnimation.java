/*
 * Plays an animated WebP: start loads the Uri into a Fresco drawee holder with autoplay, draw
 * stretches the holder's drawable over the canvas, and stop halts it and reports the end.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.DraweeHolder;

/** An animated webp played through a drawee holder, over the whole screen. */
public class WebpAnimation extends Animation {

    private final DraweeHolder holder;
    private final Uri uri;

    public WebpAnimation(Context context, DraweeHolder holder, Uri uri) {
        super(context);
        this.holder = holder;
        this.uri = uri;
    }

    @Override
    public void start() {
        // Passing the old controller lets Fresco reuse it, and autoplay starts the animation once
        // it is decoded.
        holder.setController(Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true)
                .setOldController(holder.getController()).build());
    }

    public void stop() {
        if (holder.getController() != null) {
            Animatable animatable = holder.getController().getAnimatable();
            if (animatable != null && animatable.isRunning()) {
                animatable.stop();
            }
        }
        // Reached even when nothing played, so stopping before start still reports the stop.
        notifyStopped();
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable drawable = holder.getTopLevelDrawable();
        if (drawable != null) {
            // The bounds follow the canvas, so the aspect ratio is not kept.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
    }
}
