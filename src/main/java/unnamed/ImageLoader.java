package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Loads a picture by its url off the main thread (through {@link BitmapLoader}), or an app
 * resource (an animated one plays) into a view.
 */
public final class ImageLoader {

    public interface Callback {
        void onLoaded(Bitmap bitmap);

        void onFailure();
    }

    private ImageLoader() {
    }

    public static void load(Context context, String url, Callback callback) {
        BitmapLoader.load(context, url, new BitmapLoader.Callback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                callback.onLoaded(bitmap);
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
    }

    public static void loadResource(SimpleDraweeView view, int resourceId) {
        LiveUtils.loadResourceImage(view, resourceId, true);
    }
}
