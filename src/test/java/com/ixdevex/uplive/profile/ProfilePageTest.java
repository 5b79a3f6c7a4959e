package com.ixdevex.uplive.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cia.lv.R;
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.guardian.list.GuardianListActivity;
import com.ixdevex.uplive.guardian.list.GuardianListItemAdapter;
import com.ixdevex.uplive.profile.ui.FocusActivity;
import com.ixdevex.uplive.profile.ui.ProfileActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;
import unnamed.UserManager;

/** A user's page (ProfileActivity) and the guard list (GuardianListActivity), against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePageTest {

    private static StubServer server;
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
    public void aUserTappedInTheFollowListShowsOnTheirPageAndIsUnfollowedAndFollowed() {
        logIn(me);
        server.follow(me, bob);
        Activity follows = Robolectric.buildActivity(FocusActivity.class, new Intent()).setup().get();
        row((RecyclerView) follows.findViewById(R.id.followList), "Bob").performClick();
        Intent opened = shadowOf(follows).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), opened.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(ProfileActivity.class, opened).setup().get();
        ProfileScreensTest.waitFor(() -> "Bob".equals(text(page, R.id.txtProfileName)) && "1".equals(text(page, R.id.txtFansCount)));
        assertEquals(page.getString(R.string.live_have_attention), text(page, R.id.txtProfileFocus));

        page.findViewById(R.id.layoutProfileFocus).performClick();
        ProfileScreensTest.waitFor(() -> !server.isFollowing(me, bob) && "0".equals(text(page, R.id.txtFansCount)));
        assertEquals(page.getString(R.string.live_attention), text(page, R.id.txtProfileFocus));

        page.findViewById(R.id.layoutProfileFocus).performClick();
        ProfileScreensTest.waitFor(() -> server.isFollowing(me, bob) && "1".equals(text(page, R.id.txtFansCount)));
    }

    @Test
    public void aGuardBoughtOnAUsersPageShowsOnTheirGuardList() {
        server.addGuardPrice(100, 1, 300, 30);
        server.setDiamonds(me, 1000);
        logIn(me);
        UserManager.setDiamond(1000);
        Activity page = Robolectric.buildActivity(ProfileActivity.class, new Intent().putExtra("uid", bob)).setup().get();
        ProfileScreensTest.waitFor(() -> "Bob".equals(text(page, R.id.txtProfileName)));

        page.findViewById(R.id.layoutProfileGuardian).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView prices = dialog.findViewById(R.id.layoutGuardPrice);
        ProfileScreensTest.waitFor(() -> prices.getAdapter().getCount() == 1);
        dialog.findViewById(R.id.btnConfirm).performClick();
        ProfileScreensTest.waitFor(() -> server.diamonds(me) == 700 && !dialog.isShowing());

        logIn(bob);
        Activity list = Robolectric.buildActivity(GuardianListActivity.class, new Intent()).setup().get();
        ViewPager pages = list.findViewById(R.id.vpGuardian);
        ProfileScreensTest.waitFor(() -> pages.getChildCount() == 2);
        RecyclerView guardians = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            RecyclerView rows = pages.getChildAt(i).findViewById(R.id.rvGuardian);
            if (rows.getAdapter() instanceof GuardianListItemAdapter) {
                guardians = rows;
            }
        }
        View guard = row(guardians, "Me");
        assertEquals(list.getString(R.string.pack_remain_day, "30"), text(guard, R.id.txtTimeLimit));
    }

    private static void logIn(long uid) {
        UserManager.reset();
        UserManager.setUserId(uid);
        UserManager.setUserToken(server.openSession(uid));
    }

    /** The list's row of the named user, once the list shows it. */
    private static View row(RecyclerView list, String name) {
        ProfileScreensTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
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
}
