package unnamed;

import android.graphics.Bitmap;

import com.ixdevex.uplive.UPApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saves images of chat messages in the app's cache directory. */
public final class ImageStorage {

    private ImageStorage() {
    }

    /** Writes the bitmap as PNG under this file name in the cache directory; returns its path. */
    public static String saveBitmap(Bitmap bitmap, String fileName) throws IOException {
        File file = new File(UPApplication.Companion.getContext().getCacheDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
