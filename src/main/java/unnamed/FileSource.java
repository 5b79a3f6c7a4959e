/*
 * Looks up named sources and reads, dates and closes them as opaque objects.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;

public interface FileSource {
    Object find(String name) throws IOException;

    Reader getReader(Object source, String encoding) throws IOException;

    long getLastModified(Object source);

    void close(Object source) throws IOException;
}
