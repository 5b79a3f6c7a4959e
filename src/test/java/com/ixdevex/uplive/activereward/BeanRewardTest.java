/*
 * Robolectric tests of the bean reward against a stub backend started once for the class, holding
 * two users, two bean levels and a 200-diamond gift between the users. The first test signs me in
 * directly, receives level 1's reward, buys its privilege and checks the diamonds left on the
 * server, then finds level 2 not reached. The second logs in through the login screen and opens
 * the page from the profile tab's row, with the game audit switch on. The third drives the same
 * dialogs through a web page's JavaScript bridge.
 */
package com.ixdevex.uplive.activereward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.uplive.AppStart;
import com.ixdevex.uplive.TestEnd;
import com.ixdevex.uplive.Waits;
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.proto.ConfiginfoGet;
import com.ixdevex.uplive.webview.ComWebViewActivity;
import com.ixdevex.uplive.webview.WebViewModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;
import unnamed.UserManager;
import unnamed.WebViewController;

/** The bean reward: a reached level's reward is received and its privilege bought at the backend, from its page or a web page. */
@RunWith(RobolectricTestRunner.class)
public class BeanRewardTest {

    /**
     * TestEnd closes every screen a test opened and waits out the app's pending requests, so a
     * late reply cannot reach the next test.
     */
    @Rule
    public final TestEnd end = new TestEnd();

    /**
     * One backend for the whole class: state a test leaves on it, such as diamonds spent or a
     * reward received, stays for the tests after it.
     */
    private static StubServer server;
    private static long me;
    private static long viewer;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl());
        me = server.addUser("13800000051", "pw", "Me");
        // The page's header is filled with 1, 200, 500, 0 for me. That is level 1, the 200 from
        // the gift below, the second level's 500 figure given here, and 0 coins. A total of 200 is
        // past level 1 and short of level 2, which the first test's two taps rely on.
        server.addBeanLevel(1, 100, "Rose", "Gift badge", 30);
        server.addBeanLevel(2, 500, "Car", "Car badge", 80);
        viewer = server.addUser("13800000052", "pw", "Viewer");
        // the bean exp is the experience of what each did: a gift of 200 diamonds, sent and received
        server.recordGift(me, viewer, 200);
    }

    @Test
    public void aReachedLevelsRewardIsReceivedAndItsPrivilegeBoughtOnce() {
        ApiBaseUrl.apply();
        // Signs in without the login screen, with the id and a session token the stub opens for
        // it.
        UserManager.setUserId(me);
        UserManager.setUserToken(server.openSession(me));
        // Diamonds are set both on the server and locally so the page and the backend start from
        // the same 100; the purchase is checked on the server's count.
        server.setDiamonds(me, 100);
        UserManager.setDiamond(100);
        ActivityBeanRewardActivity page = Robolectric.buildActivity(ActivityBeanRewardActivity.class).setup().get();
        RecyclerView levels = page.findViewById(R.id.rvBeanLevels);
        // The adapter fills only once the level list arrives; 2 items match the two levels in
        // startBackend.
        Waits.waitFor(() -> levels.getAdapter() != null && levels.getAdapter().getItemCount() == 2);
        assertEquals(page.getString(R.string.bean_reward_me, 1, 200, 500, 0),
                ((TextView) page.findViewById(R.id.tvBeanRewardMe)).getText().toString());
        // A RecyclerView creates no child rows until it is measured and laid out, so getChildAt
        // below needs this fixed 1000 by 1000 layout.
        levels.measure(0, 0);
        levels.layout(0, 0, 1000, 1000);

        levels.getChildAt(0).performClick();
        Dialog reward = ShadowDialog.getLatestDialog();
        // The lift button receives level 1's reward; the wait ends when the backend's answer turns
        // the state text to received.
        reward.findViewById(R.id.grade_not_enough_lift).performClick();
        TextView state = reward.findViewById(R.id.grade_not_enough_no);
        Waits.waitFor(() -> page.getString(R.string.bean_reward_received).contentEquals(state.getText()));

        // Buying level 1's privilege; once the pay success title shows, the server holds 70 of the
        // 100 diamonds set above.
        levels.getChildAt(0).findViewById(R.id.tvBeanPrivilege).performClick();
        Dialog privilege = ShadowDialog.getLatestDialog();
        privilege.findViewById(R.id.boost_grade_top_grade).performClick();
        TextView title = privilege.findViewById(R.id.boost_grade_top_title);
        Waits.waitFor(() -> page.getString(R.string.pay_success).contentEquals(title.getText()));
        assertEquals(70L, server.diamonds(me));

        // Level 2 is beyond me's 200. The test reads the earlier reward reference again, so the
        // page must show level 2 in that same dialog. Its lift button then opens the lift content
        // dialog instead of receiving.
        levels.getChildAt(1).performClick();
        reward.findViewById(R.id.grade_not_enough_lift).performClick();
        assertEquals(page.getString(R.string.bean_reward_lift_centent),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.left_grade_title)).getText().toString());
    }

    @Test
    public void theOwnTabsBeanRewardRowOpensTheUsersLevelAndBeans() {
        // The 0086 prefix matches what the login screen sends for 13800000053 with China's
        // dialling code. Ann's 100 and 40 coins appear as the page header's 1, 100, 500, 40.
        long ann = server.addUser("008613800000053", "pw", "Ann");
        server.recordGift(ann, viewer, 100);
        server.setCoins(ann, 40);
        // The app config turns the game audit switch on. The wait on isGameAuditEnabled makes sure
        // the app has read it before the profile tab is opened and the bean reward row is checked.
        server.setAppConfig(ConfiginfoGet.Response.newBuilder().setGameAuditSwitch(1).build());
        AppStart.logIn("13800000053", "pw");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Waits.waitFor(UserManager::isGameAuditEnabled);
        main.findViewById(R.id.layoutProfile).performClick();
        // The profile tab's views exist only after the tap, so the row is waited for before it is
        // read.
        Waits.waitFor(() -> main.findViewById(R.id.layoutBeanReward) != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutBeanReward).getVisibility());

        main.findViewById(R.id.layoutBeanReward).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityBeanRewardActivity.class.getName(), opened.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(ActivityBeanRewardActivity.class, opened).setup().get();
        TextView me = page.findViewById(R.id.tvBeanRewardMe);
        Waits.waitFor(() -> page.getString(R.string.bean_reward_me, 1, 100, 500, 40).contentEquals(me.getText()));
    }

    @After
    public void gamesHiddenAgain() {
        // The second test leaves the switch on in UserManager; turning it off after every test
        // keeps it from the others.
        UserManager.setGameAuditSwitch(false);
    }

    @Test
    public void aWebPagesRewardDialogReceivesTheLevelThroughTheBridge() throws Exception {
        ApiBaseUrl.apply();
        UserManager.setUserId(viewer);
        UserManager.setUserToken(server.openSession(viewer));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComWebViewActivity.class)
                .putExtra("webView", new WebViewModel("Reward", server.baseUrl() + "/reward.html"));
        Activity page = Robolectric.buildActivity(ComWebViewActivity.class, intent).setup().get();
        // The interface Robolectric recorded under BRIDGE_NAME is called by reflection with a
        // handler name and a JSON string, as the page's script would call postMessage.
        Object bridge = shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface(WebViewController.BRIDGE_NAME);
        // Level 1 with goodsName Rose opens the reward dialog for the signed-in viewer, who also
        // has the 200 from the gift.
        bridge.getClass().getMethod("postMessage", String.class, String.class).invoke(bridge, "handleReceiveBeanConfig",
                "{\"receive\":\"onApp\",\"jsCallback\":\"onBean\",\"data\":{\"level\":1,\"userLevel\":1,\"goodsName\":\"Rose\"}}");
        // Runs what the bridge call queued on the main looper before the dialog is read.
        ShadowLooper.idleMainLooper();

        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("Rose", ((TextView) reward.findViewById(R.id.grade_not_enough_gift_name)).getText().toString());
        reward.findViewById(R.id.grade_not_enough_lift).performClick();
        TextView state = reward.findViewById(R.id.grade_not_enough_no);
        Waits.waitFor(() -> page.getString(R.string.bean_reward_received).contentEquals(state.getText()));

        // a level the page sends without privileges still shows its privilege dialog
        bridge.getClass().getMethod("postMessage", String.class, String.class).invoke(bridge, "handleBuyPrivilegeConfig",
                "{\"receive\":\"onApp\",\"jsCallback\":\"onBuy\",\"data\":{\"level\":1,\"userLevel\":1,\"goodsName\":\"Rose\"}}");
        ShadowLooper.idleMainLooper();
        Dialog privilege = ShadowDialog.getLatestDialog();
        // A distinct dialog shows a new one opened, not the reward dialog read again.
        assertNotSame("no privilege dialog shown", reward, privilege);
        assertEquals(page.getString(R.string.buy),
                ((TextView) privilege.findViewById(R.id.boost_grade_top_grade)).getText().toString());
    }
}
