package unnamed;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;

/**
 * The app's one connection to the billing service: connects, asks for the purchases the account
 * owns (one-off products, subscriptions and, when asked, the purchase history) and disconnects.
 */
public final class BillingHelper {

    private static BillingHelper instance;

    private BillingClient client;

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
            client = new BillingClient(null);
        }
        if (!client.isReady()) {
            final boolean[] ok = new boolean[1];
            client.startConnection(code -> ok[0] = code == BillingClient.OK);
            return ok[0];
        }
        return true;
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
