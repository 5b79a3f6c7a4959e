package unnamed;

import android.content.Context;

import com.android.billingclient.api.Purchase;

/** The outcome of the purchase check that the home screen runs at start: logged. */
public class PurchaseListener implements PaymentEngine.PaymentCallback {

    private final Context context;

    public PurchaseListener(Context context) {
        this.context = context;
    }

    @Override
    public void onNoPurchase() {
        Logger.debug("PPPay.GP.Utils", "no purchase to validate");
    }

    @Override
    public void onError() {
        Logger.debug("PPPay.GP.Utils", "billing not available on " + context);
    }

    @Override
    public void onPurchaseValidated(Purchase purchase) {
        Logger.debug("PPPay.GP.Utils", "validated " + purchase.b());
    }
}
