/*
 * Drives the live-watch screen's more panel and the extras behind it against a stub backend,
 * switching the logged-in user between members as a test needs. Users, the host's room, a
 * red-packet gift, the balloon game with its prize, and the spin wheel are set on the backend once
 * for the class. Each test first logs in as me and sets the diamonds it counts on. openRoom()
 * builds the activity and waits until the host's name shows, the backend lists the user in the
 * room and the chat connector is on it. moreItem() and clickMoreItem() open the panel and find
 * items by label, bottom() reaches the room's chat and gift holder, and assertions read both the
 * screen and the backend's balances.
 */
package com.ixdevex.uplive.live.ui;

import static com.ixdevex.uplive.Waits.waitRunning;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.garuda.chatroom.proto.extend.UserRedpacketMsg;
import com.ixdevex.uplive.TestEnd;
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.live.ui.fragment.LiveWatchItemFragment;
import com.ixdevex.uplive.main.fansgroup.FansGroupDialogFragment;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.profile.ui.VipGradeActivity;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.game.GameConfig;
import com.ixdevex.uplive.webview.WebViewModel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import server.StubServer;
import unnamed.AnchorEvent;
import unnamed.BaseLiveDelegate;
import unnamed.ChatConnector;
import unnamed.EventBusHelper;
import unnamed.LiveBottomHolder;
import unnamed.LiveBottomIconItem;
import unnamed.LiveMorePanel;
import unnamed.ShowGiftPanelEvent;
import unnamed.UserManager;

/** The room's more panel and the extras it opens: the red packet, the balloon game, the spin wheel. */
@RunWith(RobolectricTestRunner.class)
public class RoomExtrasJobTest {

    @Rule
    public final TestEnd end = new TestEnd();

    /**
     * Users and the room are static and made once, so balances carry over between tests; each test
     * sets the diamonds it relies on.
     */
    private static StubServer server;
    private static long me;
    private static long bob;
    private static long alice;
    private static long roomId;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl());
        me = server.addUser("13800000041", "pw", "Me");
        bob = server.addUser("13800000042", "pw", "Bob");
        alice = server.addUser("13800000043", "pw", "Alice");
        roomId = server.startLive(alice, "Alice sings", "EG", 0, 0);
        // Gift 1014 costs 50 and gets a type on the backend; the red-packet test expects 50
        // diamonds gone for each packet sent.
        server.addGift(1014, "Red packet", 50, "Hot");
        server.setGiftType(1014, 28);
        // The game sells three pins per draw; the draw test expects a balance of 50 to fall to 30
        // after one draw.
        server.setBalloonGame(GameConfig.BuyConfig.newBuilder().setBuytitle("Pin").setSendtitle("Balloon").build(), 3, 20);
        // The only balloon prize, so each pin of a draw comes back as Star.
        server.addBalloonPrize(701, "Star", 100);
        server.setSpinWheel(10, 5);
    }

    @Before
    public void loggedIn() {
        // Runs before each test because the red-packet test ends logged in as Bob.
        logIn(me);
    }

    @Test
    public void theMorePanelOpensAnActivityAMessagesDialogAndSwitchesToAudio() {
        ActivityController<LiveWatchActivity> controller = openRoom();
        LiveWatchActivity watch = controller.get();

        // The VIP item starts VipGradeActivity, which is recorded rather than launched.
        clickMoreItem(watch, R.string.live_more_vip);
        assertEquals(VipGradeActivity.class.getName(), shadowOf(watch).getNextStartedActivity().getComponent().getClassName());

        clickMoreItem(watch, R.string.live_more_guard);
        // The guard item opens a dialog, checked only for showing.
        waitRunning(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        clickMoreItem(watch, R.string.audio_mode);
        // Audio mode hides the live texture and swaps the panel's item for the video-mode one.
        idle();
        assertEquals(View.GONE, watch.findViewById(R.id.liveTexture).getVisibility());
        assertNotNull(moreItem(watch, R.string.video_mode));
    }

    @Test
    public void aRedPacketSentByOneMemberIsGrabbedByAnotherAndTheDiamondsMove() throws Exception {
        server.setDiamonds(me, 100);
        server.setDiamonds(bob, 0);
        ActivityController<LiveWatchActivity> sender = openRoom();
        // The red-packet item appears only once the room has loaded, so the test waits for it
        // before clicking.
        waitRunning(() -> moreItem(sender.get(), R.string.share_packet_title) != null);
        clickMoreItem(sender.get(), R.string.share_packet_title);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The packet popup shows gift 1014's price of 50.
        assertEquals("50", ((TextView) popup.getContentView().findViewById(R.id.tvDiamond)).getText().toString());
        popup.getContentView().findViewById(R.id.btnSend).performClick();
        // 100 less the 50 packet.
        waitRunning(() -> server.diamonds(me) == 50);
        // the sender's chat reads the packet's line as the others' does
        String sent = "Me " + sender.get().getString(R.string.redPacketMessage) + ": "
                + sender.get().getString(R.string.redPacketContent);
        waitRunning(() -> saidInChat(sender.get(), sent));
        // The sender's screen is paused, stopped and destroyed before the user switches to Bob.
        sender.pause().stop().destroy();

        // a room shows what came since it was entered: bob is in the room when the next one comes
        logIn(bob);
        LiveWatchActivity grabber = openRoom().get();
        waitRunning(() -> moreItem(grabber, R.string.share_packet_title) != null);
        // A second packet, sent by me through the backend, which leaves me at 0; Bob's screen gets
        // it because he is already in the room.
        assertEquals(ResultResponse.Code.SC_SUCCESS, new RoomMember(server, me).sendGift(roomId, alice, 1014));
        waitRunning(() -> redPacketLine(grabber) != null);
        // Tapping the line grabs the packet, and Bob's balance goes from 0 to 10.
        redPacketLine(grabber).performClick();
        waitRunning(() -> server.diamonds(bob) == 10);
        // The prize line shown in Bob's chat carries the same 10.
        String prize = grabber.getString(R.string.live_redpack_prize, "10");
        waitRunning(() -> bottom(grabber).getLines().stream().anyMatch(line -> prize.equals(line.getDisplayText())));
        // Me paid 50 for each of two packets out of 100.
        assertEquals(0L, server.diamonds(me));
    }

    @Test
    public void theBalloonDrawPokesForItsPriceAndShowsWhatTheBackendDrew() {
        server.setDiamonds(me, 50);
        LiveWatchActivity watch = openRoom().get();
        waitRunning(() -> moreItem(watch, R.string.live_poke_balloon) != null);
        clickMoreItem(watch, R.string.live_poke_balloon);
        // Waits for the game's dialog with its draw button in it.
        waitRunning(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvBalloonDraw) != null);

        ShadowDialog.getLatestDialog().findViewById(R.id.tvBalloonDraw).performClick();
        idle();
        // The draw tap opens a lottery dialog, which becomes the latest one.
        Dialog lottery = ShadowDialog.getLatestDialog();
        // The title comes from the BuyConfig buy title and the count of 3.
        assertEquals("Pin x3", ((TextView) lottery.findViewById(R.id.buyGiftName)).getText().toString());
        lottery.findViewById(R.id.lotteryBtn).performClick();
        waitRunning(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvBalloonDrawPrizes) != null);

        // Three pins each land on the only prize, so the backend records three of prize 701 and
        // me's balance falls from 50 to 30.
        assertEquals("Star x3", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvBalloonDrawPrizes)).getText().toString());
        assertEquals(30L, server.diamonds(me));
        assertEquals(Collections.singletonMap(701L, 3), server.balloonPrizes(me));
    }

    @Test
    public void theSpinWheelTurnsOntoTheSeatTheBackendStoppedOn() {
        server.setDiamonds(me, 10);
        server.setDiamonds(alice, 0);
        LiveWatchActivity watch = openRoom().get();
        // the wheel spins in the room on screen
        waitRunning(() -> bottom(watch).isActive);
        // The event is posted only after the bottom holder reports active; the test then waits for
        // it to hold a spin wheel.
        EventBusHelper.post(new ShowGiftPanelEvent());
        waitRunning(() -> bottom(watch).spinWheel != null);
        View wheel = bottom(watch).spinWheel.getContentView();
        waitRunning(() -> wheel.findViewById(R.id.bannerGroup).getVisibility() == View.VISIBLE);

        // The backend picks the seat; if Alice ended with the 10 diamonds she is the expected
        // winner, otherwise Me is.
        String winner = server.diamonds(alice) == 10 ? "Alice" : "Me";
        assertEquals(winner, ((TextView) wheel.findViewById(R.id.awardText)).getText().toString());
        assertTrue(((TextView) wheel.findViewById(R.id.banner)).getText().toString().startsWith(winner));
        // Whatever the outcome, the two balances still sum to the 10 that me held.
        assertEquals(0L, server.diamonds(me) + server.diamonds(alice) - 10);
    }

    @Test
    public void aLinkSaidInTheChatOpensAsAPageOverTheRoomAndTheFanBadgeOpensTheFanGroup() {
        LiveWatchActivity watch = openRoom().get();
        watch.findViewById(R.id.tvChatEntry).performClick();
        ((EditText) watch.findViewById(R.id.etChatInput)).setText("https://example.invalid/event");
        watch.findViewById(R.id.tvChatSend).performClick();
        idle();
        RecyclerView chat = watch.findViewById(R.id.rvChatList);
        // Lays out the chat at a fixed size so its holders exist for
        // findViewHolderForAdapterPosition.
        chat.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        chat.layout(0, 0, 1000, 2000);
        // the viewer's own "came in" line may come before or after it
        List<AnchorEvent> lines = bottom(watch).getLines();
        int at = 0;
        // Keeps the index of the last line ending with the link, and stays at 0 if none matches.
        for (int i = 0; i < lines.size(); i++) {
            at = LiveBottomHolder.lineText(lines.get(i)).endsWith("https://example.invalid/event") ? i : at;
        }
        TextView line = chat.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.tvChatText);
        // Tapping the link's line starts a page whose "webView" extra is a WebViewModel carrying
        // the same link.
        line.performClick();
        idle();
        Intent page = shadowOf(watch).getNextStartedActivity();
        assertEquals("https://example.invalid/event", ((WebViewModel) page.getParcelableExtra("webView")).getUrl());

        // The fan badge adds FansGroupDialogFragment under its TAG.
        watch.findViewById(R.id.tvAnchorFansGroup).performClick();
        idle();
        assertNotNull(watch.getSupportFragmentManager().findFragmentByTag(FansGroupDialogFragment.TAG));
    }

    @Test
    public void anEmojiSentFromTheEmojiPanelIsPaidAndSeenInTheMultiGuestRoomAsAnotherMembersIs() throws Exception {
        server.addEmoji(801, "https://emoji.invalid/801", 5);
        server.setDiamonds(me, 20);
        server.setDiamonds(bob, 5);
        long carol = server.addUser("13800000044", "pw", "Carol");
        // Carol is set up for multi-guest live and goes live with a new room, and the viewer opens
        // that room instead of Alice's.
        server.openMultipleLive(carol);
        long guestsRoom = new RoomMember(server, carol).goLive("Carol's guests", 1);
        LiveWatchActivity watch = openRoom(carol, guestsRoom, "Carol").get();
        // Calls the more panel's click listener directly with a built emoji item rather than
        // tapping a row.
        bottom(watch).morePanel.onItemClick(new LiveBottomIconItem(LiveMorePanel.TYPE_EMOJI, R.string.emoji, R.mipmap.live_more_icon_emoj));
        RecyclerView emojis = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        waitRunning(() -> emojis.getAdapter().getItemCount() > 0);
        emojis.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        emojis.layout(0, 0, 1000, 1000);
        // The first emoji is 801 at 5; it takes me from 20 to 15 on the backend first and then in
        // the gift panel's balance.
        emojis.getChildAt(0).performClick();
        waitRunning(() -> server.diamonds(me) == 15);
        waitRunning(() -> bottom(watch).getGiftPanel().getBalance() == 15);
        waitRunning(() -> saidInChat(watch, "Me: " + watch.getString(R.string.room_chat_emoji)));
        // The expression holder records the uid of whoever sent the last emoji.
        assertEquals(me, room(watch).expressionHolder.getLastExpressionUid());

        // Bob, holding exactly 5 diamonds, sends the same emoji through the backend; his chat line
        // and uid then replace mine.
        RoomMember other = new RoomMember(server, bob);
        other.enter(guestsRoom);
        other.sendEmoji(guestsRoom, 801);
        waitRunning(() -> saidInChat(watch, "Bob: " + watch.getString(R.string.room_chat_emoji)));
        assertEquals(bob, room(watch).expressionHolder.getLastExpressionUid());
    }

    private static boolean saidInChat(LiveWatchActivity watch, String line) {
        // Compares each chat line's rendered text with the expected one exactly.
        return bottom(watch).getLines().stream().anyMatch(event -> line.equals(LiveBottomHolder.lineText(event)));
    }

    /**
     * Points the API at the stub backend and sets the uid, a fresh session token and the password
     * in UserManager; it must run before openRoom so the room is entered as this user.
     */
    private static void logIn(long uid) {
        ApiBaseUrl.apply();
        UserManager.setUserId(uid);
        UserManager.setUserToken(server.openSession(uid));
        UserManager.setUserPass("pw");
    }

    private ActivityController<LiveWatchActivity> openRoom() {
        // Alice's room, the one made in startBackend.
        return openRoom(alice, roomId, "Alice");
    }

    /**
     * Returns the controller so that a test can drive the lifecycle, as the red-packet test does.
     */
    private ActivityController<LiveWatchActivity> openRoom(long host, long room, String hostName) {
        LiveListModel row = new LiveListModel();
        row.setUid(host);
        row.setRoomId(room);
        ActivityController<LiveWatchActivity> controller = Robolectric.buildActivity(LiveWatchActivity.class,
                new Intent().putExtra("roominfo", row)).setup();
        TextView name = controller.get().findViewById(R.id.tvAnchorName);
        // The host's name showing is taken as the room having loaded.
        waitRunning(() -> hostName.contentEquals(name.getText()));
        // the backend has the user in the room, as it has once a user sees the room and presses anything in it
        waitRunning(() -> server.liveRooms().inside(room).contains(UserManager.getUserId()));
        // the room has taken the entry's answer: it reads and sends the room's chat from now on
        waitRunning(() -> ChatConnector.getInstance().getRoomId() == room);
        return controller;
    }

    private static BaseLiveDelegate room(LiveWatchActivity watch) {
        for (Fragment fragment : watch.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LiveWatchItemFragment) {
                return ((LiveWatchItemFragment) fragment).presenter.baseDelegate;
            }
        }
        throw new AssertionError("no room");
    }

    private static LiveBottomHolder bottom(LiveWatchActivity watch) {
        return room(watch).getChatPresenter();
    }

    /** Opens the more panel and taps its item with this text. */
    private static void clickMoreItem(LiveWatchActivity watch, int text) {
        View item = moreItem(watch, text);
        // If the item is missing, the failure message names its label.
        assertNotNull(watch.getString(text), item);
        item.performClick();
        idle();
    }

    /**
     * Each call taps the more button and lays out its grid at a fixed size so rows bind, then
     * returns the row whose label equals the string, or null so callers can poll it.
     */
    private static View moreItem(LiveWatchActivity watch, int text) {
        watch.findViewById(R.id.tvLiveMore).performClick();
        RecyclerView grid = watch.findViewById(R.id.rvMore);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 2000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView label = grid.getChildAt(i).findViewById(R.id.tvPopItemText);
            if (watch.getString(text).contentEquals(label.getText())) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    /** The chat's line of a red packet, scrolled into view. */
    private static View redPacketLine(LiveWatchActivity watch) {
        List<AnchorEvent> lines = bottom(watch).getLines();
        // Scans from the newest line backwards, so the latest packet is taken.
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i).getPayload() instanceof UserRedpacketMsg.UserRedpacket) {
                RecyclerView chat = watch.findViewById(R.id.rvChatList);
                // Scrolls to the line and lays the chat out so its holder is bound; the method
                // returns null while the holder is not bound yet, which lets waitRunning retry.
                chat.scrollToPosition(i);
                chat.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
                chat.layout(0, 0, 1000, 2000);
                RecyclerView.ViewHolder holder = chat.findViewHolderForAdapterPosition(i);
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    private static void idle() {
        // Runs the main-looper tasks due within the next 500 ms of virtual time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
