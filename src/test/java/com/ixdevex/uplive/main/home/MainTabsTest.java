/*
 * Drives the tabs of the main screen's live page against a StubServer, checking that each tab
 * loads its list when selected. startBackend sets up two live hosts with different countries,
 * coordinates and extra tags, a news item and two topics. livePage and mainScreen sign in, set the
 * viewer's location, and open the page. list and find then locate a tab's fragment and its
 * RefreshableListController among the page's child fragments. post sends requests as another user
 * would, to change backend state in the middle of a test.
 */
package com.ixdevex.uplive.main.home;

import static com.ixdevex.uplive.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.google.android.material.tabs.TabLayout;
import com.google.protobuf.Message;
import com.ixdevex.uplive.TestEnd;
import com.ixdevex.uplive.Views;
import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.main.discover.DiscoverLanguageActivity;
import com.ixdevex.uplive.main.discover.DiscoverLiveListFragment;
import com.ixdevex.uplive.main.focus.FocusLiveListFragment;
import com.ixdevex.uplive.main.game.GameFragment;
import com.ixdevex.uplive.main.hot.HotLiveListFragment;
import com.ixdevex.uplive.main.nearby.NearbyFragment;
import com.ixdevex.uplive.main.news.detail.NewsDetailActivity;
import com.ixdevex.uplive.main.news.list.NewsListActivity;
import com.ixdevex.uplive.main.news.model.NewsModel;
import com.ixdevex.uplive.main.pk.PKListFragment;
import com.ixdevex.uplive.main.social.SocialFragment;
import com.ixdevex.uplive.main.social.SocialLiveListFragment;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.pk.PkFriends;
import com.ixdevex.uplive.video.videolist.VideoListFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.StubServer;
import unnamed.RefreshableListController;
import unnamed.UserManager;

/** The main screen's live page: each tab shows its list from the backend when the user switches to it. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Rule
    public final TestEnd end = new TestEnd();

    private static StubServer server;
    private static long me;
    /**
     * Alice is in EG near 30,31, tagged "game", and is the author of the one news item.
     */
    private static long alice;
    /**
     * Bob is in SA near 24.7,46.7 and tagged "ar". That tag gives the social tab's language
     * section and the nearby order.
     */
    private static long bob;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl());
        me = server.addUser("13800000009", "pw", "Me");
        alice = server.addUser("13800000001", "pw", "Alice");
        bob = server.addUser("13800000002", "pw", "Bob");
        server.startLive(alice, "Alice sings", "EG", 30.05, 31.23, "game");
        server.addNews("n1", "Alice wins", "music", alice, "http://127.0.0.1/news/n1");
        server.startLive(bob, "Bob cooks", "SA", 24.71, 46.67, "ar");
        // Topic ids 1 and 2 carry the labels the videos tab must show.
        server.addTopic(1L, "dance");
        server.addTopic(2L, "music");
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** The main screen on its live page, the user signed in. */
    private static SocialFragment livePage() {
        // The looper is idled before the click so the main screen's fragments exist. The page is
        // found among the activity's own fragments, while the tabs' lists are child fragments of
        // the page.
        MainActivity main = mainScreen().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.layoutLive).performClick();
        return find(main.getSupportFragmentManager().getFragments(), SocialFragment.class);
    }

    /** The main screen, the user signed in. */
    private static ActivityController<MainActivity> mainScreen() {
        // Every test gets a fresh sign-in because UserManager is reset here and not in a @Before
        // method.
        UserManager.reset();
        ApiBaseUrl.apply();
        UserManager.setUserId(me);
        UserManager.setUserToken(server.openSession(me));
        // The viewer at 24.0,46.0 is about a degree from Bob and many degrees from Alice, so the
        // nearby tab must list Bob first.
        UserManager.getNamedPrefs(UserManager.spName).edit().putString("lbs", "{\"lat\":24.0,\"lng\":46.0}").commit();
        // The controller is returned and not the activity, so a test can drive the rest of the
        // lifecycle, as the network test does.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void closingTheMainScreenStopsWatchingTheNetwork() {
        ActivityController<MainActivity> main = mainScreen();
        shadowOf(Looper.getMainLooper()).idle();
        ConnectivityManager connectivity = main.get().getSystemService(ConnectivityManager.class);
        // After setup and an idle, the screen must have registered at least one network callback,
        // or the check after destroy would pass trivially.
        assertFalse(shadowOf(connectivity).getNetworkCallbacks().isEmpty());
        main.pause().stop().destroy();
        // the closed screen no longer listens for network changes
        assertTrue(shadowOf(connectivity).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void switchingTabsShowsEachTabsList() {
        SocialFragment live = livePage();
        TabLayout tabs = live.getView().findViewById(R.id.tabLayout);

        // The hot list is shown without selecting a tab and must hold both live rooms.
        RefreshableListController hot = list(live, HotLiveListFragment.class);
        waitFor(() -> hot.getRooms().size() == 2);
        assertTrue(uids(hot.getRooms()).containsAll(Arrays.asList(alice, bob)));

        tabs.getTabAt(0).select();
        RefreshableListController followed = list(live, FocusLiveListFragment.class);
        // me follows no one. The wait is on datas, which fills when the load ends, because
        // getRooms is expected to stay empty.
        waitFor(() -> !followed.datas.isEmpty());
        assertTrue(followed.getRooms().isEmpty());

        tabs.getTabAt(3).select();
        RefreshableListController nearby = list(live, NearbyFragment.class);
        waitFor(() -> nearby.getRooms().size() == 2);
        // The order is by distance from the viewer, so Bob comes before Alice.
        assertEquals(Arrays.asList(bob, alice), uids(nearby.getRooms()));

        tabs.getTabAt(2).select();
        RefreshableListController newest = list(live, DiscoverLiveListFragment.class);
        waitFor(() -> newest.getRooms().size() == 2);
    }

    @Test
    public void theGamesTabListsTheRoomsOfAGame() {
        SocialFragment live = livePage();
        ((TabLayout) live.getView().findViewById(R.id.tabLayout)).getTabAt(SocialFragment.TAB_IDS.indexOf(5)).select();
        // The tab with id 5 in TAB_IDS. Only Alice's room carries the "game" tag, so only it is
        // listed.
        RefreshableListController games = list(live, GameFragment.class);
        waitFor(games::hasRooms);
        assertEquals(Collections.singletonList(alice), uids(games.getRooms()));
    }

    @Test
    public void theHotListsNewsRowOpensTheNews() {
        SocialFragment live = livePage();
        RefreshableListController hot = list(live, HotLiveListFragment.class);
        waitFor(hot::hasRooms);
        // The RecyclerView is laid out so its first rows, including the news row with
        // mTextSwitcher, exist as views to click.
        hot.recyclerView.measure(0, 0);
        hot.recyclerView.layout(0, 0, 1080, 1920);
        hot.recyclerView.findViewById(R.id.mTextSwitcher).performClick();
        Intent opened = shadowOf(live.getActivity()).getNextStartedActivity();
        assertEquals(NewsListActivity.class.getName(), opened.getComponent().getClassName());

        // The news list is built with the intent the click produced. Its setup alone starts the
        // detail screen with no further click, and that detail screen must carry the n1 news item.
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class, opened).setup().get();
        Intent detail = shadowOf(news).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("n1", ((NewsModel) detail.getParcelableExtra("news")).getNid());
    }

    @Test
    public void theVideosTabShowsItsTopics() {
        SocialFragment live = livePage();
        ((TabLayout) live.getView().findViewById(R.id.tabLayout)).getTabAt(SocialFragment.TAB_IDS.indexOf(11)).select();
        // The tab with id 11. The looper is idled so the video fragment's view exists before its
        // RecyclerView is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView videos = find(live.getChildFragmentManager().getFragments(), VideoListFragment.class)
                .getView().findViewById(R.id.recyclerCommon);
        waitFor(() -> videos.getAdapter().getItemCount() > 0);
        videos.measure(0, 0);
        videos.layout(0, 0, 1080, 1920);
        // Views.texts collects the texts in the laid-out rows. Both topic labels from startBackend
        // must be among them.
        assertTrue(Views.texts(videos).containsAll(Arrays.asList("dance", "music")));
    }

    @Test
    public void thePkTabListsOnlyTheRoomsInAPk() throws Exception {
        SocialFragment live = livePage();
        TabLayout tabs = live.getView().findViewById(R.id.tabLayout);
        tabs.getTabAt(SocialFragment.TAB_IDS.indexOf(9)).select();
        RefreshableListController pk = list(live, PKListFragment.class);
        // No PK has been set up yet, so the wait is on datas and the room list must be empty.
        waitFor(() -> !pk.datas.isEmpty());
        assertTrue(pk.getRooms().isEmpty());

        // Alice invites Bob and Bob agrees, both through the HTTP API, which puts the two rooms in
        // a PK on the server.
        post(alice, "/pk/pk/friends/invite", PkFriends.InviteRequest.newBuilder().setZuid(bob).build());
        post(bob, "/pk/pk/friends/agree", PkFriends.AnswerRequest.newBuilder().setUid(alice).build());
        // The test switches to tab 0 and back so the PK tab loads again. Without the switch it
        // would keep the empty list it already showed.
        tabs.getTabAt(0).select();
        tabs.getTabAt(SocialFragment.TAB_IDS.indexOf(9)).select();
        waitFor(pk::hasRooms);
        assertTrue(uids(pk.getRooms()).containsAll(Arrays.asList(alice, bob)));
    }

    @Test
    public void theSocialTabsLanguageSectionOpensTheLanguagesRooms() {
        SocialFragment live = livePage();
        ((TabLayout) live.getView().findViewById(R.id.tabLayout)).getTabAt(SocialFragment.TAB_IDS.indexOf(10)).select();
        // The tab with id 10 must list both rooms before its sections are checked.
        RefreshableListController social = list(live, SocialLiveListFragment.class);
        waitFor(social::hasRooms);
        assertTrue(uids(social.getRooms()).containsAll(Arrays.asList(alice, bob)));
        social.recyclerView.measure(0, 0);
        // The 10000 height lets the RecyclerView lay out enough rows to include the layoutShowMore
        // section, which a phone-height layout might leave out.
        social.recyclerView.layout(0, 0, 1080, 10000);
        View section = social.recyclerView.findViewById(R.id.layoutShowMore);
        // The section is labelled "Arabic", which comes from Bob's "ar" tag.
        assertTrue(Views.texts(section).contains("Arabic"));
        section.performClick();

        Intent opened = shadowOf(live.getActivity()).getNextStartedActivity();
        assertEquals(DiscoverLanguageActivity.class.getName(), opened.getComponent().getClassName());
        DiscoverLanguageActivity language = Robolectric.buildActivity(DiscoverLanguageActivity.class, opened).setup().get();
        RefreshableListController rooms = (RefreshableListController) language.getFragment().delegate.getDataController();
        waitFor(rooms::hasRooms);
        // The language screen, opened from the section, lists only Bob, the one room tagged "ar".
        assertEquals(Collections.singletonList(bob), uids(rooms.getRooms()));
    }

    /** A request to the backend as the user's app sends it. */
    private static void post(long uid, String path, Message request) throws Exception {
        // The body is the protobuf's bytes. The uid and token headers carry a fresh session for
        // that user, so the server treats the request as sent by them. The test fails unless the
        // reply's Result code is SC_SUCCESS. Try-with-resources closes the response.
        Request http = new Request.Builder().url(server.baseUrl() + path)
                .post(RequestBody.create(MediaType.get("application/x-protobuf"), request.toByteArray()))
                .header("uid", String.valueOf(uid)).header("token", server.openSession(uid)).build();
        try (Response response = new OkHttpClient().newCall(http).execute()) {
            assertEquals(ResultResponse.Code.SC_SUCCESS, ResultResponse.Result.parseFrom(response.body().bytes()).getCode());
        }
    }

    private static RefreshableListController list(SocialFragment live, Class<? extends BaseUpFragment> type) {
        // Idling first lets a just-selected tab's fragment attach, so find sees it among the
        // page's child fragments.
        shadowOf(Looper.getMainLooper()).idle();
        return (RefreshableListController) find(live.getChildFragmentManager().getFragments(), type).delegate.getDataController();
    }

    /**
     * Returns the first fragment of the given type. It throws an AssertionError naming the type
     * instead of returning null, so a missing tab fails clearly.
     */
    private static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Gives host uids in list order. The nearby test relies on that order.
     */
    private static List<Long> uids(List<LiveListModel> rooms) {
        List<Long> uids = new ArrayList<>();
        for (LiveListModel room : rooms) {
            uids.add(room.getUid());
        }
        return uids;
    }

}
