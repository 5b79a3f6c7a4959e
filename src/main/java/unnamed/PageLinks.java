package unnamed;

import com.ixdevex.uplive.common.APIConfigs;

/**
 * H5 pages that APIConfigs links to by name: the folder of the share pages, and the app's primary
 * and secondary link pages on the H5 host.
 */
public final class PageLinks {

    private PageLinks() {
    }

    public static String getShareProjectPath() {
        return "share";
    }

    public static String getPrimaryLink() {
        return APIConfigs.h5BaseUrl + "/link/primary.html";
    }

    public static String getSecondaryLink() {
        return APIConfigs.h5BaseUrl + "/link/secondary.html";
    }
}
