package unnamed;

import com.android.billingclient.api.Purchase;
import com.ixdevex.uplive.model.mall.CON_TYPE;

/** The listeners of the payment flow: purchase checks, pay results and the pay channel's state. */
public final class PaymentEngine {

    private PaymentEngine() {
    }

    /** The outcome of checking the account's unvalidated purchases. */
    public interface PaymentCallback {
        void onNoPurchase();

        void onError();

        void onPurchaseValidated(Purchase purchase);
    }

    /** The result of one payment: its type, result code and what the channel handed back. */
    public interface PayResultListener {
        void onPayResult(String type, int code, Object entity);

        void onPurchase(Purchase purchase);
    }

    /** The pay channel's state as a payment goes on. */
    public interface ThirdPayListener {
        void onTypeResult(boolean isSupport, CON_TYPE type);

        void onSupport(boolean isSupport);

        void onSubscribed();

        void onComplete();

        void onCancel();

        void onDismiss();

        void onError();
    }
}
