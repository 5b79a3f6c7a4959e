package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.cia.lv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the store's purchases on the billing side: the purchases validated by the pay screens
 * are recorded (track), and each time the home resumes the store is asked for purchases that were
 * paid but not validated yet (start). The screen hears of a validated one (showMessage) or of a
 * store that can't be asked (onUpdateError).
 */
public final class PurchaseTracker {

    public interface Callback {
        void showMessage(String title, String message, int event);

        void onUpdateError(String code, String message);
    }

    public static final Companion Companion = new Companion();

    private static Context appContext;
    private static final List<String> trackedPurchases = new ArrayList<>();
    private static GooglePurchaseManager purchaseManager;

    private PurchaseTracker() {
    }

    public static final class Companion {
        private Companion() {
        }

        public void init(Context context) {
            appContext = context.getApplicationContext();
        }
    }

    /** Records a purchase that a pay screen validated. */
    public static void track(Activity activity, String purchaseData) {
        if (TextUtils.isEmpty(purchaseData)) {
            return;
        }
        synchronized (trackedPurchases) {
            if (!trackedPurchases.contains(purchaseData)) {
                trackedPurchases.add(purchaseData);
                Analytics.onEvent("purchase_tracked", purchaseData);
            }
        }
    }

    public static List<String> getTrackedPurchases() {
        synchronized (trackedPurchases) {
            return new ArrayList<>(trackedPurchases);
        }
    }

    /** Asks the store for paid purchases that were not validated yet. */
    public static void start(final Activity activity, final Callback callback) {
        if (appContext == null) {
            callback.onUpdateError("init", "PurchaseTracker.init was not called");
            return;
        }
        if (!UserPrefs.isGoogleSupported() || activity.isFinishing()) {
            return;
        }
        if (purchaseManager == null) {
            purchaseManager = new GooglePurchaseManager();
        }
        purchaseManager.setCallback(new PaymentEngine.PaymentCallback() {
            @Override
            public void onNoPurchase() {
                // Nothing paid waits for validation: the home screen has nothing to hear.
            }

            @Override
            public void onError() {
                callback.onUpdateError("billing", appContext.getString(R.string.pay_query_failure));
            }

            @Override
            public void onPurchaseValidated(Purchase purchase) {
                track(activity, purchase.getOriginalJson());
                callback.showMessage("", appContext.getString(R.string.integ_home_purchase_credited), 0);
            }
        });
        purchaseManager.queryPurchases(activity, false, "", true);
    }
}
