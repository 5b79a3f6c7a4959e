/*
 * Sends gifts from the gift panel of a short video and of a one-to-one chat, then checks the
 * diamonds taken on the server and what the receiver's side shows. Before each test the shared
 * gift server is started or reused, and Rose (701, price 10) is added; after each test UserManager
 * is reset. Video tests have the author post the video through a raw protobuf request with a
 * session of its own. Only then does the viewer log in, open the video and pick Rose. Chat tests
 * use real logins for both sides and check that the gift line appears in each user's chat list.
 */
package unnamed;

import static com.ixdevex.uplive.Views.findGift;
import static com.ixdevex.uplive.Views.texts;
import static com.ixdevex.uplive.Waits.waitFor;
import static com.ixdevex.uplive.Waits.waitRunning;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cia.lv.R;
import com.ixdevex.uplive.AppStart;
import com.ixdevex.uplive.TestEnd;
import com.ixdevex.uplive.chat.chat.ChatActivity;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.live.dc.holder.LiveDiamondDialog;
import com.ixdevex.uplive.proto.DynamicAdd;
import com.ixdevex.uplive.proto.DynamicContentOuterClass.DynamicContent;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.video.detail.VideoDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.StubServer;

/** The gift panels of a short video and of a chat: a gift picked there is paid and reaches its receiver. */
@RunWith(RobolectricTestRunner.class)
public class GiftPanelsJobTest {

    @Rule
    public final TestEnd end = new TestEnd();

    private static StubServer server;

    @Before
    public void backend() throws Exception {
        // GiftBackendSession creates its server only once but re-points the app's base URL every
        // time; that is why it runs before each test.
        server = GiftBackendSession.start();
        server.addGift(701, "Rose", 10, "Hot");
    }

    /** The app forgets the user and the balance it keeps in memory, as a log-out does. */
    @After
    public void forgetUser() {
        UserManager.reset();
    }

    @Test
    public void aGiftSentOnAVideoIsPaidInDiamondsAndShowsInTheVideosGiftRank() throws Exception {
        // Account names differ from test to test because the server keeps its users between tests.
        long author = server.addUser("video-author", "pw", "Bob");
        long viewer = AppStart.addNumberUser(server, "Alice");
        server.setDiamonds(viewer, 100);
        Activity video = sendRoseOnAVideo(author, viewer);
        waitFor(() -> "10".equals(((TextView) video.findViewById(R.id.tvMoneyTotal)).getText().toString()));
        // 100 diamonds minus Rose's 10 leaves 90, after the video's total shows 10.
        assertEquals(90L, server.diamonds(viewer));

        // Opens the video's gift rank; the viewer's own row must show her name and the 10 coins
        // she gave.
        video.findViewById(R.id.llVideoTop).performClick();
        View self = video.findViewById(R.id.rlRankSelf);
        waitFor(() -> texts(self).contains("Alice"));
        assertTrue(texts(self).contains(video.getString(R.string.video_gift_u_coin, 10)));
    }

    @Test
    public void aGiftOnAVideoThatTheDiamondsDontPayOpensTheRechargeForTheDiamondsMissing() throws Exception {
        long author = server.addUser("video-author-2", "pw", "Bob");
        long viewer = AppStart.addNumberUser(server, "Alice");
        // With 4 diamonds and a price of 10, the send can't be paid, so the recharge dialog shows
        // 6 missing and the balance stays at 4.
        server.setDiamonds(viewer, 4);
        Activity video = sendRoseOnAVideo(author, viewer);
        // Waits for both the dialog and its shortfall text, since the dialog may show before its
        // numbers are filled in.
        waitFor(() -> diamondDialog(video) != null && texts(diamondDialog(video).findViewById(R.id.layoutLack)).contains("6"));
        assertEquals(4L, server.diamonds(viewer));
    }

    /** The viewer opens the author's new video and sends it a Rose from its gift panel. */
    private static Activity sendRoseOnAVideo(long author, long viewer) throws Exception {
        // The author posts a video, dynamic type 3 with one resource URL, and the new post's rid
        // is taken from the decoded answer.
        long rid = DynamicAdd.Response.parseFrom(post(author, "/dynamic/dynamic/add", DynamicAdd.Request.newBuilder()
                .setDynamicType(3).setContent(DynamicContent.newBuilder().setText("my video")
                        .addResourceUrls("http://127.0.0.1/v.mp4")).build())).getDynamic().getRid();
        // The viewer logs in only after the author's post, which used its own token, not the app's
        // session.
        AppStart.logIn(viewer);
        FeedInfoModel feed = new FeedInfoModel();
        feed.setRid(rid);
        // The same rid is used both as rid and as the dynamic id of the feed item.
        feed.setDynamicId(rid);
        Activity video = Robolectric.buildActivity(VideoDetailActivity.class, new Intent().putExtra("feedinfo", feed)).setup().get();
        // The screen has loaded the post once its text shows.
        waitFor(() -> texts(video.getWindow().getDecorView()).contains("my video"));

        video.findViewById(R.id.btnGift).performClick();
        // The gift panel fills in later, so the Rose is looked up in the pager until it exists.
        waitFor(() -> findGift(video.findViewById(R.id.storePackViewPager), 701) != null);
        findGift(video.findViewById(R.id.storePackViewPager), 701).performClick();
        video.findViewById(R.id.btnSendGift).performClick();
        return video;
    }

    /** The view of the recharge dialog shown over the screen, or null. */
    private static View diamondDialog(Activity screen) {
        // Returns the view of the first LiveDiamondDialog among the screen's fragments.
        for (Fragment shown : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (shown instanceof LiveDiamondDialog) {
                return shown.getView();
            }
        }
        return null;
    }

    @Test
    public void aGiftSentInAChatIsPaidAndArrivesAsAGiftMessage() {
        long alice = AppStart.addNumberUser(server, "Alice");
        long bob = AppStart.addNumberUser(server, "Bob");
        server.setDiamonds(alice, 100);
        AppStart.logIn(alice);
        ChatActivity chat = openChat(bob, "Bob");
        // Opens the chat's extra panel; the gift entry can be tapped only once it is visible.
        chat.findViewById(R.id.llMore).performClick();
        waitFor(() -> chat.findViewById(R.id.llGift).getVisibility() == View.VISIBLE);
        chat.findViewById(R.id.llGift).performClick();
        // Advances the main looper's clock by 200 ms, so delayed posts within that time run too,
        // not only work that is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> findGift(chat.findViewById(R.id.storePackViewPager), 701) != null);
        findGift(chat.findViewById(R.id.storePackViewPager), 701).performClick();
        chat.findViewById(R.id.btnSend).performClick();
        // The line the chat shows for one Rose.
        String giftLine = chat.getString(R.string.im_chat_gift, "Rose", 1);
        // the clock runs, so the list lays its rows out again as the send's answer changes them
        waitRunning(() -> texts(chat.findViewById(R.id.rvChat)).contains(giftLine)
                && chat.findViewById(R.id.rvChat).findViewById(R.id.pbSending).getVisibility() != View.VISIBLE);
        // 100 minus 10 for one Rose.
        assertEquals(90L, server.diamonds(alice));
        // Bob logs in and opens his chat with Alice; the same gift line must reach him.
        AppStart.logIn(bob);
        ChatActivity bobsChat = openChat(alice, "Alice");
        waitRunning(() -> texts(bobsChat.findViewById(R.id.rvChat)).contains(giftLine));
    }

    private static ChatActivity openChat(long uid, String name) {
        UserInfo user = new UserInfo();
        user.setUid(uid);
        user.setUserName(name);
        return Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("KEY_USER_INFO", user)).setup().get();
    }

    /** A request of a user outside the app (with a session of its own); the response's bytes. */
    private static byte[] post(long uid, String path, com.google.protobuf.Message request) throws Exception {
        // The request carries the user's id and a token from a session the server opens for it,
        // with the message bytes as its protobuf body.
        Request http = new Request.Builder().url(server.baseUrl() + path)
                .header("uid", String.valueOf(uid)).header("token", server.openSession(uid))
                .post(RequestBody.create(MediaType.get("application/x-protobuf"), request.toByteArray())).build();
        try (Response response = new OkHttpClient().newCall(http).execute()) {
            // Returns the payload bytes in the Result wrapper's data field; try-with-resources
            // closes the response.
            return ResultResponse.Result.parseFrom(response.body().bytes()).getData().getValue().toByteArray();
        }
    }
}
