package unnamed;

/**
 * What a share link of the presenter's screen should look like: the server is asked for a short
 * link when the app's config says so ("share_short_url" = "1"), else it gives the full one.
 */
public class ShareUrlFetcher {

    private final FragmentPresenter2 presenter;

    public ShareUrlFetcher(FragmentPresenter2 presenter) {
        this.presenter = presenter;
    }

    public boolean needShortUrl() {
        return presenter != null && "1".equals(UserPrefs.getConfigValue("share_short_url"));
    }
}
