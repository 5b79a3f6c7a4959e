package unnamed;

import com.ixdevex.uplive.model.mall.MallOrderModel;
import com.ixdevex.uplive.proto.MallGiftSend;
import com.ixdevex.uplive.proto.MallPayOrder;
import com.ixdevex.uplive.proto.MallPayValidate;
import com.ixdevex.uplive.proto.MallSubConfig;
import com.ixdevex.uplive.proto.MallWxEntrustValidate;

/** The mall's payment endpoints: placing a recharge order and having a payment validated. */
public interface MallApiService {

    void createOrder(MallPayOrder.Request request, ApiCallback.ApiCallbackListener<MallOrderModel> listener,
            ApiCallback.ErrorListener errorListener);

    /**
     * The listener gets the validation (a MallPayValidate.Response with the new diamond balance)
     * when the server accepts the payment, else the server's result code.
     */
    void validatePay(MallPayValidate.Request request, ApiCallback.ApiCallbackListener<Object> listener,
            ApiCallback.ErrorListener errorListener);

    /** The membership subscriptions on offer in the request's channel. */
    void loadSubConfig(MallSubConfig.Request request, ApiCallback.ApiCallbackListener<MallSubConfig.Response> listener,
            ApiCallback.ErrorListener errorListener);

    void validateWxEntrust(MallWxEntrustValidate.Request request,
            ApiCallback.ApiCallbackListener<MallWxEntrustValidate.Response> listener, ApiCallback.ErrorListener errorListener);

    /** Sends a gift bought with diamonds to a user; the success callback gets the server's result code. */
    void sendGift(MallGiftSend.Request request, String url, NetworkCallbacks.SuccessCallback<GiftSendResult> success,
            NetworkCallbacks.ErrorCallback error);
}
