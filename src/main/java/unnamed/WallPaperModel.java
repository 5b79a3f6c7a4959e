package unnamed;

import com.ixdevex.uplive.proto.MallBackgroundInfo;

import java.util.ArrayList;
import java.util.List;

/** A room wallpaper on sale: its name and its price options. */
public class WallPaperModel {

    private String productName;
    private List<MallBackgroundInfo.BackgroundPriceConfig> priceConfigs = new ArrayList<>();

    public String getProductName() {
        return productName;
    }

    public List<MallBackgroundInfo.BackgroundPriceConfig> getPriceConfigs() {
        return priceConfigs;
    }
}
