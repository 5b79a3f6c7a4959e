package server;

import com.google.protobuf.InvalidProtocolBufferException;
import com.ixdevex.uplive.proto.ActivityUserTaskSwitch;
import com.ixdevex.uplive.proto.CheckinMultiDiamondSwitch;
import com.ixdevex.uplive.proto.MallBillExchangeDiamond;
import com.ixdevex.uplive.proto.MallRechargePage;
import com.ixdevex.uplive.proto.MallWithdrawSummary;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in backend's wallet: the diamond packages the recharge page offers (per way to pay),
 * whose task center (and coin wallet) is open, to whom the recharge rewards are open, each user's
 * coins and the exchanges of coins for diamonds on offer, and a host's cash, which is what the
 * gifts received are worth ({@link #CASH_PER_DIAMOND}). A package is paid in the store through a
 * recharge order (GiftBackend), whose payment this backend can't verify, so no one has recharged
 * yet and no discount runs.
 */
final class WalletBackend {

    /** What a diamond received is worth in cash, in dollars. */
    static final double CASH_PER_DIAMOND = 0.01;

    private final GiftBackend gifts;
    private final Map<String, MallRechargePage.PayType.Builder> payTypes = new LinkedHashMap<>();
    private final Map<Integer, MallBillExchangeDiamond.Config> exchanges = new LinkedHashMap<>();
    private final Map<Long, Long> coins = new HashMap<>();
    private final Set<String> transactions = new HashSet<>();
    /** The users whose task center is open: their wallet holds coins beside the diamonds. */
    private final Set<Long> taskCenters = new HashSet<>();
    /** The users to whom the recharge rewards are open: their recharge page shows the rewards' entry. */
    private final Set<Long> rechargeRewards = new HashSet<>();

    WalletBackend(GiftBackend gifts) {
        this.gifts = gifts;
    }

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/mall/mall/recharge/page", this::rechargePage);
        endpoints.put("/mall/mall/bill/exchange/diamond/config", this::exchangeConfigs);
        endpoints.put("/mall/mall/bill/exchange/diamond/exchange", this::exchange);
        endpoints.put("/mall/mall/withdraw/summary", this::withdrawSummary);
        endpoints.put("/activity/activity/user/task/switch", call -> call.uid == 0L
                ? StubServer.code(ResultResponse.Code.SC_NEED_REGISTER)
                : StubServer.success(ActivityUserTaskSwitch.Response.newBuilder().setTaskSwitch(taskCenterOpen(call.uid) ? 1 : 0).build()));
        endpoints.put("/checkin/checkin/multi/diamonds/switch", call -> call.uid == 0L
                ? StubServer.code(ResultResponse.Code.SC_NEED_REGISTER)
                : StubServer.success(CheckinMultiDiamondSwitch.Response.newBuilder()
                        .setMyUDiamondIsShow(rechargeRewardsOpen(call.uid) ? 1 : 0).build()));
    }

    synchronized void openRechargeRewards(long uid) {
        rechargeRewards.add(uid);
    }

    private synchronized boolean rechargeRewardsOpen(long uid) {
        return rechargeRewards.contains(uid);
    }

    synchronized void openTaskCenter(long uid) {
        taskCenters.add(uid);
    }

    private synchronized boolean taskCenterOpen(long uid) {
        return taskCenters.contains(uid);
    }

    synchronized void addPackage(String payType, long configId, long diamonds, double money, String currencySymbol) {
        payTypes.computeIfAbsent(payType, k -> MallRechargePage.PayType.newBuilder().setTypeId(k).setTypeName(k))
                .addConfigs(MallRechargePage.Config.newBuilder().setConfigId(configId).setAmount(diamonds)
                        .setMoney(money).setCurrencySymbol(currencySymbol));
    }

    synchronized void addExchange(int configId, long diamonds, long price) {
        exchanges.put(configId, MallBillExchangeDiamond.Config.newBuilder().setConfigId(configId).setCount(diamonds)
                .setPrice(price).build());
    }

    synchronized void setCoins(long uid, long amount) {
        coins.put(uid, amount);
    }

    synchronized long coins(long uid) {
        return coins.getOrDefault(uid, 0L);
    }

    private synchronized ResultResponse.Result rechargePage(StubServer.Call call) {
        if (call.uid == 0L) {
            return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
        }
        // No payment can be validated here (GiftBackend), so every user is yet to make a first recharge.
        MallRechargePage.Response.Builder response = MallRechargePage.Response.newBuilder().setFirstRecharge(true);
        for (MallRechargePage.PayType.Builder type : payTypes.values()) {
            response.addPayTypes(type);
        }
        return StubServer.success(response.build());
    }

    private synchronized ResultResponse.Result exchangeConfigs(StubServer.Call call) {
        return StubServer.success(MallBillExchangeDiamond.ConfigResponse.newBuilder().addAllConfigs(exchanges.values()).build());
    }

    /** Exchanges coins for diamonds: refused when the coins don't cover the price or the transaction was made. */
    private synchronized ResultResponse.Result exchange(StubServer.Call call) throws InvalidProtocolBufferException {
        MallBillExchangeDiamond.ExchangeRequest request = MallBillExchangeDiamond.ExchangeRequest.parseFrom(call.body);
        if (call.uid == 0L) {
            return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
        }
        MallBillExchangeDiamond.Config config = exchanges.get(request.getConfigId());
        if (config == null) {
            return StubServer.code(ResultResponse.Code.SC_MALL_PRODUCT_NOT_AVAILABLE);
        }
        if (!request.getTransactionId().isEmpty() && !transactions.add(request.getTransactionId())) {
            return StubServer.code(ResultResponse.Code.SC_MALL_TRANSACTION_REPEATED);
        }
        if (coins(call.uid) < config.getPrice()) {
            return StubServer.code(ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH);
        }
        coins.put(call.uid, coins(call.uid) - config.getPrice());
        gifts.setDiamonds(call.uid, gifts.diamonds(call.uid) + config.getCount());
        return StubServer.success(MallBillExchangeDiamond.ExchangeResponse.newBuilder()
                .setDiamond(gifts.diamonds(call.uid)).setCoins(coins(call.uid)).build());
    }

    /** The host's cash: what the gifts received are worth; no withdrawal can be made here, so none is listed. */
    private ResultResponse.Result withdrawSummary(StubServer.Call call) {
        if (call.uid == 0L) {
            return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
        }
        double cash = Math.round(gifts.sentValue(0L, call.uid, 0L) * CASH_PER_DIAMOND * 100) / 100.0;
        return StubServer.success(MallWithdrawSummary.Response.newBuilder().setMoney(cash).setCurrencySymbol("$").build());
    }
}
