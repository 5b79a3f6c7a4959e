package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/** For tests alone: makes the billing stand-in hold one bought product or subscription, then empty again. */
public final class PaidStore {

    private PaidStore() {
    }

    public static void holding(Purchase purchase) {
        BillingClient.store = type -> BillingClient.INAPP.equals(type) ? Collections.singletonList(purchase)
                : Collections.<Purchase>emptyList();
    }

    /** The store holds one subscription bought. */
    public static void subscribed(Purchase purchase) {
        BillingClient.store = type -> BillingClient.SUBS.equals(type) ? Collections.singletonList(purchase)
                : Collections.<Purchase>emptyList();
    }

    public static void empty() {
        BillingClient.store = type -> Collections.<Purchase>emptyList();
    }

    static List<Purchase> owned(String type) {
        return BillingClient.store.purchases(type);
    }
}
