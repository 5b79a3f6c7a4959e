/*
 * Opens the membership page against a StubServer with two plans, and checks that no purchase the
 * backend has not verified makes the user a member. PaidStore sets up what the store returns when
 * a plan is bought, and nothingBought clears it after each test so no purchase carries over. login
 * signs in, openPage waits for both plans, and the tests click the first plan and read the toast,
 * UserManager.getMemberShip and the status text.
 */
package com.ixdevex.uplive.profile;

import static com.ixdevex.uplive.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.PaidStore;
import com.android.billingclient.api.Purchase;
import com.cia.lv.R;
import com.ixdevex.uplive.TestEnd;
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.profile.ui.MemberActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import unnamed.UserManager;

/**
 * The membership page (own tab's member row -> MemberActivity): the plans the backend offers;
 * buying one is paid in the store, and no payment the backend can't verify makes the user a member.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberPageTest {

    @Rule
    public final TestEnd end = new TestEnd();

    private static StubServer server;
    private static long me;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl());
        me = server.addUser("13900000021", "pw", "Mia");
        // The two plans are priced 9.99 and 24.99, with "$" as the currency sign. The page must
        // show them in this order as "$9.99" and "$24.99".
        server.addMemberPlan(7, 2, 9.99, "$");
        server.addMemberPlan(8, 2, 24.99, "$");
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @After
    public void nothingBought() {
        PaidStore.empty();
    }

    private static void login() {
        UserManager.reset();
        ApiBaseUrl.apply();
        UserManager.setUserId(me);
        UserManager.setUserToken(server.openSession(me));
    }

    /** The page opened as the app opens it, once its plans are on screen. */
    private static MemberActivity openPage(Intent intent) {
        // The page is ready only once the backend's plans are on screen, so the wait for both
        // children comes before any test reads them.
        MemberActivity page = Robolectric.buildActivity(MemberActivity.class, intent).setup().get();
        waitFor(() -> plans(page).getChildCount() == 2);
        return page;
    }

    private static LinearLayout plans(MemberActivity page) {
        return page.findViewById(R.id.layoutSubConfigs);
    }

    private static String text(int res) {
        // Resource strings are resolved from the application, so a text can be read without an
        // activity at hand.
        return RuntimeEnvironment.getApplication().getString(res);
    }

    @Test
    public void theOwnTabOpensThePlansAndAnUnpaidPurchaseChangesNothing() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // After the own tab is clicked, its member row appears only once the tab's view exists, so
        // the test waits for it before clicking.
        main.findViewById(R.id.layoutProfile).performClick();
        waitFor(() -> main.findViewById(R.id.layoutProfileMember) != null);
        main.findViewById(R.id.layoutProfileMember).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MemberActivity.class.getName(), opened.getComponent().getClassName());

        MemberActivity page = openPage(opened);
        assertEquals("$9.99", ((TextView) plans(page).getChildAt(0)).getText().toString());
        assertEquals("$24.99", ((TextView) plans(page).getChildAt(1)).getText().toString());
        assertEquals(text(R.string.member_none), ((TextView) page.findViewById(R.id.txtMemberStatus)).getText().toString());

        // With no purchase set in PaidStore, buying the first plan ends in the pay_cancel toast.
        // Membership stays 0 and the status stays member_none.
        plans(page).getChildAt(0).performClick();
        waitFor(() -> text(R.string.pay_cancel).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, UserManager.getMemberShip());
        assertEquals(text(R.string.member_none), ((TextView) page.findViewById(R.id.txtMemberStatus)).getText().toString());
    }

    @Test
    public void aStorePurchaseTheBackendCantVerifyGrantsNoMembership() throws Exception {
        login();
        // The store reports a purchase with an order id, token, product and current time, plus a
        // signature. The backend has no record to verify it against.
        PaidStore.subscribed(new Purchase("{\"orderId\":\"GOOG.7\",\"purchaseToken\":\"tok-7\",\"productId\":\"product.7\","
                + "\"purchaseTime\":" + System.currentTimeMillis() + "}", "sig"));
        MemberActivity page = openPage(new Intent(RuntimeEnvironment.getApplication(), MemberActivity.class));

        plans(page).getChildAt(0).performClick();
        // The result is the pay_failure toast, not membership: getMemberShip stays 0 and the
        // status text is unchanged.
        waitFor(() -> text(R.string.pay_failure).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, UserManager.getMemberShip());
        assertEquals(text(R.string.member_none), ((TextView) page.findViewById(R.id.txtMemberStatus)).getText().toString());
    }
}
