/*
 * Drives the car shop screen end to end against a StubServer that is started once for the class
 * and seeded with three cars, while loggedIn logs a fresh user in before each test. Tests reach
 * the mall and garage lists through list, which waits for the matching fragment and its view, and
 * then find a car's row by name with row, which lays the list out first. Rows and server replies
 * arrive asynchronously, so most checks poll with waitFor rather than asserting at once. Both the
 * server's state (diamonds, garage map) and the labels on screen are checked.
 */
package com.ixdevex.uplive.ferrari;

import static com.ixdevex.uplive.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cia.lv.R;
import com.ixdevex.uplive.AppStart;
import com.ixdevex.uplive.TestEnd;
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.ferrari.mall.BuySuccessDialog;
import com.ixdevex.uplive.ferrari.mall.FerrariMallFragment;
import com.ixdevex.uplive.ferrari.my.FerrariMyFragment;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.profile.ferrari.FerrariActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import server.StubServer;
import unnamed.UserManager;
import unnamed.UserPrefs;

/**
 * The car shop (FerrariActivity, opened from the own tab): the mall lists the backend's cars, a
 * car is bought with diamonds and shows in the garage; one the diamonds don't cover is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class FerrariShopTest {

    @Rule
    public final TestEnd end = new TestEnd();

    /**
     * Shared by all tests of the class; started in startBackend and stopped in stopBackend.
     */
    private static StubServer server;
    /**
     * Id of the user logged in for the current test, reassigned in loggedIn before each test.
     */
    private static long me;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = StubServer.start(0);
        // The mall's catalogue for every test. The tests' arithmetic shows the third number is the
        // price and the fourth the days bought: 300 and 100 fit in the 500 diamonds a test gives,
        // and 800 does not.
        server.addMount(71, "Red Racer", 300, 30, "Sports");
        server.addMount(72, "Gold Limo", 800, 30, "Luxury");
        server.addMount(73, "Blue Coupe", 100, 7, "Sports");
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void loggedIn() {
        // Points the app at this class's server, then resets the user state before
        // ApiBaseUrl.apply runs.
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl());
        UserManager.reset();
        ApiBaseUrl.apply();
        // A name made unique by nanoTime gives each test a new account, so balances and garages
        // left on the shared server by earlier tests don't leak in.
        me = server.addUser("ferrari-" + System.nanoTime(), "pw", "Mia");
        // Storing the id and a session token logs the user in without going through the login
        // screen.
        UserManager.setUserId(me);
        UserManager.setUserToken(server.openSession(me));
    }

    @Test
    public void aCarBoughtInTheMallIsInTheGarageAndCostsItsDiamonds() {
        // 500 diamonds covers Red Racer's 300, leaving the 200 checked below.
        server.setDiamonds(me, 500);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the own tab; its car shop entry appears later, hence the wait.
        main.findViewById(R.id.layoutProfile).performClick();
        waitFor(() -> main.findViewById(R.id.layoutProfileFerrari) != null);
        main.findViewById(R.id.layoutProfileFerrari).performClick();
        // Robolectric records a started activity but does not launch it, so the shop is built from
        // the captured intent.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(FerrariActivity.class.getName(), opened.getComponent().getClassName());
        FerrariActivity shop = Robolectric.buildActivity(FerrariActivity.class, opened).setup().get();

        RecyclerView mall = list(shop, FerrariMallFragment.class);
        waitFor(() -> row(mall, "Gold Limo") != null);
        row(mall, "Red Racer").findViewById(R.id.btnBuy).performClick();
        // the buy's dialog, whatever the main screen behind the shop opened after it
        waitFor(() -> bought() != null);
        // 500 − 300 = 200, both on the server and in the locally cached balance.
        assertEquals(200L, server.diamonds(me));
        assertEquals(200L, UserPrefs.getDiamond());

        // Confirming the success dialog switches the pager to the garage page, whose title is
        // checked next.
        bought().findViewById(R.id.upDialogSend).performClick();
        ViewPager pager = shop.findViewById(R.id.viewPager);
        assertEquals(shop.getString(R.string.profile_ferrari), pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        RecyclerView garage = list(shop, FerrariMyFragment.class);
        waitFor(() -> row(garage, "Red Racer") != null);
        // A just-bought first car is the one being ridden, so its toggle offers to switch it off.
        assertEquals(shop.getString(R.string.disable), text(row(garage, "Red Racer"), R.id.txtEnable));
    }

    /**
     * Returns the first shown BuySuccessDialog, or null while none has appeared, so waitFor can
     * poll it.
     */
    private static Dialog bought() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof BuySuccessDialog) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void aCarTheDiamondsDontCoverIsRefusedAndNothingChanges() {
        server.setDiamonds(me, 500);
        FerrariActivity shop = Robolectric.buildActivity(FerrariActivity.class).setup().get();
        RecyclerView mall = list(shop, FerrariMallFragment.class);
        waitFor(() -> row(mall, "Gold Limo") != null);
        // Gold Limo costs 800 against 500 diamonds; the refusal is a toast with no dialog, no
        // charge and an empty garage.
        row(mall, "Gold Limo").findViewById(R.id.btnBuy).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(shop.getString(R.string.ferrari_diamond_not_enough), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(500L, server.diamonds(me));
        assertEquals(Collections.emptyMap(), server.garage(me));
    }

    @Test
    public void theUserRidesOneCarOfTheGarageAtATime() {
        server.setDiamonds(me, 500);
        FerrariActivity shop = Robolectric.buildActivity(FerrariActivity.class).setup().get();
        RecyclerView mall = list(shop, FerrariMallFragment.class);
        waitFor(() -> row(mall, "Blue Coupe") != null);
        row(mall, "Red Racer").findViewById(R.id.btnBuy).performClick();
        // Waiting on the server's garage size makes the second purchase start only after the first
        // is stored.
        waitFor(() -> server.garage(me).size() == 1);
        row(mall, "Blue Coupe").findViewById(R.id.btnBuy).performClick();
        waitFor(() -> server.garage(me).size() == 2);
        // The garage maps car id to a ride flag: the first car bought (71) is ridden and the
        // second (73) is not.
        assertEquals(Integer.valueOf(1), server.garage(me).get(71));
        assertEquals(Integer.valueOf(0), server.garage(me).get(73));

        RecyclerView garage = list(shop, FerrariMyFragment.class);
        waitFor(() -> row(garage, "Blue Coupe") != null);
        // Switching Blue Coupe on turns Red Racer off on the server, and Red Racer's row then
        // offers enable again.
        row(garage, "Blue Coupe").findViewById(R.id.txtEnable).performClick();
        waitFor(() -> server.garage(me).get(73) == 1);
        assertEquals(Integer.valueOf(0), server.garage(me).get(71));
        waitFor(() -> shop.getString(R.string.enable).equals(text(row(garage, "Red Racer"), R.id.txtEnable)));
    }

    @Test
    public void renewingACarInTheGarageBuysItsDaysAgain() {
        server.setDiamonds(me, 500);
        FerrariActivity shop = Robolectric.buildActivity(FerrariActivity.class).setup().get();
        RecyclerView mall = list(shop, FerrariMallFragment.class);
        waitFor(() -> row(mall, "Blue Coupe") != null);
        // One purchase: 500 − 100 = 400 diamonds left.
        row(mall, "Blue Coupe").findViewById(R.id.btnBuy).performClick();
        RecyclerView garage = list(shop, FerrariMyFragment.class);
        waitFor(() -> row(garage, "Blue Coupe") != null);

        row(garage, "Blue Coupe").findViewById(R.id.layoutRenew).performClick();
        // Renewing charges the price again, 400 − 100 = 300, and adds another 7 days.
        waitFor(() -> server.diamonds(me) == 300L);
        // Two 7-day periods from now give the expected expiry, formatted as the row shows it and
        // taken from the clock at this moment.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + 14 * 86_400_000L));
        waitFor(() -> shop.getString(R.string.ferrari_expire_at, day).equals(text(row(garage, "Blue Coupe"), R.id.ferrariExpire)));
    }

    @Test
    public void aCarsPictureInTheMallPreviewsItsEntranceUntilItEnds() {
        FerrariActivity shop = Robolectric.buildActivity(FerrariActivity.class).setup().get();
        RecyclerView mall = list(shop, FerrariMallFragment.class);
        waitFor(() -> row(mall, "Red Racer") != null);
        // Tapping the picture starts the preview, which shows the loading view.
        row(mall, "Red Racer").findViewById(R.id.ferrariImg).performClick();
        View preview = shop.findViewById(R.id.ivAnimLoading);
        waitFor(() -> preview.getVisibility() == View.VISIBLE);

        // the entrance is fetched from the backend, plays (a second) and the preview closes
        waitFor(() -> {
            // The main looper's clock only moves when it is idled, so each poll advances it 100 ms
            // until the entrance has played and the view is gone.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return preview.getVisibility() == View.GONE;
        });
    }

    @Test
    public void theLevelCarOfAUserWhoNeverSavedASettingIsSwitchedOnFromTheGarage() {
        // A car tied to a level rather than bought; the new user logs in through the app's own
        // login with the number without the prefix the account is stored under.
        server.addLevelMount(79, "Level Star", 1, 10);
        server.addUser("008613900000079", "pw", "Lea");
        AppStart.logIn("13900000079", "pw");
        FerrariActivity shop = Robolectric.buildActivity(FerrariActivity.class).setup().get();
        RecyclerView garage = list(shop, FerrariMyFragment.class);
        waitFor(() -> row(garage, "Level Star") != null);
        // With no saved setting the level car is not ridden, so its toggle offers enable.
        assertEquals(shop.getString(R.string.enable), text(row(garage, "Level Star"), R.id.txtEnable));

        row(garage, "Level Star").findViewById(R.id.txtEnable).performClick();
        waitFor(() -> shop.getString(R.string.disable).equals(text(row(garage, "Level Star"), R.id.txtEnable)));
    }

    /** The list of the shop's page (the mall or the garage). */
    private static RecyclerView list(FerrariActivity shop, Class<? extends Fragment> page) {
        // Right after setup the fragment may not exist or may have no view yet, so this polls
        // until both do.
        waitFor(() -> page(shop, page) != null && page(shop, page).getView() != null);
        return page(shop, page).getView().findViewById(R.id.ferrariList);
    }

    private static Fragment page(FerrariActivity shop, Class<? extends Fragment> page) {
        // Returns the first fragment of the given class that the activity's fragment manager
        // holds, or null.
        for (Fragment fragment : shop.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    /** The row on the list that shows the car of that name, once the list has laid it out. */
    private static View row(RecyclerView list, String name) {
        // A RecyclerView only creates its rows during layout, and nothing lays it out in a test,
        // so each call measures it at a fixed 1080 by 4000 pixels; rows that would fall below that
        // height are not created and can't be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View nameView = row.findViewById(R.id.ferrariName);
            // Rows without a TextView under ferrariName are skipped, and null comes back when no
            // laid-out row matches, so callers can poll.
            if (nameView instanceof TextView && name.equals(((TextView) nameView).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        // Expects the view with that id to exist in the row and to be a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

}
