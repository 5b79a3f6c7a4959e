/*
 * Drives the family and fan group screens under Robolectric against one StubServer that every test
 * in the class shares, so users and families made by one test stay on the server for the others.
 * Each test switches users with logIn, which wipes UserPrefs and logs in through VisitorNetApi.
 * Work on the server is started either by clicking screens or by calling FamilyMapperHolder
 * directly. The test then polls with await or Waits.waitFor, idling the main looper so posted
 * callbacks can run, and asserts once the expected state shows up. withText finds a view by its
 * shown text where there is no id to look it up by.
 */
package unnamed;

import static com.ixdevex.uplive.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.uplive.TestEnd;
import com.ixdevex.uplive.chat.chat.ChatActivity;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.checkin.CheckinActivity;
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.family.list.FamilyListActivity;
import com.ixdevex.uplive.family.mine.FamilyMineActivity;
import com.ixdevex.uplive.family.model.FamilyMemberModel;
import com.ixdevex.uplive.family.model.FamilyTaskModel;
import com.ixdevex.uplive.main.fansgroup.groupName.FansGroupNameModifyActivity;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.UserLogin;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The family and fan group jobs from their screens against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class FamilyScreensTest {

    @Rule
    public final TestEnd end = new TestEnd();

    private static StubServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = StubServer.start(0);
        server.addUser("ann", "secret1", "Ann");
        server.addUser("bob", "secret1", "Bob");
        // Points the app's API base URL at this server before any test sends a request.
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /**
     * Logs the account in with the shared password "secret1", replacing whoever was logged in
     * before. The error callback does nothing, so a refused login only shows later as an await
     * that times out with profile[0] still null.
     */
    private static void logIn(String account) throws Exception {
        // Wipes the previous user's saved prefs first, so nothing from the last login carries into
        // this one.
        UserPrefs.clearAll();
        // A one-element array lets the callback lambda hand its result back out; the lambda may
        // not assign a local variable.
        ProfileModel[] profile = new ProfileModel[1];
        new VisitorNetApi(RuntimeEnvironment.getApplication()).login(
                UserLogin.Request.newBuilder().setAccount(account).setPassword("secret1").build(), p -> profile[0] = p, e -> { });
        await(() -> profile[0] != null);
        RegisterMobileEditPasswordView.onLoggedIn(profile[0], "secret1");
    }

    /**
     * Polls done at most 200 times, sleeping 10 ms and then idling the main looper each round, so
     * it gives up after about 2 s. It returns quietly on timeout, which is why callers assert the
     * same condition again afterwards.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Opens the fan group rename screen through its whole start-up, types the name and taps the
     * right-hand title button that submits it. The screen is returned so the caller can check
     * whether it finished or stayed open.
     */
    private static Activity rename(String name) {
        Activity screen = Robolectric.buildActivity(FansGroupNameModifyActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.etFansGroupName)).setText(name);
        screen.findViewById(R.id.tv_right).performClick();
        return screen;
    }

    @Test
    public void aUserAsksToJoinAFamilyFromTheFamilyListAndTheOwnerSeesTheRequest() throws Exception {
        logIn("bob");
        FamilyMapperHolder api = new FamilyMapperHolder(RuntimeEnvironment.getApplication());
        Object[] saved = new Object[1];
        // Bob founds the family "Stars" so that a row appears in Ann's family list.
        api.saveFamily(0L, "Stars", "", r -> saved[0] = r);
        await(() -> saved[0] != null);

        logIn("ann");
        // Ann's id is read now, while she is logged in, to compare later with the applicant the
        // owner sees.
        long ann = UserPrefs.getUserId();
        Activity list = Robolectric.buildActivity(FamilyListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerCommon);
        // Waits until the first row is both created and bound, since a row without its apply
        // button can't be clicked yet.
        await(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.btnFamilyApply) != null);
        View row = rows.getChildAt(0);
        // Only holds while Stars is the first family the list shows on this shared server.
        assertEquals("Stars", ((TextView) row.findViewById(R.id.tvFamilyName)).getText().toString());
        row.findViewById(R.id.btnFamilyApply).performClick();
        String sent = list.getString(R.string.family_apply_sent);
        // The toast is the only sign that the request went out; the assertion below repeats the
        // check because await does not fail on timeout.
        await(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(sent, ShadowToast.getTextOfLatestToast());

        // Switches back to the owner, since only the owner asks for the applicant list here.
        logIn("bob");
        List<?>[] applicants = new List<?>[1];
        api.getApplyList(1L, l -> applicants[0] = l);
        await(() -> applicants[0] != null);
        // The first applicant must be Ann, the user who tapped apply.
        assertEquals(ann, ((FamilyMemberModel) applicants[0].get(0)).getUid());
    }

    @Test
    public void aFamilyTaskIsReachedByWhatTheMemberDidAndItsRewardClaimedOnce() throws Exception {
        server.addUser("cid", "secret1", "Cid");
        logIn("cid");
        FamilyMapperHolder api = new FamilyMapperHolder(RuntimeEnvironment.getApplication());
        Object[] saved = new Object[1];
        api.saveFamily(0L, "Comets", "", r -> saved[0] = r);
        await(() -> saved[0] != null);
        assertFalse(checkinTask(api).isReached());
        // Claiming a task that is not yet reached answers SC_ACTIVITY_TASK_NOT_EXSIST, the same
        // code the repeated claim gets below.
        assertEquals(ResultResponse.Code.SC_ACTIVITY_TASK_NOT_EXSIST, claim(api, checkinTask(api)));

        Activity checkin = Robolectric.buildActivity(CheckinActivity.class).setup().get();
        // The button is clicked only once it is enabled, which is when the screen has loaded its
        // check-in state.
        await(() -> checkin.findViewById(R.id.checkinButton).isEnabled());
        checkin.findViewById(R.id.checkinButton).performClick();
        // checkinTask fetches the family page again on every poll, so this waits for the server to
        // count the check-in.
        waitFor(() -> checkinTask(api).isReached());
        assertEquals(ResultResponse.Code.SC_SUCCESS, claim(api, checkinTask(api)));
        assertTrue(checkinTask(api).isRewarded());
        // A second claim of the same task is refused, so the reward is paid only once.
        assertEquals(ResultResponse.Code.SC_ACTIVITY_TASK_NOT_EXSIST, claim(api, checkinTask(api)));
    }

    @Test
    public void anInvitationSentToAFriendFromTheInviteTaskIsAcceptedInTheChatAndCountsForTheTask() throws Exception {
        // Dee and Eve follow each other before any screen loads; Eve is the friend the invite
        // dialog is expected to list.
        long dee = server.addUser("dee", "secret1", "Dee");
        long eve = server.addUser("eve", "secret1", "Eve");
        server.follow(dee, eve);
        server.follow(eve, dee);
        logIn("dee");
        FamilyMapperHolder api = new FamilyMapperHolder(RuntimeEnvironment.getApplication());
        Object[] saved = new Object[1];
        api.saveFamily(0L, "Planets", "", r -> saved[0] = r);
        await(() -> saved[0] != null);
        // The family id is read from Dee's page because it is part of the invitation text Eve must
        // see later.
        long familyId = ownPage(api).detail.getFamily().getId();
        AppCompatActivity family = Robolectric.buildActivity(FamilyMineActivity.class).setup().get();
        String invite = family.getString(R.string.family_invite);
        waitFor(() -> withText(family.getWindow().getDecorView(), invite) != null);
        withText(family.getWindow().getDecorView(), invite).performClick();
        // Idles so the dialog fragment is added before it is looked up by its tag.
        ShadowLooper.idleMainLooper();
        View dialog = ((DialogFragment) family.getSupportFragmentManager()
                .findFragmentByTag("FamilyInviteDialogFragment")).getView();
        // The friend row's text is formatted with Eve's name, and that text is how the row is
        // found.
        String friend = family.getString(R.string.family_invite_friend, "Eve");
        waitFor(() -> withText(dialog, friend) != null);
        withText(dialog, friend).performClick();
        // The invite counts as sent once the dialog shows the family_invite_sent text.
        waitFor(() -> withText(dialog, family.getString(R.string.family_invite_sent)) != null);

        logIn("eve");
        UserInfo inviter = new UserInfo();
        inviter.setUid(dee);
        inviter.setUserName("Dee");
        // Eve opens her chat with Dee, passing Dee as a UserInfo under "KEY_USER_INFO".
        Activity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("KEY_USER_INFO", inviter)).setup().get();
        // The chat message is matched by the exact formatted text built from the family name and
        // id.
        String invitation = chat.getString(R.string.family_invite_text, "Planets", familyId);
        waitFor(() -> withText(chat.findViewById(R.id.rvChat), invitation) != null);
        withText(chat.findViewById(R.id.rvChat), invitation).performClick();
        // Idles so the dialog opened by the click is showing before it is read as the latest
        // dialog.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String joined = chat.getString(R.string.live_permission_other_success);
        // The join succeeded once the latest dialog shows live_permission_other_success.
        waitFor(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), joined) != null);

        logIn("dee");
        FamilyPageResult page = ownPage(api);
        // After the join the family group counts 2 members, Dee and Eve.
        assertEquals(2, page.detail.getImGroup().getTotal());
        // Picks the task whose type equals its own invite type and expects its progress to be 1,
        // from the one accepted invitation.
        assertEquals(1, page.tasks.stream().filter(t -> t.getType() == t.getInviteType()).findFirst().get().getCurrent());
    }

    /**
     * Fetches the logged-in user's own family page with id 0L and blocks until it answers.
     */
    private static FamilyPageResult ownPage(FamilyMapperHolder api) {
        FamilyPageResult[] page = new FamilyPageResult[1];
        api.getFamilyPage(0L, p -> page[0] = p);
        waitFor(() -> page[0] != null);
        return page[0];
    }

    /** The view under root that shows this text, or null. */
    private static View withText(View root, String text) {
        // Searches depth first, parent before children and children in order, and returns the
        // first match. contentEquals compares characters, so styled text still matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Takes the first task on the page, so the check-in task must come first in the list the
     * server returns.
     */
    private static FamilyTaskModel checkinTask(FamilyMapperHolder api) {
        return ownPage(api).tasks.get(0);
    }

    /**
     * Sends the claim and returns only the result code, which the tests compare with
     * ResultResponse codes.
     */
    private static ResultResponse.Code claim(FamilyMapperHolder api, FamilyTaskModel task) {
        ResponseBaseModel[] answer = new ResponseBaseModel[1];
        api.claimTask(task, true, null, a -> answer[0] = a);
        waitFor(() -> answer[0] != null);
        return answer[0].code;
    }

    @Test
    public void aHostNamesTheFanGroupAndANameAnotherGroupHasIsRefused() throws Exception {
        logIn("bob");
        Activity first = rename("Stars");
        // A rename that is accepted finishes the screen.
        await(first::isFinishing);
        assertTrue(first.isFinishing());

        logIn("ann");
        Activity taken = rename("stars");
        String refused = taken.getString(R.string.fansgroup_name_taken);
        await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        // A refused name leaves the screen open so the host can try another.
        assertFalse(taken.isFinishing());

        // A new screen is built for the second try, since each rename call opens its own.
        Activity named = rename("Moon");
        await(named::isFinishing);
        // The accepted name comes back in the result Intent under EXTRA_NAME and is also kept in
        // UserPrefs.fansGroupInfo.
        Intent result = shadowOf(named).getResultIntent();
        assertEquals("Moon", result.getStringExtra(FansGroupNameModifyDelegate.EXTRA_NAME));
        assertEquals("Moon", UserPrefs.fansGroupInfo.getName());
    }
}
