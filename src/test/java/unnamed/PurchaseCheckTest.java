/*
 * Runs GooglePurchaseManager.queryPurchases the way the home screen does at start and records
 * which PaymentEngine callback fires. With PaidStore holding nothing, the manager reports no
 * purchase and no error, and nothing is left to validate. With one purchase held and the gift
 * server as backend, the check runs to its end but the user's 5 diamonds stay the same on the
 * server and in UserManager. After each test PaidStore is emptied, so a purchase held by one test
 * does not reach the next.
 */
package unnamed;

import static com.ixdevex.uplive.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.PaidStore;
import com.android.billingclient.api.Purchase;
import com.ixdevex.uplive.AppStart;
import com.ixdevex.uplive.TestEnd;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * The purchase check the home screen runs at start: the billing stand-in finds nothing bought, so
 * nothing is validated or credited; a bought purchase (set up by the test alone) that the backend
 * can't verify is refused and credits nothing either.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseCheckTest {

    @Rule
    public final TestEnd end = new TestEnd();

    /**
     * Records which callback fired; a validated purchase is not recorded.
     */
    static class Outcome implements PaymentEngine.PaymentCallback {
        boolean none;
        boolean error;

        @Override
        public void onNoPurchase() {
            none = true;
        }

        @Override
        public void onError() {
            error = true;
        }

        @Override
        public void onPurchaseValidated(Purchase purchase) {
        }
    }

    @After
    public void nothingBought() {
        PaidStore.empty();
    }

    @Test
    public void theStartCheckFindsNoPurchase() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Outcome outcome = new Outcome();
        GooglePurchaseManager manager = new GooglePurchaseManager();
        manager.setCallback(outcome);
        // The result is checked straight after this call with no wait, so the no-purchase answer
        // must arrive before queryPurchases returns.
        manager.queryPurchases(activity, false, "", true);

        assertTrue(outcome.none);
        assertFalse(outcome.error);
        assertTrue(UserManager.isGoogleSupported());
        assertEquals(0, manager.getValidateList().size());
    }

    @Test
    public void aPurchaseTheBackendCantVerifyCreditsNothing() throws Exception {
        // Only this test needs the backend, so it starts it itself.
        StubServer server = GiftBackendSession.start();
        long uid = AppStart.addNumberUser(server, "Buyer");
        server.setDiamonds(uid, 5);
        AppStart.logIn(uid);
        // A purchase with token tok-1 for product.1, timed now and signed "sig".
        Purchase bought = new Purchase("{\"orderId\":\"GOOG.1\",\"purchaseToken\":\"tok-1\",\"productId\":\"product.1\","
                + "\"purchaseTime\":" + System.currentTimeMillis() + "}", "sig");
        PaidStore.holding(bought);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GooglePurchaseManager manager = new GooglePurchaseManager();
        // The mall service is set so the manager's check reaches the backend.
        manager.setMallDao(new MallApiServiceImpl(activity));
        manager.queryPurchases(activity, false, "product.1", false);
        // The wait ends when the manager's recorded order ids contain ",tok-1"; the balances are
        // read only after that.
        waitFor(() -> GooglePurchaseManager.companion.getSuccessValidateOrderId().contains(",tok-1"));

        assertEquals(5L, server.diamonds(uid));
        // The in-memory balance in UserManager must also stay at 5.
        assertEquals(5L, UserManager.getDiamond());
    }
}
