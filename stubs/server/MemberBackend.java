package server;

import com.google.protobuf.InvalidProtocolBufferException;
import com.ixdevex.uplive.proto.MallSubConfig;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stand-in backend's membership plans: the subscriptions on offer (each with its config id,
 * buy type and price). An order placed for a plan (its config id as the product, its buy type as
 * the purpose) is a subscription order; it is paid in the store like any recharge order, and its
 * payment validation is refused the same way (GiftBackend), so no membership is granted here.
 */
final class MemberBackend {

    private final List<MallSubConfig.SubConfig> plans = new ArrayList<>();

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/mall/mall/pay/config/sub", this::plans);
    }

    synchronized void addPlan(int configId, int buyType, double money, String currencySymbol) {
        plans.add(MallSubConfig.SubConfig.newBuilder().setConfigId(configId).setBuyType(buyType).setMoney(money)
                .setMoneyFisrt(money).setCurrencySymbol(currencySymbol).build());
    }

    /** Whether an order for this product with this purpose buys a plan. */
    synchronized boolean isPlan(int productId, int purpose) {
        for (MallSubConfig.SubConfig plan : plans) {
            if (plan.getConfigId() == productId && plan.getBuyType() == purpose) {
                return true;
            }
        }
        return false;
    }

    private synchronized ResultResponse.Result plans(StubServer.Call call) throws InvalidProtocolBufferException {
        MallSubConfig.Request.parseFrom(call.body);
        if (call.uid == 0L) {
            return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
        }
        return StubServer.success(MallSubConfig.Response.newBuilder().addAllSubConfigs(plans).build());
    }
}
