package unnamed;

import java.io.File;
import java.io.IOException;

/** Cleans up a file that is no longer needed. */
public interface FileCleaner {

    void clean(File file) throws IOException;
}
