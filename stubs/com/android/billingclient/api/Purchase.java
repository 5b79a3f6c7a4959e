/*
 * Stand-in for the billing library's purchase record (com.android.billingclient). No billing
 * service stands behind it: nothing here buys or finds a purchase, so the app sees only those it
 * is handed. The short method names (a(), b(), ...) are the ones the app's files call.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject data;

    /** Reads the purchase data (orderId, purchaseToken, productId, purchaseTime) from its JSON. */
    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.data = new JSONObject(originalJson);
    }

    /** The order id, or null when the data has none. */
    public String a() {
        return data.has("orderId") ? data.optString("orderId") : null;
    }

    /** The purchase token, which tells one purchase from another. */
    public String b() {
        return data.optString("purchaseToken");
    }

    public String c() {
        return originalJson;
    }

    /** The purchase time in milliseconds. */
    public long f() {
        return data.optLong("purchaseTime");
    }

    public String h() {
        return signature;
    }

    /** The product (sku) bought. */
    public String i() {
        return data.optString("productId");
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    /** A purchase query's answer: its response code (0 is OK) and the purchases found. */
    public static class PurchasesResult {
        private final int responseCode;
        private final List<Purchase> purchases;

        public PurchasesResult(int responseCode, List<Purchase> purchases) {
            this.responseCode = responseCode;
            this.purchases = purchases == null
                    ? Collections.<Purchase>emptyList()
                    : Collections.unmodifiableList(new ArrayList<>(purchases));
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }

        int responseCode() {
            return responseCode;
        }
    }

    /** The same answer under the short name the purchase checks use. */
    public static class b extends PurchasesResult {
        public b(int responseCode, List<Purchase> purchases) {
            super(responseCode, purchases);
        }

        public List<Purchase> b() {
            return getPurchasesList();
        }

        /** True when the query failed or found nothing: there is no purchase to check. */
        public boolean d() {
            return responseCode() != 0 || getPurchasesList().isEmpty();
        }
    }
}
