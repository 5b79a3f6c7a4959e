package unnamed;

import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;

/** Loads a picture by its url into a drawee; an empty url clears it. */
public final class ImageViewUtil {

    private ImageViewUtil() {
    }

    public static void load(SimpleDraweeView view, String url) {
        if (view == null) {
            return;
        }
        view.setImageURI(TextUtils.isEmpty(url) ? null : url);
    }
}
