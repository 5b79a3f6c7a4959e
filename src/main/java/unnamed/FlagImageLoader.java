package unnamed;

import com.facebook.drawee.view.SimpleDraweeView;

/** Shows a bundled flag picture (a resource) in a drawee view. */
public class FlagImageLoader {

    public static void load(SimpleDraweeView view, int resId) {
        view.setImageURI("res:///" + resId);
    }
}
