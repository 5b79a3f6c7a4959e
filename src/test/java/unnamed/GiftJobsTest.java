/*
 * Buys and lists gifts through GiftManager against the server from GiftBackendSession, with one
 * sender (logged in before each test) and one anchor as the receiver. Rose (501) costs 30 and
 * Yacht (502) costs 5000 diamonds. GiftManager reports back by sending Messages to a Host
 * presenter. Host copies every message, and the tests read the newest one with a given what value.
 * Because the server and its balances are shared, each test sets the sender's diamonds again
 * before buying.
 */
package unnamed;

import static com.ixdevex.uplive.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.uplive.AppStart;
import com.ixdevex.uplive.TestEnd;
import com.ixdevex.uplive.profile.giftmall.ui.GiftRecordsActivity;
import com.ixdevex.uplive.proto.MallGiftLabelList;
import com.ixdevex.uplive.proto.MallGiftSend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * The gift jobs against the stand-in backend: the gift list the backend offers, a gift paid in
 * diamonds, a gift the sender can't pay for, and the gift wall of the receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftJobsTest {

    @Rule
    public final TestEnd end = new TestEnd();

    /**
     * Static because the class setup fills them once; sender and anchor are the ids the server
     * gave the two users.
     */
    private static StubServer server;
    private static long sender;
    private static long anchor;

    @BeforeClass
    public static void backend() throws Exception {
        server = GiftBackendSession.start();
        sender = AppStart.addNumberUser(server, "Sender");
        anchor = server.addUser("gift-anchor", "pw", "Anchor");
        // Gifts are added with id, name, price and label name; the price is what a send takes from
        // the balance.
        server.addGift(501, "Rose", 30, "Hot");
        server.addGift(502, "Yacht", 5000, "Luxury");
    }

    @Before
    public void loggedIn() throws Exception {
        AppStart.logIn(sender);
    }

    /** A screen's presenter that keeps the messages GiftManager sends it. */
    static class Host extends FragmentPresenter {
        /**
         * Every message GiftManager sent, oldest first.
         */
        final List<Message> received = new ArrayList<>();

        Host(GiftRecordsActivity activity) {
            super(activity.fragment, activity.getLayoutInflater(), null);
        }

        @Override
        public void handleMessage(Message msg) {
            // Keeps a copy, since a Message handed to a handler may be recycled and reused once
            // its dispatch ends.
            received.add(Message.obtain(msg));
        }

        /**
         * Scans from the newest message back, so a later answer with the same what wins; null if
         * none has arrived.
         */
        Object last(int what) {
            for (int i = received.size() - 1; i >= 0; i--) {
                if (received.get(i).what == what) {
                    return received.get(i).obj;
                }
            }
            return null;
        }
    }

    /**
     * Opens the gift record screen of uid; the tests use it both as a host for Host and as the
     * gift wall itself.
     */
    private static GiftRecordsActivity wallOf(long uid) {
        return Robolectric.buildActivity(GiftRecordsActivity.class,
                new Intent().putExtra("userId", uid)).setup().get();
    }

    /**
     * Sends one gift of giftId to the anchor and waits for the message with what 1014, whose obj
     * is the GiftItem carrying the result.
     */
    private static GiftItem send(Host host, long giftId) {
        GiftItem item = new GiftItem(0);
        GiftModel gift = new GiftModel();
        // The id is narrowed to int for GiftModel; 501 and 502 fit without change.
        gift.setId((int) giftId);
        item.setGiftModel(gift);
        // The transaction id comes from System.nanoTime, so no two sends share one.
        item.setMallRequest(MallGiftSend.Request.newBuilder().setRid(anchor).setGiftId(giftId).setAmount(1)
                .setTransactionId("t-" + System.nanoTime()).build());
        new GiftManager(host).buyGift(item);
        waitFor(() -> host.last(1014) != null);
        return (GiftItem) host.last(1014);
    }

    @Test
    public void theGiftPanelListsTheGiftsTheBackendOffers() {
        Host host = new Host(wallOf(anchor));
        GiftRequest request = new GiftRequest();
        request.setDbCacheEnabled(false);
        request.setLabelRequest(MallGiftLabelList.Request.newBuilder().setScene(1).build());
        new GiftManager(host).getGiftLabelListOrSimple(request);
        // Waits until the list actually holds gift 501, not merely until some list message has
        // come.
        waitFor(() -> host.last(2043) != null && ((GiftListData) host.last(2043)).getGift(501) != null);

        GiftListData list = (GiftListData) host.last(2043);
        assertEquals("Rose", list.getGift(501).getName());
        assertEquals(5000, list.getGift(502).getPrice());
        // Labels are read by position: Luxury is expected second, after Hot.
        assertEquals("Luxury", list.getLabels().get(1).getName());
    }

    @Test
    public void aGiftCostsItsPriceInDiamondsAndTheBalanceShown() {
        server.setDiamonds(sender, 100);
        GiftItem sent = send(new Host(wallOf(anchor)), 501);

        // 100 diamonds minus Rose's price of 30 leaves 70, both on the GiftItem and on the server.
        assertEquals(70L, sent.getBalance());
        assertEquals(70L, server.diamonds(sender));
    }

    @Test
    public void aGiftTheSenderCantPayForIsRefusedWithTheAppsMessage() {
        server.setDiamonds(sender, 100);
        GiftRecordsActivity wall = wallOf(anchor);
        GiftItem refused = send(new Host(wall), 502);

        // Yacht costs 5000 but only 100 is held, so the item's balance is -1 and the server still
        // holds 100.
        assertEquals(-1L, refused.getBalance());
        assertEquals(100L, server.diamonds(sender));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(wall.getString(R.string.gift_buy_error_no_recharge), message.getText().toString());
    }

    @Test
    public void theGiftWallShowsTheGiftsTheBackendHolds() {
        server.setDiamonds(sender, 100);
        send(new Host(wallOf(anchor)), 501);
        GiftRecordsActivity wall = wallOf(anchor);
        RecyclerView grid = wall.findViewById(R.id.rvGiftRecords);
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        // The grid is measured and laid out to 1080 by 1920 so it creates its row views;
        // findViewByPosition returns only views that are laid out.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);

        View cell = grid.getLayoutManager().findViewByPosition(0);
        assertTrue(((TextView) cell.findViewById(R.id.giftICountTv)).getText().toString().startsWith("x"));
        // With a record present, the empty-state view is hidden.
        assertEquals(View.GONE, wall.findViewById(R.id.tvGiftRecordsEmpty).getVisibility());
    }
}
