package unnamed;

import com.facebook.drawee.backends.pipeline.Fresco;

/** Frees what a closed room held in memory: the decoded images of the image pipeline. */
public final class MemoryCleaner {

    private MemoryCleaner() {
    }

    public static void clean() {
        if (Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().clearMemoryCaches();
        }
    }
}
