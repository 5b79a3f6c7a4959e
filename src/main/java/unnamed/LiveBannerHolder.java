package unnamed;

/** The room's banner part; it hears the room's calls as one of its parts. */
public class LiveBannerHolder extends BaseDanmakuFragment {

    public LiveBannerHolder(FragmentPresenter2 manager) {
        super(manager);
    }

    private com.ixdevex.uplive.model.json.BannerModel banner;

    /** Shows the room's activity banner. */
    public void show(com.ixdevex.uplive.model.json.BannerModel banner) {
        this.banner = banner;
        if (rootView != null) {
            rootView.setVisibility(android.view.View.VISIBLE);
        }
    }

    public void hide() {
        this.banner = null;
        if (rootView != null) {
            rootView.setVisibility(android.view.View.GONE);
        }
    }

    public com.ixdevex.uplive.model.json.BannerModel getBanner() {
        return banner;
    }
}
