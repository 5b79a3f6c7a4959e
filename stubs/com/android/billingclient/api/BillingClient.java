/*
 * Stand-in for the billing library's client (com.android.billingclient). No billing service
 * stands behind it: it connects at once, its purchase queries find what its store holds (nothing:
 * nothing is ever bought here), and a purchase flow ends unpaid, as when the user backs out.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    /** Response codes, as the billing library numbers them. */
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int SERVICE_DISCONNECTED = -1;

    /** Product types. */
    public static final String INAPP = "inapp";
    public static final String SUBS = "subs";

    /** Where the purchases of an account are kept. */
    interface Store {
        List<Purchase> purchases(String type);
    }

    /** Nothing is bought: every query finds no purchase. */
    static Store store = type -> Collections.emptyList();

    public interface StateListener {
        void onBillingSetupFinished(int responseCode);
    }

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
    }

    private final PurchasesUpdatedListener updatedListener;
    private boolean ready;

    public BillingClient(PurchasesUpdatedListener updatedListener) {
        this.updatedListener = updatedListener;
    }

    public void startConnection(StateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(OK);
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /** The purchases of this type that the account owns. */
    public Purchase.b queryPurchases(String type) {
        return ready ? new Purchase.b(OK, store.purchases(type)) : new Purchase.b(SERVICE_DISCONNECTED, null);
    }

    /** The most recent purchase of each product of this type. */
    public Purchase.b queryPurchaseHistory(String type) {
        return queryPurchases(type);
    }

    /**
     * Starts buying a product: the flow ends with the store's purchase of that product, and
     * without payment (the user backed out) when the store holds none, as it never does here.
     */
    public int launchBillingFlow(String productId, String type) {
        if (!ready) {
            return SERVICE_DISCONNECTED;
        }
        if (updatedListener != null) {
            List<Purchase> bought = new ArrayList<>();
            for (Purchase purchase : store.purchases(type)) {
                if (purchase.i().equals(productId)) {
                    bought.add(purchase);
                }
            }
            updatedListener.onPurchasesUpdated(bought.isEmpty() ? USER_CANCELED : OK, bought.isEmpty() ? null : bought);
        }
        return OK;
    }
}
