/*
 * Sells room wallpapers from in-memory maps guarded by this object's lock: index lists each goods
 * with its price options, and buy takes the option's price from the diamonds GiftBackend keeps,
 * then sets the user's end time to the later of now and the current end, plus that option's days.
 */
package server;

import com.google.protobuf.InvalidProtocolBufferException;
import com.ixdevex.uplive.proto.MallBackgroundBuy;
import com.ixdevex.uplive.proto.MallBackgroundInfo;
import com.ixdevex.uplive.proto.MallBackgroundMallIndex;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Part of the stand-in backend: the room wallpapers on sale (StubServer.addWallpaper, each with
 * its price options of some days) and their purchases, paid in the diamonds GiftBackend keeps. A
 * purchase the diamonds don't cover is refused; buying a wallpaper again adds the days.
 */
final class WallpaperBackend {

    private final GiftBackend gifts;
    private final Map<Integer, MallBackgroundInfo.Background.Builder> onSale = new LinkedHashMap<>();
    /** The days each price option gives. */
    private final Map<Integer, Integer> days = new HashMap<>();
    /** When each user's wallpaper ends ("uid/goodsId"). */
    private final Map<String, Long> owned = new HashMap<>();

    WallpaperBackend(GiftBackend gifts) {
        this.gifts = gifts;
    }

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/mall/mall/background/mall/index", this::index);
        endpoints.put("/mall/mall/background/buy", this::buy);
    }

    synchronized void add(int goodsId, String name, int configId, int price, String timeUnit, int days) {
        onSale.computeIfAbsent(goodsId, id -> MallBackgroundInfo.Background.newBuilder().setGoodsId(id).setProductName(name))
                .addPriceConfigs(MallBackgroundInfo.BackgroundPriceConfig.newBuilder().setId(configId).setPrice(price)
                        .setTimeUnit(timeUnit));
        this.days.put(configId, days);
    }

    private synchronized ResultResponse.Result index(StubServer.Call call) {
        MallBackgroundMallIndex.Response.Builder response = MallBackgroundMallIndex.Response.newBuilder();
        for (MallBackgroundInfo.Background.Builder background : onSale.values()) {
            response.addBackgrounds(background.build());
        }
        return StubServer.success(response.build());
    }

    private synchronized ResultResponse.Result buy(StubServer.Call call) throws InvalidProtocolBufferException {
        MallBackgroundBuy.Request request = MallBackgroundBuy.Request.parseFrom(call.body);
        if (call.uid == 0) {
            return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
        }
        MallBackgroundInfo.Background.Builder background = onSale.get(request.getGoodsId());
        MallBackgroundInfo.BackgroundPriceConfig price = null;
        for (MallBackgroundInfo.BackgroundPriceConfig option : background == null
                ? java.util.Collections.<MallBackgroundInfo.BackgroundPriceConfig>emptyList() : background.getPriceConfigsList()) {
            if (option.getId() == request.getBackgroundPriceConfigId()) {
                price = option;
            }
        }
        if (price == null) {
            return StubServer.code(ResultResponse.Code.SC_SYSTEM_ERROR);
        }
        long balance = gifts.diamonds(call.uid);
        if (balance < price.getPrice()) {
            return StubServer.code(ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH);
        }
        gifts.setDiamonds(call.uid, balance - price.getPrice());
        String key = call.uid + "/" + request.getGoodsId();
        long expire = Math.max(System.currentTimeMillis(), owned.getOrDefault(key, 0L))
                + TimeUnit.DAYS.toMillis(days.get(price.getId()));
        owned.put(key, expire);
        return StubServer.success(MallBackgroundBuy.Response.newBuilder().setDiamond(balance - price.getPrice())
                .setExpireTime(expire).build());
    }
}
