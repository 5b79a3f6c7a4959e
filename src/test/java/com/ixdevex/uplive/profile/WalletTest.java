/*
 * Robolectric tests for the recharge page, DiamondListActivity, against a StubServer holding one
 * user and two recharge packages added once for the class. Before each test, UserManager is reset,
 * ApiBaseUrl.apply is called, and a session for that user is set. One test reaches the page
 * through MainActivity's profile tab and checks the packages, the balance, and that an abandoned
 * purchase credits nothing. The other builds the page directly and waits for the rewards entry.
 */
package com.ixdevex.uplive.profile;

import static com.ixdevex.uplive.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.uplive.TestEnd;
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.profile.ui.DiamondListActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import unnamed.DiamondListMode;
import unnamed.UserManager;

/** The wallet: the recharge page the own tab opens, with the backend's packages and balance. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Rule
    public final TestEnd end = new TestEnd();

    private static StubServer server;
    private static long me;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl());
        me = server.addUser("13900000031", "pw", "Mia");
        // Two packages of the same type, 60 and 300 diamonds. The page is expected to list them as
        // two rows in one group, with the second row showing 300 at the currency sign followed by
        // 4.99.
        server.addRechargePackage("GP", 1, 60, 0.99, "$");
        server.addRechargePackage("GP", 2, 300, 4.99, "$");
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void logIn() {
        UserManager.reset();
        ApiBaseUrl.apply();
        UserManager.setUserId(me);
        UserManager.setUserToken(server.openSession(me));
        UserManager.disableDiamondPackageShow();
    }

    @Test
    public void theRechargePageListsThePackagesAndAnUnpaidPurchaseCreditsNothing() {
        // 25 is the balance that both the server and the page must still show after the purchase
        // is abandoned.
        server.setDiamonds(me, 25);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layoutProfile).performClick();
        // The profile tab's views appear after the tap, so the diamond entry is waited for before
        // it is clicked.
        waitFor(() -> main.findViewById(R.id.layoutProfileUDiamond) != null);
        main.findViewById(R.id.layoutProfileUDiamond).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(DiamondListActivity.class.getName(), opened.getComponent().getClassName());

        DiamondListActivity page = Robolectric.buildActivity(DiamondListActivity.class, opened).setup().get();
        ViewGroup packages = page.findViewById(R.id.containerPay);
        waitFor(() -> packages.getChildCount() == 1 && ((ViewGroup) packages.getChildAt(0)).getChildCount() == 2
                && "25".equals(text(page, R.id.txtAccountBalance)));
        ViewGroup rows = (ViewGroup) packages.getChildAt(0);
        assertEquals("300", ((TextView) rows.getChildAt(1).findViewById(R.id.txtDiamondCount)).getText().toString());
        assertEquals("$4.99", ((TextView) rows.getChildAt(1).findViewById(R.id.txtPrice)).getText().toString());

        // No purchase completes here, so tapping a package is expected to end in the pay_cancel
        // toast with the balance unchanged on server and screen.
        rows.getChildAt(1).performClick();
        waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.pay_cancel).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(25, server.diamonds(me));
        assertEquals("25", text(page, R.id.txtAccountBalance));
    }

    @Test
    public void theRechargePageShowsTheRewardsEntryOnceTheBackendOpensTheRewards() {
        // Rewards are opened on the server before the page is built, and the entry becomes visible
        // once the page has loaded that state.
        server.openRechargeRewards(me);
        DiamondListMode.setWalletMode(false);
        DiamondListActivity page = Robolectric.buildActivity(DiamondListActivity.class).setup().get();
        waitFor(() -> page.findViewById(R.id.tvReward).getVisibility() == View.VISIBLE);
    }

    private static String text(DiamondListActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
