/*
 * Drives LiveShowActivity through a host's show under Robolectric, against a StubServer kept in a
 * static field and shared by the class's tests. Every test but the guest one opens the show as a
 * freshly added host through goLive, which types a title, taps start and waits for the start page
 * to leave. Other parties, such as viewers and a second host, act directly on the server through
 * RoomMember while the test reads the screen: chat lines, the gift animation, popups, dialogs and
 * views. The room and stream are reached through showManager, which reads the activity's private
 * field by reflection and is also used by MultiGuestJobTest. Conditions that arrive later go to
 * waitFor or waitRunning rather than being asserted at once.
 */
package com.ixdevex.uplive.live.ui;

import static com.ixdevex.uplive.Waits.waitFor;
import static com.ixdevex.uplive.Waits.waitRunning;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.uplive.AppStart;
import com.ixdevex.uplive.TestEnd;
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.profile.ui.PkRankHistoryActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;
import unnamed.AppState;
import unnamed.AudioMixPopup;
import unnamed.DownloadCenter;
import unnamed.LiveBottomHolder;
import unnamed.ShowHolder;
import unnamed.ShowManager;
import unnamed.UserManager;
import unnamed.ZegoStreamObject;

/** A host goes live from the start page of the show's screen: the host's room, its tools, PK, the show's end. */
@RunWith(RobolectricTestRunner.class)
public class LiveShowJobTest {

    @Rule
    public final TestEnd end = new TestEnd();

    /**
     * Static and set up only by the first setUp that finds it null, so later tests reuse the
     * server, its base URL property and its two gifts.
     */
    private static StubServer server;
    private long host;
    /**
     * The host's display name, made unique in setUp; chat and PK strings are formatted with it.
     */
    private String name;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl());
            // The tests rely on these values: one Tulip (30) for the host against one Rose (10)
            // for the other host is a win for the host, and one Tulip shows as a 30 to 0 score.
            server.addGift(701, "Tulip", 30, "Hot");
            server.addGift(702, "Rose", 10, "Hot");
        }
        // Runs in every test, not only when the server is first started.
        ApiBaseUrl.apply();
        // System.nanoTime() keeps names and logins unique on the shared server, so lookups by name
        // find this test's users only.
        name = "Ann" + System.nanoTime();
        host = server.addUser("host" + System.nanoTime(), "secret", name);
    }

    /**
     * As a guest it sets user id 0 and an empty token. It returns right after the start tap, so
     * the caller must wait for the outcome.
     */
    private LiveShowActivity openShow(boolean loggedIn) {
        UserManager.setUserId(loggedIn ? host : 0);
        UserManager.setUserToken(loggedIn ? server.openSession(host) : "");
        LiveShowActivity activity = Robolectric.buildActivity(LiveShowActivity.class).setup().get();
        // Idling the main looper for 100 ms lets work posted during setup run before the title is
        // typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((TextView) activity.findViewById(R.id.etStartTitle)).setText("Morning show");
        activity.findViewById(R.id.tvStartLive).performClick();
        return activity;
    }

    private LiveShowActivity goLive() {
        LiveShowActivity activity = openShow(true);
        // The start button leaving the layout is the sign that the show went live.
        waitFor(() -> activity.findViewById(R.id.tvStartLive) == null);
        return activity;
    }

    private RoomMember viewer(String viewerName) throws Exception {
        RoomMember viewer = new RoomMember(server, server.addUser(viewerName + System.nanoTime(), "pw", viewerName));
        // 100 diamonds covers the gifts the tests send: a Tulip costs 30 and a Rose costs 10.
        server.setDiamonds(viewer.uid, 100);
        return viewer;
    }

    /** The host's room as the show's screen has it. */
    private static ShowHolder room(LiveShowActivity activity) {
        return showManager(activity).getShowHolder();
    }

    /** The show's screen's manager (its room and its stream). */
    static ShowManager showManager(LiveShowActivity show) {
        try {
            // If the field is missing or access is denied, the test fails here with an
            // AssertionError. The method is package-private so that MultiGuestJobTest can reuse
            // it.
            Field field = LiveShowActivity.class.getDeclaredField("showManager");
            field.setAccessible(true);
            return (ShowManager) field.get(show);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The host invites the other host on air to a PK from the show's PK button. */
    private static void invitePk(LiveShowActivity activity, String otherName) {
        // Cleared first so the toast wait below matches only this invitation's toast. This matters
        // when a test invites twice.
        ShadowToast.reset();
        activity.findViewById(R.id.tvShowPk).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        ListView hosts = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Every row equal to otherName is clicked. If no row matches, nothing is clicked and the
        // toast wait is left unmet.
        for (int i = 0; i < hosts.getCount(); i++) {
            if (otherName.equals(hosts.getItemAtPosition(i))) {
                hosts.performItemClick(null, i, i);
            }
        }
        waitFor(() -> activity.getString(R.string.show_pk_invited).equals(ShadowToast.getTextOfLatestToast()));
    }

    private static boolean saidInChat(ShowHolder room, String line) {
        // Matches against the presenter's chat events as LiveBottomHolder.lineText renders them,
        // not against list views.
        return room.getChatPresenter().getLines().stream().anyMatch(event -> line.equals(LiveBottomHolder.lineText(event)));
    }

    @Test
    public void theHostsRoomShowsWhoCameInTheirChatAGiftAndAFollow() throws Exception {
        LiveShowActivity activity = goLive();
        long roomId = server.liveRooms().roomOf(host);
        ShowHolder room = room(activity);
        // the host's room knows its gifts (loaded as the show starts) before one comes
        waitRunning(() -> room.getGiftModel(701) != null);
        // Bob acts on the server from his own session, so each effect on the host's screen is
        // waited for below.
        RoomMember bob = viewer("Bob");
        bob.enter(roomId);
        bob.say(roomId, "hello host");
        bob.sendGift(roomId, host, 701);
        bob.follow(host);

        waitRunning(() -> saidInChat(room, "Bob: hello host"));
        // Bob's entry line comes before his message, so once the message is seen it is asserted
        // without waiting.
        assertTrue(saidInChat(room, "Bob: came in"));
        waitRunning(() -> saidInChat(room, "Bob: " + activity.getString(R.string.room_chat_followed, name)));
        waitRunning(() -> room.getAnimationManager().getPlaying() != null);
        assertEquals("Bob", room.getAnimationManager().getPlaying().sender.getName());
        // Bob is the only viewer, which gives a count of 1.
        assertEquals("1", ((TextView) activity.findViewById(R.id.tvOnlineCount)).getText().toString());
    }

    @Test
    public void theHostEndsTheShowAndSeesItsEndPage() throws Exception {
        LiveShowActivity activity = goLive();
        assertTrue(server.liveRooms().isOnAir(host));
        assertEquals("Morning show", ((TextView) activity.findViewById(R.id.tvShowTitle)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clShowOther).getVisibility());
        // One viewer enters, so the end page's count below reads 1.
        viewer("Bob").enter(server.liveRooms().roomOf(host));

        // The end button asks first, and the latest dialog's positive button confirms.
        activity.findViewById(R.id.tvShowEnd).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView summary = activity.findViewById(R.id.tvShowEndSummary);
        // The summary is filled in after the tap, so the test waits for "watched" in it.
        waitFor(() -> summary.getText().toString().contains("watched"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llShowEnded).getVisibility());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tvNum)).getText().toString());
        assertFalse(server.liveRooms().isOnAir(host));
    }

    @Test
    public void aGuestCannotGoLive() throws Exception {
        LiveShowActivity activity = openShow(false);
        TextView tip = activity.findViewById(R.id.tvStartTip);
        waitFor(() -> tip.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.live_start_refused), tip.getText().toString());
        // The start button stays enabled after the refusal, and the server does not put the host
        // on air.
        assertTrue(activity.findViewById(R.id.tvStartLive).isEnabled());
        assertFalse(server.liveRooms().isOnAir(host));
    }

    @Test
    public void aBeautyChangeReachesTheRoom() throws Exception {
        LiveShowActivity activity = goLive();
        activity.findViewById(R.id.tvShowBeauty).performClick();
        // The beauty button opens a popup window. Tapping its "open" view and idling the looper
        // lets the change reach the room's camera capture.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.open).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(room(activity).cameraCapture.getBeautifyConfig().a);
    }

    @Test
    public void aSoundPickedInSoundsIsMixedIntoTheStream() throws Exception {
        LiveShowActivity activity = goLive();
        activity.findViewById(R.id.tvShowMusic).performClick();
        RecyclerView grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        // RecyclerView creates item views only in layout, so the popup's grid is measured and laid
        // out by hand at an exact 1000 by 2000.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 2000);
        View applause = grid.getChildAt(0);
        assertEquals("Applause", ((TextView) applause.findViewById(R.id.name)).getText().toString());
        // the first tap fetches the sound, the next one plays it into the stream
        applause.performClick();
        // The progress view going GONE marks the end of the fetch started by the first tap.
        waitFor(() -> applause.findViewById(R.id.progress).getVisibility() == View.GONE);
        applause.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShowManager show = showManager(activity);
        ZegoStreamObject stream = (ZegoStreamObject) show.getLiveHolder().getStream();
        // The mixer must play the local file DownloadCenter keeps for the Applause asset in the
        // audio mix directory.
        assertEquals(DownloadCenter.instance.getLocalFile("file:///android_asset/audiomix/applause.wav", AppState.AUDIO_MIX_DIR).getPath(),
                stream.audioMixer.getPath());
        assertTrue(AudioMixPopup.getPlayingHolder() != null);
        // the grid is free again once the sound has played
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(AudioMixPopup.getPlayingHolder() == null);
    }

    @Test
    public void theHostsMorePanelListsNoViewersItemsAndTheBackKeyClosesIt() {
        LiveShowActivity activity = goLive();
        activity.findViewById(R.id.tvLiveMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Measured and laid out by hand, like the sound grid, so that its item views exist.
        RecyclerView grid = activity.findViewById(R.id.rvMore);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 2000);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            items.add(((TextView) grid.getChildAt(i).findViewById(R.id.tvPopItemText)).getText().toString());
        }
        // The host's panel has the guard item but not minimize.
        assertTrue(items.contains(activity.getString(R.string.live_more_guard)));
        assertFalse(items.contains(activity.getString(R.string.minimize)));

        // Back closes only the panel: it goes GONE and the show stays on air.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, activity.findViewById(R.id.llMoreContainer).getVisibility());
        assertTrue(server.liveRooms().isOnAir(host));
    }

    @Test
    public void aWallpaperIsBoughtWithDiamonds() throws Exception {
        // The 100 diamonds set below minus the 40 given here leave the 60 waited for.
        server.addWallpaper(5, "Stars", 51, 40, "7 days", 7);
        server.setDiamonds(host, 100);
        LiveShowActivity activity = goLive();
        activity.findViewById(R.id.tvShowWallpaper).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Picking a row opens a pay dialog, and its payTv button buys.
        ShadowDialog.getLatestDialog().findViewById(R.id.payTv).performClick();
        waitFor(() -> server.diamonds(host) == 60);
    }

    @Test
    public void aPkBetweenTwoHostsEndsWithTheWinnerTheGiftsMade() throws Exception {
        server.setPkSeconds(5);
        String otherName = "Zed" + System.nanoTime();
        RoomMember other = new RoomMember(server, server.addUser("zed" + System.nanoTime(), "pw", otherName));
        // The other host goes live directly on the server, so it is on air when the PK dialog
        // lists hosts.
        long otherRoom = server.startLive(other.uid, "Zed's show", "EG", 0, 0);
        LiveShowActivity activity = goLive();
        invitePk(activity, otherName);
        other.acceptPk(host);
        // Tulip 30 for the host against Rose 10 for the other host, so the finish line must be the
        // host's win.
        viewer("Bob").sendGift(server.liveRooms().roomOf(host), host, 701);
        viewer("Cid").sendGift(otherRoom, other.uid, 702);

        ShowHolder room = room(activity);
        waitRunning(() -> saidInChat(room, activity.getString(R.string.live_pk_finish_for_author_win, otherName)));
        // The invite line came before the finish line, so it is asserted without waiting.
        assertTrue(saidInChat(room, activity.getString(R.string.live_pk_start_invite_for_author_invite, otherName)));

        // the PK played counts in the host's PK history
        PkRankHistoryActivity history = Robolectric.buildActivity(PkRankHistoryActivity.class).setup().get();
        // Built while the host is still the app's user, so this is the host's history.
        TextView records = history.findViewById(R.id.txtPkHistory);
        waitFor(() -> records.getText().toString().startsWith(history.getString(R.string.pk_history_win, otherName, "")));
    }

    @Test
    public void aSecondPkShowsItsScoresAndAViewerComingInDuringItSeesThem() throws Exception {
        // The first PK gets 2 seconds and no gifts, so it ends in a draw. Setting 300 seconds for
        // the second keeps it running while the scores are read.
        server.setPkSeconds(2);
        String otherName = "Zed" + System.nanoTime();
        RoomMember other = new RoomMember(server, server.addUser("zed" + System.nanoTime(), "pw", otherName));
        long otherRoom = server.startLive(other.uid, "Zed's show", "EG", 0, 0);
        LiveShowActivity activity = goLive();
        ShowHolder room = room(activity);
        invitePk(activity, otherName);
        other.acceptPk(host);
        waitRunning(() -> saidInChat(room, activity.getString(R.string.live_pk_finish_for_author_draw, otherName)));

        server.setPkSeconds(300);
        invitePk(activity, otherName);
        other.acceptPk(host);
        // One Tulip for the host reads as name 30 against otherName 0 on the host's screen.
        viewer("Bob").sendGift(server.liveRooms().roomOf(host), host, 701);
        TextView score = activity.findViewById(R.id.tvPkScore);
        waitRunning(() -> score.getVisibility() == View.VISIBLE
                && activity.getString(R.string.show_pk_score, name, 30, 0, otherName).contentEquals(score.getText()));

        // a viewer who comes into the other host's room while the PK runs sees it
        AppStart.logIn(AppStart.addNumberUser(server, "Cid"));
        // The row carries only the other host's uid and room, passed under "roominfo".
        LiveListModel row = new LiveListModel();
        row.setUid(other.uid);
        row.setRoomId(otherRoom);
        Intent entry = new Intent().putExtra("roominfo", row);
        LiveWatchActivity watch = Robolectric.buildActivity(LiveWatchActivity.class, entry).setup().get();
        TextView watched = watch.findViewById(R.id.tvPkScore);
        // In the other room the sides swap: otherName with 0 first, then the host with 30.
        waitRunning(() -> watched.getVisibility() == View.VISIBLE
                && watch.getString(R.string.show_pk_score, otherName, 0, 30, name).contentEquals(watched.getText()));
    }
}
