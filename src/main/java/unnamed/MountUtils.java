package unnamed;

import com.ixdevex.uplive.proto.MallMountInfo;

/** Where a mount's (a car's) entrance animation is downloaded from. */
public final class MountUtils {

    /** The resource type of the entrance animation. */
    public static final int TYPE_ANIMATION = 1;

    private MountUtils() {
    }

    public static String getMountUrl(MallMountInfo.MountInfo info) {
        return resourceUrl(info, TYPE_ANIMATION);
    }

    static String resourceUrl(MallMountInfo.MountInfo info, int type) {
        if (info == null) {
            return "";
        }
        for (MallMountInfo.MountResourceInfo resource : info.getResourcesList()) {
            if (resource.getType() == type) {
                return resource.getUrl();
            }
        }
        return "";
    }
}
