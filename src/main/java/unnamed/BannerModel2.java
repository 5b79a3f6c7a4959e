package unnamed;

import com.ixdevex.uplive.model.json.BannerModel;

import java.util.List;

/**
 * One zone of the home page's activity banners: the banners it shows.
 */
public class BannerModel2 {

    private List<BannerModel> banners;

    public List<BannerModel> getBanners() {
        return banners;
    }
}
