package unnamed;

import com.ixdevex.uplive.model.json.BannerModel;

import java.util.List;

/**
 * One zone of the home page's activity banners: the banners it shows.
 */
public class BannerModel2 {

    private long id;
    private String title;
    private List<BannerModel> banners;

    public BannerModel2() {
    }

    public BannerModel2(long id, String title, List<BannerModel> banners) {
        this.id = id;
        this.title = title;
        this.banners = banners;
    }

    /** The zone's id. */
    public long getId() {
        return id;
    }

    /** The zone's tab title. */
    public String getTitle() {
        return title;
    }

    public List<BannerModel> getBanners() {
        return banners;
    }
}
