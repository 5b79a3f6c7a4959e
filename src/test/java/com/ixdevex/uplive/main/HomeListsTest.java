/*
 * Runs the home screen's room lists and user search against a StubServer started once for the
 * class, checking them through the activities the app opens. startBackend creates four users and
 * their rooms, and points ApiBaseUrl at the server through a system property before any test runs.
 * loggedIn then applies that URL and signs in as me with a fresh session before each test. Each
 * test builds its screen with Robolectric, reaches the list's RefreshableListController through
 * the fragment's delegate, and waits for the background load before asserting. The user ids are
 * static, so all tests share one backend state.
 */
package com.ixdevex.uplive.main;

import static com.ixdevex.uplive.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.google.android.material.tabs.TabLayout;
import com.ixdevex.uplive.TestEnd;
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.live.model.LanguageLabelModel;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.main.focus.FocusLiveListFragment;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.main.hot.HotCountryLiveListActivity;
import com.ixdevex.uplive.main.nearby.NearbyActivity;
import com.ixdevex.uplive.main.oneclickfollow.OneFlowClickDialog;
import com.ixdevex.uplive.main.search.SearchActivity;
import com.ixdevex.uplive.main.social.SocialFragment;
import com.ixdevex.uplive.model.db.LiveListModel;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;
import unnamed.RefreshableListController;
import unnamed.SearchLayoutHolder;
import unnamed.UserManager;

/** The home lists against the stand-in backend: what is live is listed, what is followed is kept. */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

    @Rule
    public final TestEnd end = new TestEnd();

    /**
     * Shared by every test. The server keeps the users, rooms and follows across tests, so a test
     * that changes them affects later ones.
     */
    private static StubServer server;
    /**
     * Id of the signed-in user. No test in this class puts me live, so me never appears in a room
     * list.
     */
    private static long me;
    private static long alice;
    private static long alicia;
    private static long bob;

    /**
     * The port passed is 0. Every test reads the real address back through baseUrl() rather than
     * assuming one.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        server = StubServer.start(0);
        // The property must be set here, before the @Before method calls ApiBaseUrl.apply(), or
        // the app would not send its requests to this server.
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl());
        me = server.addUser("13800000009", "pw", "Me");
        alice = server.addUser("13800000001", "pw", "Alice");
        // Alicia exists next to Alice so that the search for "ali" has to return two users, while
        // Bob, whose name does not match, must be left out.
        alicia = server.addUser("13800000002", "pw", "Alicia");
        bob = server.addUser("13800000003", "pw", "Bob");
        // Alice (Egypt) and Alicia (Saudi Arabia) are placed far apart, which gives the nearby
        // test a fixed order.
        server.startLive(alice, "Alice sings", "EG", 30.05, 31.23);
        server.startLive(alicia, "Alicia dances", "SA", 24.71, 46.67);
        // Bob's room is started and then ended at once. He stays a user to search for and follow,
        // but no live list should show him: the Egypt list must hold only Alice.
        server.startLive(bob, "Bob cooks", "EG", 0, 0);
        server.endLive(bob);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void loggedIn() {
        // apply() runs again before each test, because the app's base URL is set when apply() is
        // called and not when the property is set.
        ApiBaseUrl.apply();
        UserManager.setUserId(me);
        // A new session for every test, so no test depends on a token left by an earlier one.
        UserManager.setUserToken(server.openSession(me));
    }

    @Test
    public void countryListShowsTheCountrysLiveRoomsAndOpensOne() {
        // The country to list is passed as a LanguageLabelModel with key EG and type COUNTRY, in
        // the "language" extra the activity reads.
        LanguageLabelModel egypt = new LanguageLabelModel();
        egypt.setKey("EG");
        egypt.setLabelType(LanguageLabelModel.LabelType.COUNTRY);
        HotCountryLiveListActivity activity = Robolectric.buildActivity(HotCountryLiveListActivity.class,
                new Intent().putExtra("language", egypt)).setup().get();
        RefreshableListController list = (RefreshableListController) activity.getFragment().delegate.getDataController();
        waitFor(() -> list.hasRooms());

        // Only Alice is expected. Bob also went live in EG, but his room was ended in
        // startBackend.
        assertEquals(uids(list.getRooms()), java.util.Collections.singletonList(alice));
        RecyclerView rows = list.recyclerView;
        // A RecyclerView that was never measured and laid out has no view holders, and
        // findViewHolderForAdapterPosition(0) would return null. The 1080x1920 size gives room for
        // the first row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click's work is posted to the main looper. Idling it lets that work run before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent watch = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveWatchActivity.class.getName(), watch.getComponent().getClassName());
        // The watch screen gets its room as the "roominfo" parcelable. Checking its uid shows that
        // the clicked row's room was passed on.
        assertEquals(alice, ((LiveListModel) watch.getParcelableExtra("roominfo")).getUid());
    }

    @Test
    public void nearbyListsRoomsByDistanceFromTheViewer() {
        // The viewer's location is stored as JSON under "lbs". commit() writes it synchronously,
        // so it is in place before the activity starts. The viewer at 30.0,31.0 is a fraction of a
        // degree from Alice (30.05,31.23) and many degrees from Alicia (24.71,46.67), so Alice
        // must come first.
        UserManager.getNamedPrefs(UserManager.spName).edit().putString("lbs", "{\"lat\":30.0,\"lng\":31.0}").commit();
        NearbyActivity activity = Robolectric.buildActivity(NearbyActivity.class).setup().get();
        RefreshableListController list = (RefreshableListController) activity.getFragment().delegate.getDataController();
        // The wait is for exactly 2 rooms, because Bob's ended room must not be counted.
        waitFor(() -> list.getRooms().size() == 2);

        assertEquals(alice, list.getRooms().get(0).getUid());
        assertEquals(alicia, list.getRooms().get(1).getUid());
        // The distance is shown as a formatted string; the test checks only that it ends with the
        // "km" unit.
        assertTrue(list.getRooms().get(0).getDistance().endsWith("km"));
    }

    @Test
    public void searchFindsUsersByNameAndFollowingIsKept() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SearchLayoutHolder holder = (SearchLayoutHolder) activity.getFragment().delegate.getDataController();
        ((EditText) activity.findViewById(R.id.edtSearch)).setText("ali");
        activity.findViewById(R.id.btnSearch).performClick();
        // The results arrive in the background. The wait is for at least two, and the exact
        // membership is checked below.
        waitFor(() -> holder.datas.size() >= 2);

        List<Long> found = new ArrayList<>();
        for (com.ixdevex.uplive.model.user.FollowUserModel user : holder.datas) {
            found.add(user.getUid());
        }
        // "ali" must match Alice and Alicia and not Bob.
        assertTrue(found.contains(alice) && found.contains(alicia) && !found.contains(bob));
        // Before the follow, Alice's row shows the live_follow label.
        assertEquals(activity.getString(R.string.live_follow), followButton(activity, "Alice").getText().toString());
        // The follow is sent as message 10019 to the fragment's delegate, with Alice's uid as the
        // message object. The test then waits for the server to record the follow instead of
        // trusting the button.
        activity.getFragment().delegate.sendMessage(activity.getFragment().delegate.obtainMessage(10019, 0, 0, alice));
        waitFor(() -> server.isFollowing(me, alice));

        // Searching again reloads the rows from the server. The label is expected to change to
        // live_have_attention only because the backend now holds the follow.
        activity.findViewById(R.id.btnSearch).performClick();
        waitFor(() -> activity.getString(R.string.live_have_attention).equals(followButton(activity, "Alice").getText().toString()));
    }

    /** The follow button of the user of this name in the search's rows. */
    private static TextView followButton(SearchActivity activity, String name) {
        // The rows are measured and laid out here because the caller may not have done it, and a
        // RecyclerView that was never laid out has no child rows to scan.
        RecyclerView rows = activity.findViewById(R.id.recyclerSearch);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            ArrayList<View> found = new ArrayList<>();
            // findViewsWithText matches text that contains the name, without regard to case. The
            // equality check below keeps "Ali" from matching a row of "Alicia". Only the first
            // view found in each row is compared.
            row.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty() && ((TextView) found.get(0)).getText().toString().equals(name)) {
                return row.findViewById(R.id.btnFollow);
            }
        }
        // Fails the test instead of returning null when no row carries exactly this name.
        throw new AssertionError("no row of " + name);
    }

    /**
     * Uses its own new user, who follows no one, so the followed tab starts empty. me is never
     * offered, and later checks rest on that.
     */
    @Test
    public void aNewUsersEmptyFollowedTabOffersHostsToFollowAtOneClick() {
        long viewer = server.addUser("13800000010", "pw", "Viewer");
        UserManager.setUserId(viewer);
        UserManager.setUserToken(server.openSession(viewer));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main looper is idled after setup and after the click so the live page's fragments
        // are attached before the tab is selected.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.layoutLive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(SocialFragment.TAB_IDS.indexOf(2)).select();
        // The tab is looked up by its id 2 in SocialFragment.TAB_IDS, not by a fixed position.
        // Selecting it on an empty follow list should bring up the dialog tagged "oneClickFollow".
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("oneClickFollow") != null);
        OneFlowClickDialog dialog = (OneFlowClickDialog) main.getSupportFragmentManager().findFragmentByTag("oneClickFollow");
        View follow = dialog.getDialog().findViewById(R.id.btnFollow);
        // The button is clicked only once it is enabled, after the dialog has loaded the hosts it
        // offers.
        waitFor(follow::isEnabled);
        follow.performClick();
        // All three hosts are followed with one click, Bob included, even though he is not live.
        waitFor(() -> server.isFollowing(viewer, alice) && server.isFollowing(viewer, alicia) && server.isFollowing(viewer, bob));
        waitFor(() -> dialog.getDialog() == null);
        // The dialog's host list does not include the signed-in user.
        assertFalse(server.isFollowing(viewer, me));

        SocialFragment live = (SocialFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(SocialFragment.class::isInstance).findFirst().get();
        FocusLiveListFragment followed = (FocusLiveListFragment) live.getChildFragmentManager().getFragments().stream()
                .filter(FocusLiveListFragment.class::isInstance).findFirst().get();
        RefreshableListController rooms = (RefreshableListController) followed.delegate.getDataController();
        // Once the dialog has closed, the followed list reloads. It must show 2 rooms: Alice's and
        // Alicia's, but not Bob's, since he is followed but not live.
        waitFor(() -> rooms.getRooms().size() == 2);
        // Compared as sets, so the order the server returns does not matter.
        assertEquals(new HashSet<>(Arrays.asList(alice, alicia)), new HashSet<>(uids(rooms.getRooms())));
    }

    /**
     * Reduces rooms to their host uids, in list order, so they can be compared with the ids kept
     * from startBackend.
     */
    private static List<Long> uids(List<LiveListModel> rooms) {
        List<Long> uids = new ArrayList<>();
        for (LiveListModel room : rooms) {
            uids.add(room.getUid());
        }
        return uids;
    }

}
