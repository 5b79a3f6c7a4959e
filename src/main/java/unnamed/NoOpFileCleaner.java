package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Implementation of {@link FileCleaner} which does nothing.
 */
public class NoOpFileCleaner implements FileCleaner {

    /**
     * Leaves the file untouched and never throws for any argument, null included.
     */
    @Override
    public void clean(final File file) throws IOException {
    }

}
