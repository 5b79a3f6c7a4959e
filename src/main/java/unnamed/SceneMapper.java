package unnamed;

/**
 * The scene under which a gift list is kept in the local cache table: the full label list of a
 * scene is kept under the scene itself, its simple (ids only) list under the scene plus
 * SIMPLE_OFFSET, so the two never overwrite each other.
 */
public final class SceneMapper {

    public static final int SIMPLE_OFFSET = 1000;

    private SceneMapper() {
    }

    public static int toDbScene(int scene) {
        return scene + SIMPLE_OFFSET;
    }
}
