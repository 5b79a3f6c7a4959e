package unnamed;

import android.os.Message;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.model.json.RechargeConfigModel;
import com.ixdevex.uplive.model.mall.CON_TYPE;
import com.ixdevex.uplive.model.mall.MallOrderModel;
import com.ixdevex.uplive.proto.MallPayOrder;
import com.ixdevex.uplive.proto.MallPayValidate;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * A screen's recharge flow: places an order with the mall, pays it in its channel's store
 * ({@link ThirdPayManager}) and has the server validate the payment. It talks to its screen's
 * presenter with messages: 10025 the order failed, 10026 the payment was validated (the
 * validation), 10027 the payment failed. A payment the server has not yet validated stays in the
 * local database until it is.
 *
 * A subclass gets the placed order in {@link #handleOrderResult(Message)} and the store's answer
 * in {@link #handlePurchaseResult(Message)}.
 */
public class BillingManager implements PaymentEngine.PayResultListener, PaymentEngine.ThirdPayListener {

    public static final int MSG_ORDER_CREATED = 10024;
    public static final int MSG_ORDER_FAILED = 10025;
    public static final int MSG_PAY_VALIDATED = 10026;
    public static final int MSG_PAY_FAILED = 10027;
    public static final int MSG_PURCHASED = 60001;

    protected final FragmentPresenter presenter;
    private final MallApiService mallService;
    private ThirdPayManager payManager;
    private MallOrderModel currentOrder;

    public BillingManager(FragmentPresenter presenter) {
        this.presenter = presenter;
        this.mallService = new MallApiServiceImpl(presenter.getActivity());
    }

    public void sendMessage(int what, Object obj) {
        presenter.sendMessage(presenter.obtainMessage(what, obj));
    }

    public void sendEmptyMessage(int what) {
        presenter.sendEmptyMessage(what);
    }

    /** Places a recharge order for the product in the channel (a recharge config gives its reward type). */
    public void createOrder(String channel, final int productId, RechargeConfigModel config) {
        presenter.showLoading();
        MallPayOrder.Request request = MallPayOrder.Request.newBuilder()
                .setPurpose(1)
                .setChannel(channel)
                .setProductId(productId)
                .setPageId(1)
                .setRewardType(config != null ? config.getType() : 0)
                .build();
        mallService.createOrder(request, order -> {
            if (order != null && order.getCode() == ResultResponse.Code.SC_SUCCESS && order.getConType() != CON_TYPE.UNKNOW) {
                order.setProductId(productId);
                handleOrderResult(presenter.obtainMessage(MSG_ORDER_CREATED, order));
            } else {
                sendEmptyMessage(MSG_ORDER_FAILED);
            }
        }, new ApiCallback.ErrorListener() {
            @Override
            public void onFailure(Object error) {
                sendEmptyMessage(MSG_ORDER_FAILED);
            }
        });
    }

    /** The order is placed (message.obj): pays it. */
    public void handleOrderResult(Message message) {
        startPurchase((MallOrderModel) message.obj);
    }

    /** The store's answer (message.obj, a PayResult): has a bought purchase validated. */
    public void handlePurchaseResult(Message message) {
        PayResult result = (PayResult) message.obj;
        if (result.getResult() instanceof Purchase) {
            verifyPurchase(result.getOrderId(), currentOrder != null ? currentOrder.getProductId() : 0, (Purchase) result.getResult());
        } else {
            checkOrder(result.getOrderId());
        }
    }

    /** Pays the order in its channel's store. */
    public void startPurchase(MallOrderModel order) {
        currentOrder = order;
        if (payManager == null) {
            payManager = new ThirdPayManager(this, this);
        }
        payManager.pay(presenter, order, "inapp");
    }

    /** Has the server validate a bought purchase of the order (its data and signature are the receipt). */
    public void verifyPurchase(String orderId, int productId, Purchase purchase) {
        JsonObject receipt = new JsonObject();
        receipt.addProperty("purchase_data", purchase.getOriginalJson());
        receipt.addProperty("data_signature", purchase.getSignature());
        validate(orderId, productId, receipt.toString());
    }

    /** Asks the server whether the order is paid. */
    public void checkOrder(String orderId) {
        validate(orderId, 0, "");
    }

    /** Has an order that was kept unvalidated validated again. */
    public void resumeOrder(OrderInfo order) {
        validate(order.getOrderId(), order.getProductId(), order.getOrderInfo());
    }

    private void validate(final String orderId, final int productId, final String receipt) {
        if (TextUtils.isEmpty(orderId)) {
            sendMessage(MSG_PAY_FAILED, presenter.getString(com.cia.lv.R.string.pay_query_failure));
            return;
        }
        MallPayValidate.Request request = MallPayValidate.Request.newBuilder()
                .setOrderId(orderId)
                .setReceipt(receipt)
                .build();
        mallService.validatePay(request, response -> {
            if (response instanceof MallPayValidate.Response) {
                MallPayValidate.Response validation = (MallPayValidate.Response) response;
                UserManager.setDiamond(validation.getDiamond());
                deleteOrder(orderId);
                sendMessage(MSG_PAY_VALIDATED, validation);
            } else if (response == ResultResponse.Code.SC_MALL_PAY_FAIL || response == ResultResponse.Code.SC_MALL_IAB_VALIDATE_FAIL
                    || response == ResultResponse.Code.SC_MALL_ORDER_NOT_EXIST) {
                deleteOrder(orderId);
                sendMessage(MSG_PAY_FAILED, presenter.getString(com.cia.lv.R.string.pay_failure));
            } else {
                keepOrder(orderId, productId, receipt);
                sendMessage(MSG_PAY_FAILED, presenter.getString(com.cia.lv.R.string.pay_query_failure));
            }
        }, new ApiCallback.ErrorListener() {
            @Override
            public void onFailure(Object error) {
                keepOrder(orderId, productId, receipt);
                sendMessage(MSG_PAY_FAILED, presenter.getString(com.cia.lv.R.string.net_error));
            }
        });
    }

    private void keepOrder(String orderId, int productId, String receipt) {
        if (!TextUtils.isEmpty(receipt)) {
            DaoManager.getDaoSession(presenter.getActivity()).getOrderInfoDao()
                    .insertOrReplaceInTx(new SavedOrderInfo(orderId, productId, receipt, "inapp"));
        }
    }

    private void deleteOrder(String orderId) {
        DaoManager.getDaoSession(presenter.getActivity()).getOrderInfoDao().deleteByKey(orderId);
    }

    @Override
    public void onPayResult(String type, int code, Object entity) {
        String orderId = currentOrder != null ? currentOrder.getOrderId() : null;
        if (code == ThirdPayManager.RESULT_PAID && entity instanceof PurchasesResultEntity
                && !((PurchasesResultEntity) entity).result.getPurchasesList().isEmpty()) {
            Purchase purchase = ((PurchasesResultEntity) entity).result.getPurchasesList().get(0);
            handlePurchaseResult(presenter.obtainMessage(MSG_PURCHASED, new PayResult(orderId, purchase)));
        } else {
            sendEmptyMessage(MSG_PAY_FAILED);
        }
    }

    @Override
    public void onPurchase(Purchase purchase) {
        verifyPurchase(purchase.a(), 0, purchase);
    }

    @Override
    public void onTypeResult(boolean isSupport, CON_TYPE type) {
        if (!isSupport) {
            sendEmptyMessage(MSG_PAY_FAILED);
        }
    }

    /** The store's connection: a store that can't be reached fails the payment as an unsupported channel does. */
    @Override
    public void onSupport(boolean isSupport) {
        onTypeResult(isSupport, CON_TYPE.GP);
    }

    /** The product is a subscription the account already holds: nothing is bought, the user is told. */
    @Override
    public void onSubscribed() {
        presenter.dismissLoading();
        presenter.showToastText(StringFormatter.format(presenter.getString(com.cia.lv.R.string.membership_subscribed), "Google"));
    }

    @Override
    public void onComplete() {
        presenter.dismissLoading();
    }

    @Override
    public void onCancel() {
        sendEmptyMessage(MSG_PAY_FAILED);
    }

    @Override
    public void onDismiss() {
        presenter.dismissLoading();
    }

    @Override
    public void onError() {
        sendEmptyMessage(MSG_PAY_FAILED);
    }
}
