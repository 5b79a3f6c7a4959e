package unnamed;

import com.ixdevex.uplive.proto.MallMountInfo;

/** The picture of a mount as its card shows it. */
public final class MountImageUtils {

    /** The resource type of the mount's picture. */
    public static final int TYPE_IMAGE = 2;

    private MountImageUtils() {
    }

    public static String getImageUrl(MallMountInfo.MountInfo info) {
        return MountUtils.resourceUrl(info, TYPE_IMAGE);
    }

    /** The mount's entrance animation (an svga, or an mp4). */
    public static String getSvgaUrl(MallMountInfo.MountInfo info) {
        return MountUtils.getMountUrl(info);
    }

    /** Whether the entrance animation is a video (played in the preview's mp4 container). */
    public static boolean isMp4(MallMountInfo.MountInfo info) {
        return getSvgaUrl(info).toLowerCase(java.util.Locale.US).endsWith(".mp4");
    }
}
