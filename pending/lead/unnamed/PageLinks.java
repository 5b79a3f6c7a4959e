package unnamed;

import com.ixdevex.uplive.common.APIConfigs;

/** Paths and links of the app's H5 pages. */
public final class PageLinks {

    private PageLinks() {
    }

    /** The H5 project that serves the share pages. */
    public static String getShareProjectPath() {
        return "share";
    }

    /** The user agreement. */
    public static String getPrimaryLink() {
        return APIConfigs.getPageUrl("agreement");
    }

    /** The privacy policy. */
    public static String getSecondaryLink() {
        return APIConfigs.getPageUrl("privacy");
    }
}
