/*
 * Wraps one mall background proto, keeping its goods id, product name and price configs for the
 * wallpaper shop.
 */
package unnamed;

import com.ixdevex.uplive.proto.MallBackgroundInfo;

import java.util.ArrayList;
import java.util.List;

/** A room wallpaper on sale: its goods id, its name and its price options. */
public class WallPaperModel {

    /**
     * Fixed at construction; the name and price fields are only set there too.
     */
    private final int goodsId;
    private String productName;
    private List<MallBackgroundInfo.BackgroundPriceConfig> priceConfigs = new ArrayList<>();

    public WallPaperModel(MallBackgroundInfo.Background background) {
        this.goodsId = background.getGoodsId();
        this.productName = background.getProductName();
        // Copied into a new ArrayList, so changes through getPriceConfigs do not touch the proto.
        this.priceConfigs = new ArrayList<>(background.getPriceConfigsList());
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getProductName() {
        return productName;
    }

    public List<MallBackgroundInfo.BackgroundPriceConfig> getPriceConfigs() {
        return priceConfigs;
    }
}
