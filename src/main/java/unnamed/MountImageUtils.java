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
}
