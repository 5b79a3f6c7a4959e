/*
 * Copies each file under the assets' models folder into a models folder in the app's files
 * directory, skipping any already there with non-empty content. Each file is written under a .tmp
 * name and renamed once complete.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the beauty filter's model files from the app's assets ("models") into its files
 * directory, where the beauty SDK reads them; files already there are kept.
 */
public final class ModelFileHelper {

    private static final String DIR = "models";

    private ModelFileHelper() {
    }

    public static void copyModelFiles(Context context) {
        try {
            String[] names = context.getAssets().list(DIR);
            if (names == null) {
                return;
            }
            File dir = new File(context.getFilesDir(), DIR);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return;
            }
            for (String name : names) {
                File target = new File(dir, name);
                // A non-empty file counts as copied; since a copy only gets this name by the
                // rename, a copy cut short is not taken for a finished one.
                if (target.isFile() && target.length() > 0) {
                    continue;
                }
                File tmp = new File(dir, name + ".tmp");
                try (InputStream in = context.getAssets().open(DIR + "/" + name);
                     OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                tmp.renameTo(target);
            }
        } catch (IOException e) {
            Logger.logException(e);
        }
    }
}
