package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * The home's check of the store's purchases when PurchaseTracker is off: paid purchases that were
 * not validated yet are validated (PurchaseListener) when the home starts, when it comes back
 * after five minutes or more, and after a screen it opened returns with a result.
 */
public class HomeHelper {

    private static final long REQUERY_MILLIS = 5 * 60 * 1000L;

    private final Activity activity;
    private GooglePurchaseManager purchaseManager;
    private long lastQueryTime;

    public HomeHelper(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        queryPurchases();
    }

    public void onResume() {
        if (lastQueryTime > 0 && System.currentTimeMillis() - lastQueryTime >= REQUERY_MILLIS) {
            queryPurchases();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && lastQueryTime > 0) {
            queryPurchases();
        }
    }

    private void queryPurchases() {
        if (!UserPrefs.isGoogleSupported() || activity.isFinishing()) {
            return;
        }
        if (purchaseManager == null) {
            purchaseManager = new GooglePurchaseManager();
            purchaseManager.setCallback(new PurchaseListener(activity));
        }
        lastQueryTime = System.currentTimeMillis();
        purchaseManager.queryPurchases(activity, false, "", true);
    }
}
