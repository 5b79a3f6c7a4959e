package unnamed;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * The app's one connection to the billing service: connects, asks for the purchases the account
 * owns (one-off products, subscriptions and, when asked, the purchase history) and disconnects.
 */
public final class BillingHelper {

    private static BillingHelper instance;

    private BillingClient client;
    private BillingCallbacks.PurchaseListener purchaseListener;

    private BillingHelper() {
    }

    public static synchronized BillingHelper getInstance() {
        if (instance == null) {
            instance = new BillingHelper();
        }
        return instance;
    }

    /** Connects unless connected; tells whether the service is ready. */
    public synchronized boolean connect(Activity activity) {
        if (client == null) {
            client = new BillingClient(this::onPurchasesUpdated);
        }
        if (!client.isReady()) {
            final boolean[] ok = new boolean[1];
            client.startConnection(code -> ok[0] = code == BillingClient.OK);
            return ok[0];
        }
        return true;
    }

    /**
     * Starts buying a product of this type (one-off or subscription); the listener gets the
     * result. When the service can't be reached the listener gets the failure at once.
     */
    public void purchase(Activity activity, String productId, String type, BillingCallbacks.PurchaseListener listener) {
        BillingClient billingClient;
        synchronized (this) {
            purchaseListener = listener;
        }
        if (!connect(activity)) {
            onPurchasesUpdated(BillingClient.SERVICE_DISCONNECTED, null);
            return;
        }
        synchronized (this) {
            billingClient = client;
        }
        int code = billingClient.launchBillingFlow(productId, type);
        if (code != BillingClient.OK) {
            onPurchasesUpdated(code, null);
        }
    }

    private void onPurchasesUpdated(int code, List<Purchase> purchases) {
        BillingCallbacks.PurchaseListener listener;
        synchronized (this) {
            listener = purchaseListener;
            purchaseListener = null;
        }
        if (listener == null) {
            return;
        }
        if (code == BillingClient.OK && purchases != null && !purchases.isEmpty()) {
            listener.onPurchased(new Purchase.PurchasesResult(code, purchases));
        } else if (code == BillingClient.USER_CANCELED) {
            listener.onCanceled();
        } else {
            listener.onFailed(code);
        }
    }

    public synchronized void disconnect() {
        if (client != null) {
            client.endConnection();
            client = null;
        }
    }

    /**
     * Reports the connection, then the owned one-off products and subscriptions, and with
     * withHistory the purchase history too. Nothing is queried when the connection fails.
     */
    public void queryPurchases(Activity activity, BillingCallbacks.QueryListener listener, boolean withHistory) {
        boolean ok = connect(activity);
        listener.onSetupFinished(ok);
        if (!ok) {
            return;
        }
        BillingClient billingClient;
        synchronized (this) {
            billingClient = client;
        }
        listener.onPurchasesQueried(billingClient.queryPurchases(BillingClient.INAPP));
        listener.onSubsQueried(billingClient.queryPurchases(BillingClient.SUBS));
        if (withHistory) {
            listener.onHistoryQueried(billingClient.queryPurchaseHistory(BillingClient.INAPP));
        }
    }
}
