package unnamed;

/** How the room lays out its overlays: the balloon entrance sits at the bottom on small screens. */
public final class LayoutConfig {

    private LayoutConfig() {
    }

    public static boolean isBottomAligned() {
        android.util.DisplayMetrics metrics = android.content.res.Resources.getSystem().getDisplayMetrics();
        return metrics.heightPixels / metrics.density < 640;
    }
}
