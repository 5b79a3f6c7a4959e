package unnamed;

import com.facebook.drawee.view.SimpleDraweeView;

/** Loads a room's cover into its card (another name of ImageViewUtil.load). */
public final class CoverImageLoader {

    private CoverImageLoader() {
    }

    public static void load(SimpleDraweeView view, String url) {
        ImageViewUtil.load(view, url);
    }
}
