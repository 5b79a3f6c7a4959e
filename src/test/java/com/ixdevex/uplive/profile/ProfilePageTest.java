/*
 * Robolectric tests that open one user's profile as seen by another, tap its views, and wait until
 * both the screen and the StubServer show the expected state. The server and its two users are
 * created once for the class and shared by every test. Follows, balances and prices that one test
 * records therefore remain for later tests, so each test sets the balances it asserts on.
 * Robolectric only records the intent a tap starts: tests read it with getNextStartedActivity and
 * build the next activity themselves.
 */
package com.ixdevex.uplive.profile;

import static com.ixdevex.uplive.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cia.lv.R;
import com.ixdevex.uplive.AppStart;
import com.ixdevex.uplive.TestEnd;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.guardian.list.GuardianListActivity;
import com.ixdevex.uplive.guardian.list.GuardianListItemAdapter;
import com.ixdevex.uplive.guardian.list.GuardianListItemHostAdapter;
import com.ixdevex.uplive.profile.ui.FocusActivity;
import com.ixdevex.uplive.profile.ui.ProfileActivity;
import com.ixdevex.uplive.profile.ui.fragment.FocusFragment;
import com.ixdevex.uplive.proto.MallGiftSend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import unnamed.MallApiServiceImpl;
import unnamed.UserManager;

/** A user's page (ProfileActivity) and the guard list (GuardianListActivity), against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePageTest {

    @Rule
    public final TestEnd end = new TestEnd();

    /**
     * Started in startBackend and stopped in stopBackend. Every test reaches it through logIn,
     * which gets a session from it.
     */
    private static StubServer server;
    /**
     * User ids the server hands back for the two accounts. Tests switch between them with logIn.
     */
    private static long me;
    private static long bob;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl());
        me = server.addUser("13900000001", "pw", "Me");
        bob = server.addUser("13900000002", "pw", "Bob");
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void aUserTappedInTheFollowListShowsOnTheirPageWithTheirFollowsAndIsUnfollowedAndFollowed() {
        logIn(me);
        // Both directions are followed, so Bob has one fan and his own follow list holds me. The
        // page checks read these back as txtFansCount 1 and a Me row.
        server.follow(me, bob);
        server.follow(bob, me);
        Activity follows = Robolectric.buildActivity(FocusActivity.class, new Intent()).setup().get();
        // The tap only records an intent. It is checked to target ProfileActivity, then built by
        // hand with its extras.
        row((RecyclerView) follows.findViewById(R.id.followList), "Bob").performClick();
        Intent opened = shadowOf(follows).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), opened.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(ProfileActivity.class, opened).setup().get();
        // Name and fan count arrive after loading, so the test waits for both. The count of 1 is
        // me following Bob.
        waitFor(() -> "Bob".equals(text(page, R.id.txtProfileName)) && "1".equals(text(page, R.id.txtFansCount)));
        // live_have_attention is the label while me follows Bob. It turns to live_attention after
        // the unfollow below.
        assertEquals(page.getString(R.string.live_have_attention), text(page, R.id.txtProfileFocus));
        page.findViewById(R.id.layoutFocusCount).performClick();
        ViewPager pages = page.findViewById(R.id.vpProfile);
        // Tapping the follow count is expected to move the pager to a FocusFragment, read from the
        // adapter at the current item.
        Fragment bobsFollows = ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
        assertEquals(FocusFragment.class, bobsFollows.getClass());
        // The returned row is unused: row throws an AssertionError when Me is missing from Bob's
        // follow list, and that is the check.
        row((RecyclerView) bobsFollows.getView().findViewById(R.id.followList), "Me");

        // The button toggles. This tap removes the server's follow and takes the fan count from 1
        // to 0, and the next tap restores both.
        page.findViewById(R.id.layoutProfileFocus).performClick();
        waitFor(() -> !server.isFollowing(me, bob) && "0".equals(text(page, R.id.txtFansCount)));
        assertEquals(page.getString(R.string.live_attention), text(page, R.id.txtProfileFocus));

        page.findViewById(R.id.layoutProfileFocus).performClick();
        waitFor(() -> server.isFollowing(me, bob) && "1".equals(text(page, R.id.txtFansCount)));
    }

    @Test
    public void aUsersPageShowsTheGiftsTheyReceived() {
        // Gift 501 exists and me holds 100 diamonds before logging in, so the send below goes out
        // as me.
        server.addGift(501, "Rose", 10, "Popular");
        server.setDiamonds(me, 100);
        logIn(me);
        // One slot, so either lambda can store what it got. The wait needs only one callback to
        // have fired and does not tell a reply from an error.
        Object[] sent = new Object[1];
        new MallApiServiceImpl(RuntimeEnvironment.getApplication()).sendGift(MallGiftSend.Request.newBuilder().setRid(bob)
                .setGiftId(501).setAmount(2).setTransactionId("gift-501").build(), APIConfigs.giftSendUrl(), r -> sent[0] = r, e -> sent[0] = e);
        waitFor(() -> sent[0] != null);

        Activity page = Robolectric.buildActivity(ProfileActivity.class, new Intent().putExtra("uid", bob)).setup().get();
        RecyclerView gifts = page.findViewById(R.id.rvGiftRecords);
        // One record is expected for the single send, even though its amount is 2.
        waitFor(() -> gifts.getAdapter() != null && gifts.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.layoutProfileGiftMall).getVisibility());
    }

    @Test
    public void aGuardBoughtOnAUsersPageShowsOnBothGuardListsAndIsRenewedFromThere() {
        // The asserts tie this price to a 300-diamond charge and 30 days. 1000 falls to 700 after
        // the purchase and to 400 after the renewal, while the days left go from 30 to 60.
        server.addGuardPrice(100, 1, 300, 30);
        server.setDiamonds(me, 1000);
        logIn(me);
        // The local balance matches the server's 1000 here. The refusal test sets them apart.
        UserManager.setDiamond(1000);
        Activity page = Robolectric.buildActivity(ProfileActivity.class, new Intent().putExtra("uid", bob)).setup().get();
        waitFor(() -> "Bob".equals(text(page, R.id.txtProfileName)));
        page.findViewById(R.id.layoutProfileGuardian).performClick();
        // The dialog is kept so the wait can also see it close once the purchase is done.
        Dialog dialog = confirmFirstPrice();
        waitFor(() -> server.diamonds(me) == 700 && !dialog.isShowing());

        Activity mine = Robolectric.buildActivity(GuardianListActivity.class, new Intent()).setup().get();
        // On me's guard list, Bob's row is on the page whose adapter is a
        // GuardianListItemHostAdapter.
        View host = row(listPage(mine, R.id.vpGuardian, GuardianListItemHostAdapter.class), "Bob");
        assertEquals(mine.getString(R.string.pack_remain_day, "30"), text(host, R.id.txtTimeLimit));
        // Renewal starts from the row's pay button and goes through the same price dialog, so
        // confirmFirstPrice is reused and its return ignored.
        host.findViewById(R.id.txtGuardianPay).performClick();
        confirmFirstPrice();
        // The page and row are looked up again on every check, so the wait reads whatever the list
        // shows after it reloads.
        waitFor(() -> server.diamonds(me) == 400 && mine.getString(R.string.pack_remain_day, "60")
                .equals(text(row(listPage(mine, R.id.vpGuardian, GuardianListItemHostAdapter.class), "Bob"), R.id.txtTimeLimit)));

        // Logging in as Bob replaces me's session. On Bob's list, the GuardianListItemAdapter page
        // shows me as his guard with the renewed 60 days.
        logIn(bob);
        Activity bobs = Robolectric.buildActivity(GuardianListActivity.class, new Intent()).setup().get();
        View guard = row(listPage(bobs, R.id.vpGuardian, GuardianListItemAdapter.class), "Me");
        assertEquals(bobs.getString(R.string.pack_remain_day, "60"), text(guard, R.id.txtTimeLimit));
    }

    @Test
    public void aGuardTheBackendCantChargeForIsRefused() {
        server.addGuardPrice(100, 1, 300, 30);
        // The server holds 100 diamonds, below the 300 this price costs, while the local balance
        // claims 1000. The refusal is therefore the backend's answer, shown as the
        // gift_buy_error_no_recharge toast, and the server balance stays at 100.
        server.setDiamonds(me, 100);
        logIn(me);
        UserManager.setDiamond(1000);
        Activity page = Robolectric.buildActivity(ProfileActivity.class, new Intent().putExtra("uid", bob)).setup().get();
        waitFor(() -> "Bob".equals(text(page, R.id.txtProfileName)));
        page.findViewById(R.id.layoutProfileGuardian).performClick();
        confirmFirstPrice();
        waitFor(() -> page.getString(R.string.gift_buy_error_no_recharge).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100, server.diamonds(me));
    }

    /** The guard dialog on screen, once its offer shows: its first price is bought. */
    private static Dialog confirmFirstPrice() {
        // Waits for the latest dialog to hold the price grid with exactly one entry. A dialog
        // without the grid gives null, so the wait goes on instead of failing.
        waitFor(() -> {
            GridView prices = ShadowDialog.getLatestDialog().findViewById(R.id.layoutGuardPrice);
            return prices != null && prices.getAdapter().getCount() == 1;
        });
        // Fetched again after the wait, because the dialog seen inside the lambda is not kept.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnConfirm).performClick();
        return dialog;
    }

    @Test
    public void anAdminBansAUserFromGoingLiveFromTheUsersPage() {
        // Ada is made an admin on the server and logs in through AppStart.logIn with phone and
        // password, not through logIn's direct session.
        server.setAdmin(server.addUser("008613900000021", "pw", "Ada"));
        AppStart.logIn("13900000021", "pw");
        Activity page = Robolectric.buildActivity(ProfileActivity.class, new Intent().putExtra("uid", bob)).setup().get();
        waitFor(() -> "Bob".equals(text(page, R.id.txtProfileName)));
        // ivMore opens a list dialog. Every item whose text equals live_forbiden is clicked,
        // because the loop does not stop at the first match.
        page.findViewById(R.id.ivMore).performClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getCount(); i++) {
            if (page.getString(R.string.live_forbiden).equals(items.getItemAtPosition(i).toString())) {
                shadowOf(items).performItemClick(i);
            }
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog whose positive button is clicked is fetched afresh, so it is the one shown
        // last, after the item click. Success shows only as the live_forbiden_done toast.
        waitFor(() -> page.getString(R.string.live_forbiden_done).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The guard list page (of the pager) whose rows the given adapter makes. */
    private static RecyclerView listPage(Activity screen, int pagerId, Class<?> adapter) {
        // Waits until the pager has a child view for each adapter page, so the search below can
        // see every page.
        ViewPager pages = screen.findViewById(pagerId);
        waitFor(() -> pages.getChildCount() == pages.getAdapter().getCount());
        for (int i = 0; i < pages.getChildCount(); i++) {
            RecyclerView rows = pages.getChildAt(i).findViewById(R.id.rvGuardian);
            // Pages are told apart by their list adapter's class, not by position. A page without
            // rvGuardian is passed over, and no match throws.
            if (rows != null && adapter.isInstance(rows.getAdapter())) {
                return rows;
            }
        }
        throw new AssertionError("no page of " + adapter.getSimpleName());
    }

    /**
     * Switches the app to uid: UserManager is reset, then given the uid and a token from a session
     * the server opens for it. A later call replaces the previous user.
     */
    private static void logIn(long uid) {
        UserManager.reset();
        UserManager.setUserId(uid);
        UserManager.setUserToken(server.openSession(uid));
    }

    /** The list's row of the named user, once the list shows it. */
    private static View row(RecyclerView list, String name) {
        // The wait ends once the list has any item, not necessarily the named one. If the name is
        // not shown then, the search fails at once.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // A forced measure and layout at 1080 by 1920 makes the RecyclerView bind its visible rows
        // now. Only rows that fit that height are searched, so a user further down is reported as
        // not listed.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.txtName))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /**
     * The id must resolve to a TextView under the view: a missing id throws NullPointerException,
     * and any other view type throws ClassCastException.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
