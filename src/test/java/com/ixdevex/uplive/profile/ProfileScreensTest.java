/*
 * Robolectric tests for the screens the profile tab leads to: check-in, ranks, fans and follows,
 * VIP settings, wallet and nickname. Each test starts logged in as me with wallet mode off, builds
 * screens through open, acts on their views, and waits until the screen or the StubServer shows
 * the result. The server and three users live for the whole class, so data one test records stays
 * for the tests after it. Rows are found by laying a list out at a fixed size and reading each
 * row's txtName, and whole-screen text comes from walking the visible view tree.
 */
package com.ixdevex.uplive.profile;

import static com.ixdevex.uplive.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.google.android.material.tabs.TabLayout;
import com.ixdevex.uplive.TestEnd;
import com.ixdevex.uplive.checkin.CheckinActivity;
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.profile.manager.RankListManager;
import com.ixdevex.uplive.profile.ui.DiamondListActivity;
import com.ixdevex.uplive.profile.ui.FansActivity;
import com.ixdevex.uplive.profile.ui.FocusActivity;
import com.ixdevex.uplive.profile.ui.NickEditActivity;
import com.ixdevex.uplive.profile.ui.RankActivity;
import com.ixdevex.uplive.profile.ui.VipGradeActivity;
import com.ixdevex.uplive.profile.ui.VipSettingsActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;
import unnamed.DiamondListMode;
import unnamed.ListUtils;
import unnamed.UserManager;

/** The screens the profile tab opens, driven as a user does, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    @Rule
    public final TestEnd end = new TestEnd();

    private static StubServer server;
    private static long me;
    private static long bob;
    private static long carl;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl());
        me = server.addUser("13900000001", "pw", "Me");
        bob = server.addUser("13900000002", "pw", "Bob");
        carl = server.addUser("13900000003", "pw", "Carl");
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /**
     * Runs before every test with a fresh UserManager holding me and a new server session. Wallet
     * mode is turned off here; the wallet and nickname tests turn it on just before opening
     * DiamondListActivity.
     */
    @Before
    public void logIn() {
        UserManager.reset();
        UserManager.setUserId(me);
        UserManager.setUserToken(server.openSession(me));
        DiamondListMode.setWalletMode(false);
    }

    @Test
    public void checkinOnceADaySecondIsRefused() {
        // The balance starts at 0, so the 10 asserted after the first check-in comes from that
        // check-in alone. The refused second one must leave it at 10.
        server.setDiamonds(me, 0);
        // Both screens are opened before either checks in, so each one loads while today's
        // check-in is still open.
        Activity first = open(CheckinActivity.class, new Intent());
        Activity second = open(CheckinActivity.class, new Intent());
        // Both buttons must be enabled, meaning both screens have loaded, before the first tap.
        waitFor(() -> first.findViewById(R.id.checkinButton).isEnabled() && second.findViewById(R.id.checkinButton).isEnabled());

        first.findViewById(R.id.checkinButton).performClick();
        waitFor(() -> server.diamonds(me) == 10 && !first.findViewById(R.id.checkinButton).isEnabled());
        assertEquals(first.getString(R.string.checkin_days, 1), text(first, R.id.checkinDaysText));

        // The second screen still offers today's check-in; the backend refuses it.
        second.findViewById(R.id.checkinButton).performClick();
        waitFor(() -> second.getString(R.string.checkin_already_done).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, server.diamonds(me));
    }

    @Test
    public void ranksListHostsByDiamondsReceivedThisPeriod() {
        // From me, Carl receives 80 and Bob 50, so Carl is expected first at child 0 and Bob
        // second at child 1.
        server.recordGift(me, bob, 50);
        server.recordGift(me, carl, 80);
        Activity ranks = open(RankActivity.class, new Intent());
        RecyclerView list = ranks.findViewById(R.id.rankList);
        // This View named carl hides the static user id carl for the rest of the method.
        View carl = row(list, "Carl");
        assertEquals(0, list.indexOfChild(carl));
        assertTrue(text(carl, R.id.txtDes).contains("80"));
        assertEquals(1, list.indexOfChild(row(list, "Bob")));

        // The last period had no gifts.
        ranks.findViewById(R.id.rankPeriodSwitch).performClick();
        // rank_empty is searched among all visible texts on screen, not in the list, because the
        // empty period has no rows to read.
        waitFor(() -> texts(ranks).contains(ranks.getString(R.string.rank_empty)));
    }

    @Test
    public void theSendersOfAnotherPeriodAreListedFromItsTab() {
        long dan = server.addUser("13900000004", "pw", "Dan");
        // Dan's gift, recorded with the extra argument, is not in the default period's list. It is
        // expected only after the third of the three period tabs is picked.
        server.recordGift(dan, carl, 30, 400);
        // Carl sending to Bob is what puts Carl in the default period's list.
        server.recordGift(carl, bob, 20);
        RankActivity ranks = open(RankActivity.class, new Intent().putExtra("key", "wealthrank"));
        View page = rankPage(ranks, RankListManager.RankType.WEALTH.toString());
        RecyclerView list = page.findViewById(R.id.rankList);
        waitFor(() -> names(list).contains("Carl"));
        // Read once, right after Carl shows, so Dan's absence is checked against the same loaded
        // list.
        assertFalse(names(list).contains("Dan"));

        TabLayout periods = page.findViewById(R.id.rankDateTabs);
        assertEquals(3, periods.getTabCount());
        periods.getTabAt(2).select();
        waitFor(() -> names(list).contains("Dan"));
    }

    /** The page of the ranks screen that lists the rank type. */
    private static View rankPage(RankActivity ranks, String rankType) {
        // At least two child fragments must exist before the search. Each page is matched by its
        // rankListTitle text, and no match throws.
        waitFor(() -> ranks.getFragment().getChildFragmentManager().getFragments().size() >= 2);
        for (Fragment page : ranks.getFragment().getChildFragmentManager().getFragments()) {
            if (rankType.equals(text(page.getView(), R.id.rankListTitle))) {
                return page.getView();
            }
        }
        throw new AssertionError(rankType + " not paged");
    }

    /** The names the list shows. */
    private static List<String> names(RecyclerView list) {
        // Unlike row, nothing waits here. Callers put names inside waitFor, so the layout and the
        // reading repeat until the list fills. Only rows that fit in 1080 by 1920 are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.txtName));
        }
        return names;
    }

    @Test
    public void aFanIsFollowedBackFromTheFansListAndUnfollowedFromTheFollowList() {
        // Bob follows me but not the reverse, so his fans row offers live_attention. Tapping it
        // makes me follow Bob; the follow list then shows live_have_attention, and the next tap
        // unfollows.
        server.follow(bob, me);
        RecyclerView fans = open(FansActivity.class, new Intent()).findViewById(R.id.followList);
        View bobRow = row(fans, "Bob");
        assertEquals(fans.getContext().getString(R.string.live_attention), text(bobRow, R.id.txtFollow));
        bobRow.findViewById(R.id.txtFollow).performClick();
        waitFor(() -> server.isFollowing(me, bob));

        RecyclerView follows = open(FocusActivity.class, new Intent()).findViewById(R.id.followList);
        View followed = row(follows, "Bob");
        assertEquals(follows.getContext().getString(R.string.live_have_attention), text(followed, R.id.txtFollow));
        followed.findViewById(R.id.txtFollow).performClick();
        waitFor(() -> !server.isFollowing(me, bob));
    }

    @Test
    public void vipSettingsShowTheVipGradesToAUserWithoutVip() {
        // No VIP is given to me anywhere in this class, so the cloaking option is expected to send
        // the user to VipGradeActivity. The started intent is only recorded.
        Activity settings = open(VipSettingsActivity.class, new Intent());
        settings.findViewById(R.id.layoutRankCloaking).performClick();
        assertEquals(VipGradeActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void walletShowsTheBalanceTheBackendHolds() {
        server.setDiamonds(me, 1234);
        DiamondListMode.setWalletMode(true);
        Activity wallet = open(DiamondListActivity.class, new Intent());
        // The expected text comes from ListUtils.formatCount, so the check follows the app's own
        // number format for 1234.
        waitFor(() -> ListUtils.formatCount(1234).equals(text(wallet, R.id.txtWalletDiamond)));
    }

    @Test
    public void nicknameIsStoredOnTheBackend() {
        NickEditActivity nick = open(NickEditActivity.class, new Intent());
        ((EditText) nick.findViewById(R.id.editNick)).setText("Neo");
        nick.findViewById(R.id.tv_right).performClick();
        // The screen finishing is taken as the save being done, after which UserManager holds the
        // new name.
        waitFor(nick::isFinishing);
        assertEquals("Neo", UserManager.getUserName());

        // The user's own profile, read again from the backend (the wallet reads it), holds the name.
        UserManager.setUserName("stale");
        DiamondListMode.setWalletMode(true);
        open(DiamondListActivity.class, new Intent());
        waitFor(() -> "Neo".equals(UserManager.getUserName()));
    }

    /**
     * setup() takes the activity through create, start and resume. The intent carries any extras
     * the screen reads.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, extras).setup().get();
    }

    /** The list's row of the named user, once the list shows it. */
    private static View row(RecyclerView list, String name) {
        // Same lookup as in the profile page tests. Only the first 1920 px of rows are searched,
        // and the name is not waited for.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.txtName))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts on screen. */
    private static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Depth-first walk from the decor view. A view that is not VISIBLE is skipped together with
     * its whole subtree. Every TextView subclass counts, buttons and edit fields included.
     */
    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

}
