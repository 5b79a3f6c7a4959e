/*
 * Checks the main screen's own tab against a StubServer: the profile counts it loads and the
 * screens its rows open. startBackend creates four users with a fixed follow graph. logIn signs in
 * as Mia before each test. openOwnTab waits until the tab shows her name, the sign that the
 * profile has loaded. openRow clicks a row, checks which activity the intent targets, and builds
 * that activity with the intent. Some tests add a block, a live room or gifts on the server first.
 */
package com.ixdevex.uplive.profile;

import static com.ixdevex.uplive.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.uplive.TestEnd;
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.guardian.list.GuardianListActivity;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.settings.ui.SettingsActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;
import unnamed.UserManager;

/** The main screen's own tab: the user's profile as the backend holds it, and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class OwnTabTest {

    @Rule
    public final TestEnd end = new TestEnd();

    private static StubServer server;
    private static long me;
    private static long bob;
    private static long zed;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl());
        me = server.addUser("13900000011", "pw", "Mia");
        bob = server.addUser("13900000012", "pw", "Bob");
        // Eve is needed only as a second follower of me, so her id stays local.
        long eve = server.addUser("13900000013", "pw", "Eve");
        zed = server.addUser("13900000014", "pw", "Zed");
        server.follow(bob, me);
        server.follow(eve, me);
        // Bob and Eve follow me, and me follows Bob, so the tab must show 2 fans and 1 followed.
        server.follow(me, bob);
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
    }

    private static MainActivity openOwnTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layoutProfile).performClick();
        // The name view may not exist until the tab's view is built. The wait checks that it
        // exists and that it reads "Mia".
        waitFor(() -> main.findViewById(R.id.txtProfileName) != null && "Mia".equals(text(main, R.id.txtProfileName)));
        return main;
    }

    /** The screen a row of the own tab opens, started as the system starts it. */
    private static <T extends Activity> T openRow(MainActivity main, int row, Class<T> screen) {
        main.findViewById(row).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(screen, opened).setup().get();
    }

    @Test
    public void ownTabShowsTheUserAndOpensSettings() {
        MainActivity main = openOwnTab();
        // The fan count is waited for separately, since it may arrive after the name.
        waitFor(() -> "2".equals(text(main, R.id.txtProfileFans)));
        assertEquals("1", text(main, R.id.txtProfileFocus));

        main.findViewById(R.id.layoutProfileSettings).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theGuardiansRowOpensTheGuardList() {
        MainActivity main = openOwnTab();
        // The guardian row must be visible before it is clicked.
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutProfileGuardian).getVisibility());
        main.findViewById(R.id.layoutProfileGuardian).performClick();
        assertEquals(GuardianListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBlackListRowListsTheBlockedUserAndUnblocksHim() {
        server.block(me, zed);
        Activity list = openRow(openOwnTab(), R.id.layoutProfileBlackList, com.ixdevex.uplive.profile.ui.BlackListActivity.class);
        RecyclerView rows = list.findViewById(R.id.followList);
        // The block is set on the server before the tab opens, so the list must show exactly one
        // row, Zed's.
        waitFor(() -> rows.getChildCount() == 1 && "Zed".equals(text(rows.getChildAt(0), R.id.txtName)));

        // The flag is clicked before the delete, the order the row's controls are used in. The
        // wait then needs both the server to drop the block and the row to disappear.
        rows.getChildAt(0).findViewById(R.id.ivDeleteFlag).performClick();
        rows.getChildAt(0).findViewById(R.id.txtDelete).performClick();
        waitFor(() -> !server.isBlocked(me, zed) && rows.getChildCount() == 0);
    }

    @Test
    public void theWatchHistoryListsTheRoomEntered() {
        // The roomId the server returns is used to build the roominfo extra that LiveWatchActivity
        // reads.
        long roomId = server.startLive(zed, "Zed plays", "EG", 0, 0);
        LiveListModel room = new LiveListModel();
        room.setUid(zed);
        room.setRoomId(roomId);
        Robolectric.buildActivity(LiveWatchActivity.class, new Intent().putExtra("roominfo", room)).setup();
        // The history is opened only after the server lists me inside the room.
        waitFor(() -> server.liveRooms().inside(roomId).contains(me));

        Activity history = openRow(openOwnTab(), R.id.layoutWatchHistory, com.ixdevex.uplive.profile.ui.WatchHistoryActivity.class);
        RecyclerView rows = history.findViewById(R.id.profileList);
        waitFor(() -> rows.getChildCount() == 1 && "Zed".equals(text(rows.getChildAt(0), R.id.txtName)));
        // Zed's room is ended so it does not stay live on the backend shared by the rest of the
        // class.
        server.endLive(zed);
    }

    @Test
    public void theLevelPageCountsTheExperienceOfTheGifts() {
        // Sending a gift worth 150 moves me to Lv.2, and the page passes 150 to grade_exp_left.
        server.recordGift(me, bob, 150);
        Activity level = openRow(openOwnTab(), R.id.layoutProfileGrade, com.ixdevex.uplive.profile.ui.GradeActivity.class);
        waitFor(() -> "Lv.2".equals(text(level, R.id.txtGradeLevel)));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.grade_exp_left, 150), text(level, R.id.txtGradeLevelDesc));

        // Received gifts count too; level 3 starts at 300.
        server.recordGift(bob, me, 150);
        // The page is built again without an intent so it reloads the experience. The 150 received
        // plus the 150 sent make 300, which gives Lv.3 with 300 passed to grade_exp_left.
        Activity again = Robolectric.buildActivity(com.ixdevex.uplive.profile.ui.GradeActivity.class).setup().get();
        waitFor(() -> "Lv.3".equals(text(again, R.id.txtGradeLevel)));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.grade_exp_left, 300), text(again, R.id.txtGradeLevelDesc));
    }

    /**
     * Reads a TextView's text by id. The overload below does the same within one row's view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
