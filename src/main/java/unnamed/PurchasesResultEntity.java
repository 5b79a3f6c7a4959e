package unnamed;

import com.android.billingclient.api.Purchase;

/** What a finished store purchase hands to the pay result: the store's answer with the purchases bought. */
public class PurchasesResultEntity {

    public final Purchase.PurchasesResult result;

    public PurchasesResultEntity(Purchase.PurchasesResult result) {
        this.result = result;
    }
}
