/*
 * Each method sends its proto request through ProtoApiClient to a mall endpoint, and its lambda
 * maps the result into what the listener receives: an order model, a validation or a bare code, a
 * decoded response, or a gift-send result. GiftRepositoryImpl.dataOf pulls the typed payload out
 * of the result. createOrder and validatePay handle a missing payload themselves, while the two
 * config calls pass dataOf's value on unchanged.
 */
package unnamed;

import android.content.Context;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.mall.CON_TYPE;
import com.ixdevex.uplive.model.mall.MallOrderModel;
import com.ixdevex.uplive.proto.MallGiftSend;
import com.ixdevex.uplive.proto.MallPayOrder;
import com.ixdevex.uplive.proto.MallPayValidate;
import com.ixdevex.uplive.proto.MallSubConfig;
import com.ixdevex.uplive.proto.MallWxEntrustValidate;

/** {@link MallApiService} on the mall's pay endpoints. */
public class MallApiServiceImpl implements MallApiService {

    /**
     * The context that every request is sent with.
     */
    private final Context context;

    public MallApiServiceImpl(Context context) {
        this.context = context;
    }

    @Override
    public void createOrder(MallPayOrder.Request request, ApiCallback.ApiCallbackListener<MallOrderModel> listener,
            ApiCallback.ErrorListener errorListener) {
        // The order always carries the result's code, so a result with no payload still reaches
        // the listener as a model with only its code set and no id, params or url.
        ProtoApiClient.request(context, request, APIConfigs.payOrderUrl(), result -> {
            MallOrderModel order = new MallOrderModel();
            order.setCode(result.getCode());
            MallPayOrder.Response response = GiftRepositoryImpl.dataOf(result, MallPayOrder.Response.class);
            if (response != null) {
                order.setOrderId(response.getOrderId());
                order.setPayParams(response.getPayParams());
                order.setPayUrl(response.getPayUrl());
                order.setConType(toConType(response.getChannel()));
                order.setSubscription(response.getSubscription());
            }
            return order;
        }, listener, errorListener);
    }

    @Override
    public void validatePay(MallPayValidate.Request request, ApiCallback.ApiCallbackListener<Object> listener,
            ApiCallback.ErrorListener errorListener) {
        ProtoApiClient.request(context, request, APIConfigs.payValidateUrl(), result -> {
            MallPayValidate.Response response = GiftRepositoryImpl.dataOf(result, MallPayValidate.Response.class);
            // The listener must tell the two cases apart by type: a MallPayValidate.Response when
            // there is a payload, otherwise the result's code itself.
            return response != null ? response : result.getCode();
        }, listener, errorListener);
    }

    @Override
    public void loadSubConfig(MallSubConfig.Request request, ApiCallback.ApiCallbackListener<MallSubConfig.Response> listener,
            ApiCallback.ErrorListener errorListener) {
        // No null case is handled here, unlike createOrder and validatePay, so the listener
        // receives whatever dataOf returns.
        ProtoApiClient.request(context, request, APIConfigs.payConfigSubUrl(),
                result -> GiftRepositoryImpl.dataOf(result, MallSubConfig.Response.class), listener, errorListener);
    }

    @Override
    public void validateWxEntrust(MallWxEntrustValidate.Request request,
            ApiCallback.ApiCallbackListener<MallWxEntrustValidate.Response> listener, ApiCallback.ErrorListener errorListener) {
        ProtoApiClient.request(context, request, APIConfigs.wxEntrustValidateUrl(),
                result -> GiftRepositoryImpl.dataOf(result, MallWxEntrustValidate.Response.class), listener, errorListener);
    }

    @Override
    public void sendGift(MallGiftSend.Request request, String url, NetworkCallbacks.SuccessCallback<GiftSendResult> success,
            NetworkCallbacks.ErrorCallback error) {
        // The url comes from the caller rather than from a fixed endpoint. The result records the
        // code and the request itself as the gift sent.
        ProtoApiClient.request(context, request, url, result -> {
            GiftSendResult sent = new GiftSendResult();
            sent.setCode(result.getCode());
            sent.setGift(request);
            return sent;
        }, success, error);
    }

    /**
     * Matches the channel against each constant's exact name, with case mattering. A null or
     * unmatched channel fails every equals test and falls through to UNKNOW.
     */
    private static CON_TYPE toConType(String channel) {
        for (CON_TYPE type : CON_TYPE.values()) {
            if (type.name().equals(channel)) {
                return type;
            }
        }
        return CON_TYPE.UNKNOW;
    }
}
