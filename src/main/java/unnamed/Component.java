package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;

/** One piece of a gift animation: it draws itself on the animation's canvas and is released when done. */
public abstract class Component {

    private final Context context;

    protected Component(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** Density-independent pixels of the screen in pixels. */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public void start() {
    }

    public abstract void draw(Canvas canvas);

    public void release() {
    }
}
