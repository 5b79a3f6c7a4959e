package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdevex.uplive.gd.OrderInfoDao;
import com.ixdevex.uplive.model.mall.CON_TYPE;
import com.ixdevex.uplive.model.mall.MallOrderModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Pays a recharge order in its channel's store and tells the pay listeners how it ended. The
 * Google channel buys the order's store product (the "iabProductId" of its pay parameters)
 * through the billing service; the other channels' payment SDKs are not in this app, so they
 * report themselves unsupported. Pay results: 1 bought, 2 left by the user, -1 failed.
 */
public class ThirdPayManager {

    public static final int RESULT_PAID = 1;
    public static final int RESULT_CANCELED = 2;
    public static final int RESULT_FAILED = -1;

    private PaymentEngine.PayResultListener payResultListener;
    private PaymentEngine.ThirdPayListener thirdPayListener;
    private Activity activity;

    public ThirdPayManager(PaymentEngine.PayResultListener payResultListener, PaymentEngine.ThirdPayListener thirdPayListener) {
        this.payResultListener = payResultListener;
        this.thirdPayListener = thirdPayListener;
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    public void pay(UpFragmentPresenter presenter, MallOrderModel order, String payType) {
        attachActivity(presenter.getActivity());
        if (order.getConType() != CON_TYPE.GP) {
            thirdPayListener.onTypeResult(false, order.getConType());
            return;
        }
        String productId = storeProductId(order.getPayParams());
        if (TextUtils.isEmpty(productId)) {
            payResultListener.onPayResult(payType, RESULT_FAILED, null);
            return;
        }
        BillingHelper.getInstance().purchase(activity, productId, payType, new BillingCallbacks.PurchaseListener() {
            @Override
            public void onPurchased(Purchase.PurchasesResult result) {
                payResultListener.onPayResult(payType, RESULT_PAID, new PurchasesResultEntity(result));
            }

            @Override
            public void onCanceled() {
                payResultListener.onPayResult(payType, RESULT_CANCELED, null);
            }

            @Override
            public void onFailed(int code) {
                payResultListener.onPayResult(payType, RESULT_FAILED, null);
            }
        });
    }

    /** Keeps a bought purchase with its order until the server has validated it. */
    public void validate(Activity activity, Purchase purchase, String orderId, String payType) {
        OrderInfoDao dao = DaoManager.getDaoSession(activity).getOrderInfoDao();
        String id = TextUtils.isEmpty(orderId) ? purchase.a() : orderId;
        if (!TextUtils.isEmpty(id)) {
            dao.insertOrReplaceInTx(new SavedOrderInfo(id, 0, purchase.getOriginalJson(), payType));
        }
    }

    /**
     * Asks the store for the purchases the account owns, and its purchase history (a restore names no
     * product), and hands each to the pay listener to be validated.
     */
    public void restorePurchases(Activity activity) {
        attachActivity(activity);
        BillingHelper.getInstance().queryPurchases(activity, new BillingCallbacks.QueryListener() {
            @Override
            public void onSetupFinished(boolean ok) {
                thirdPayListener.onSupport(ok);
            }

            @Override
            public void onPurchasesQueried(Purchase.b result) {
                handOver(result);
            }

            @Override
            public void onSubsQueried(Purchase.b result) {
                handOver(result);
            }

            @Override
            public void onHistoryQueried(Purchase.b result) {
                // the history's purchases with a token, of the last 30 hours, as GooglePurchaseManager checks them
                if (result != null && !result.d()) {
                    for (Purchase purchase : result.b()) {
                        if (!TextUtils.isEmpty(purchase.b()) && purchase.f() >= System.currentTimeMillis() - 108000000) {
                            payResultListener.onPurchase(purchase);
                        }
                    }
                }
            }
        }, true);
        thirdPayListener.onComplete();
    }

    public void refreshPurchases(Activity activity) {
        restorePurchases(activity);
    }

    /** The orders of this pay type kept on the device that still wait for validation. */
    public List<SavedOrderInfo> getSavedOrders(Activity activity, String payType) {
        List<SavedOrderInfo> orders = new ArrayList<>();
        for (OrderInfo order : DaoManager.getDaoSession(activity).getOrderInfoDao().queryBuilder()
                .where(OrderInfoDao.Properties.PayType.eq(payType)).list()) {
            orders.add(new SavedOrderInfo(order.getOrderId(), order.getProductId(), order.getOrderInfo(), order.getPayType()));
        }
        return orders;
    }

    public void release() {
        BillingHelper.getInstance().disconnect();
        activity = null;
    }

    private void handOver(Purchase.b result) {
        if (result != null && !result.d()) {
            for (Purchase purchase : result.b()) {
                payResultListener.onPurchase(purchase);
            }
        }
    }

    private static String storeProductId(String payParams) {
        try {
            JsonObject params = JsonParser.parseString(payParams).getAsJsonObject();
            return params.has("iabProductId") ? params.get("iabProductId").getAsString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
