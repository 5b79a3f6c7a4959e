package unnamed;

import com.android.billingclient.api.Purchase;

/** What the billing glue ({@link BillingHelper}) reports back. */
public final class BillingCallbacks {

    private BillingCallbacks() {
    }

    /** The answers to one purchase check: the connection, then each query's purchases. */
    public interface QueryListener {
        void onSetupFinished(boolean ok);

        void onPurchasesQueried(Purchase.b result);

        void onSubsQueried(Purchase.b result);

        void onHistoryQueried(Purchase.b result);
    }

    /** How one purchase ended: bought (with what the store handed back), left by the user, or failed. */
    public interface PurchaseListener {
        void onPurchased(Purchase.PurchasesResult result);

        void onCanceled();

        void onFailed(int code);
    }
}
