/*
 * A Component that draws its content drawable first and then every attached drawable over it. Each
 * attached drawable is resized to the full display rectangle right before it is drawn. release
 * drops the attached drawables but leaves the content drawable alone.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * A component that shows a drawable over the whole screen (its bounds), with any drawables
 * attached to it drawn over it.
 */
public abstract class DrawableComponent extends Component {

    /**
     * The display size is read once, when the class loads. These fields are public and mutable, so
     * reassigning them changes the bounds of every component.
     */
    public static Integer displayWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static Integer displayHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    private final List<Drawable> attached = new ArrayList<>();

    protected DrawableComponent(Context context) {
        super(context);
    }

    public void attach(Drawable drawable) {
        attached.add(drawable);
    }

    public abstract Drawable getTopLevelDrawable();

    /**
     * Defaults to the top-level drawable. A subclass may override it to draw something else as
     * content.
     */
    public Drawable getContentDrawable() {
        return getTopLevelDrawable();
    }

    /**
     * Always the full display, with its origin at 0,0, built as a new Rect on each call.
     */
    public Rect getBoundsOrEmpty() {
        return new Rect(0, 0, displayWidth, displayHeight);
    }

    public void drawContent(Canvas canvas) {
        Drawable content = getContentDrawable();
        // The content is drawn with whatever bounds it already has; unlike the attached drawables,
        // it is not resized here.
        if (content != null) {
            content.draw(canvas);
        }
        for (Drawable drawable : attached) {
            // This runs on every draw, so it overrides any bounds an attached drawable was given
            // elsewhere.
            drawable.setBounds(getBoundsOrEmpty());
            drawable.draw(canvas);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        drawContent(canvas);
    }

    @Override
    public void release() {
        attached.clear();
    }
}
