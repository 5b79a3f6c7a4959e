/*
 * Robolectric tests driving the chat screens as a user would, against a stub IM backend that
 * ImBackendSession starts once per class. Before each test two new users, Alice and Bob, are made
 * and only Alice is signed into the app. Other parties act by posting protobuf requests to the
 * backend under their own sessions. Results are checked on screen through Views.texts and row, and
 * on the backend by posting as the other user. Most steps wait through Waits.waitFor, which runs
 * the main looper until a condition holds. TestEnd closes the screens and drains requests after
 * each test.
 */
package com.ixdevex.uplive.chat;

import static com.ixdevex.uplive.Waits.waitFor;
import static com.ixdevex.uplive.chat.ImBackendSession.row;
import static com.ixdevex.uplive.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cia.lv.R;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.uplive.TestEnd;
import com.ixdevex.uplive.chat.chat.ChatActivity;
import com.ixdevex.uplive.chat.contracts.ContractsActivity;
import com.ixdevex.uplive.chat.interact.InteractionListActivity;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.feed.message.FeedMessageActivity;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.profile.ui.PhotoAlbumGridActivity;
import com.ixdevex.uplive.profile.ui.PhotoAlbumListActivity;
import com.ixdevex.uplive.proto.FollowMutualConcernUids;
import com.ixdevex.uplive.proto.FollowUserAdd;
import com.ixdevex.uplive.proto.FriendApply;
import com.ixdevex.uplive.proto.ImGroupCreate;
import com.ixdevex.uplive.proto.ImMsg;
import com.ixdevex.uplive.webview.ComWebViewActivity;
import com.ixdevex.uplive.webview.WebViewModel;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Collections;

import unnamed.ChatManager;
import unnamed.WebViewController;

/** The chat jobs, from the screens a user reaches, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    @Rule
    public final TestEnd end = new TestEnd();

    /**
     * New users each test, so follows and conversations left by an earlier test never involve
     * them.
     */
    private ImBackendSession.User alice;
    private ImBackendSession.User bob;

    @BeforeClass
    public static void startBackend() throws Exception {
        ImBackendSession.start();
    }

    @AfterClass
    public static void stopBackend() {
        ImBackendSession.stop();
    }

    @Before
    public void signIn() throws Exception {
        alice = ImBackendSession.user("Alice");
        bob = ImBackendSession.user("Bob");
        // Only Alice is signed in here; Bob acts by direct backend posts until a test signs him in
        // with signIn.
        ImBackendSession.signIn(alice, "Alice");
    }

    /**
     * Posts the follow under who's own session. A follow each way is how these tests make two
     * users friends, who then show in the contacts and share pickers.
     */
    private static void follow(ImBackendSession.User who, ImBackendSession.User whom) throws Exception {
        who.post("/service/follow/user/add", FollowUserAdd.Request.newBuilder().setFuid(whom.uid).build());
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.etInput)).setText(text);
        chat.findViewById(R.id.btnSend).performClick();
        // The wait ends only when the text is in the list and the sending spinner is not visible,
        // that is once the backend has answered.
        waitFor(() -> texts(chat.findViewById(R.id.rvChat)).contains(text)
                && chat.findViewById(R.id.rvChat).findViewById(R.id.pbSending).getVisibility() != View.VISIBLE);
    }

    @Test
    public void aTextSentToAUserIsKeptAndListedAgain() {
        UserInfo user = new UserInfo();
        user.setUid(bob.uid);
        user.setUserName("Bob");
        Intent intent = new Intent().putExtra("KEY_USER_INFO", user);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        Button sendButton = chat.findViewById(R.id.btnSend);
        // The send button is off while nothing has been typed.
        assertTrue(!sendButton.isEnabled());
        send(chat, "hello bob");

        // A second screen for the same user must read the conversation back, proving the text was
        // kept and not only drawn.
        ChatActivity again = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        waitFor(() -> texts(again.findViewById(R.id.rvChat)).contains("hello bob"));
    }

    @Test
    public void aTextTheServerRefusesIsMarkedFailed() {
        UserInfo nobody = new UserInfo();
        // A uid the test never made, so the backend refuses the message.
        nobody.setUid(bob.uid + 1000);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("KEY_USER_INFO", nobody)).setup().get();
        ((EditText) chat.findViewById(R.id.etInput)).setText("anyone?");
        chat.findViewById(R.id.btnSend).performClick();
        // The refusal shows as the failed mark on the row, and the toast carries the net error
        // text.
        waitFor(() -> chat.findViewById(R.id.rvChat).findViewById(R.id.ivSendFailed) != null
                && chat.findViewById(R.id.rvChat).findViewById(R.id.ivSendFailed).getVisibility() == View.VISIBLE);
        assertEquals(chat.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
    }

    /** The main screen on its messages tab. */
    private static MainActivity messagesTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the main screen's start work run before the social tab is tapped; its lists load
        // later, so callers wait for their rows.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.layoutSocial).performClick();
        return main;
    }

    @Test
    public void theMessagesTabListsAConversationThatOpensAndIsAnswered() throws Exception {
        follow(alice, bob);
        // Bob writes straight to the backend with himself as sid and Alice as rid; the body is a
        // serialized MsgText.
        bob.post("/im/msg/send", ImMsg.SendRequest.newBuilder().setMsg(ImMsg.Msg.newBuilder().setSid(bob.uid).setRid(alice.uid)
                .setMsgid("b1").setBody(IMMsgContent.MsgText.newBuilder().setContent("hi alice").build().toByteString())).build());
        MainActivity main = messagesTab();
        waitFor(() -> row(main.findViewById(R.id.rvMessageList), "hi alice") != null);
        View row = row(main.findViewById(R.id.rvMessageList), "hi alice");
        // The conversation row shows Bob's name and the text 1.
        assertTrue(texts(row).containsAll(java.util.Arrays.asList("Bob", "1")));

        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the started activity instead of launching it, so the test builds
        // ChatActivity from that intent to follow the user's path.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, opened).setup().get();
        waitFor(() -> texts(chat.findViewById(R.id.rvChat)).contains("hi alice"));
        send(chat, "hi bob");
        // Reading Bob's conversations proves the reply reached the backend. Index 0 works because
        // Bob is new in each test and has only this conversation.
        ImMsg.Conversation bobsChat = bob.post("/im/msg/conversations", ImMsg.ConversationsRequest.getDefaultInstance())
                .getData().unpack(ImMsg.ConversationsResponse.class).getConversations(0);
        assertEquals("hi bob", IMMsgContent.MsgText.parseFrom(bobsChat.getLast().getBody()).getContent());
    }

    @Test
    public void aFriendRequestIsAcceptedAndAnotherRefused() throws Exception {
        ImBackendSession.User carol = ImBackendSession.user("Carol");
        follow(bob, alice);
        follow(carol, alice);
        MainActivity home = messagesTab();
        waitFor(() -> home.findViewById(R.id.ncViewPager) != null);
        ((ViewPager) home.findViewById(R.id.ncViewPager)).setCurrentItem(1);
        waitFor(() -> row(home.findViewById(R.id.rvFriendRequests), "Bob") != null
                && row(home.findViewById(R.id.rvFriendRequests), "Carol") != null);

        // Following Bob back accepts his request: his row goes, and Alice's mutual list at the
        // backend is exactly Bob.
        row(home.findViewById(R.id.rvFriendRequests), "Bob").findViewById(R.id.btnFollow).performClick();
        waitFor(() -> row(home.findViewById(R.id.rvFriendRequests), "Bob") == null);
        assertEquals(Collections.singletonList(bob.uid), alice.post("/service/follow/mutual/concern/uids",
                FollowMutualConcernUids.Request.getDefaultInstance()).getData().unpack(FollowMutualConcernUids.Response.class).getUidsList());

        // A long press opens an options dialog whose first item refuses Carol. Afterwards Alice's
        // application list is empty, so Bob's accepted request has gone too.
        row(home.findViewById(R.id.rvFriendRequests), "Carol").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        options.getListView().performItemClick(options.getListView().getChildAt(0), 0, 0);
        waitFor(() -> row(home.findViewById(R.id.rvFriendRequests), "Carol") == null);
        assertEquals(0, alice.post("/service/friend/apply/list", FriendApply.ListRequest.getDefaultInstance())
                .getData().unpack(FriendApply.ListResponse.class).getAppliesCount());
    }

    @Test
    public void theFeedMessagesRowOpensTheirList() {
        // The feed messages row is listed with nothing set up for it, and its tap starts
        // FeedMessageActivity.
        MainActivity main = messagesTab();
        waitFor(() -> row(main.findViewById(R.id.rvMessageList), "Feed messages") != null);
        row(main.findViewById(R.id.rvMessageList), "Feed messages").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FeedMessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewGroupShowsInTheChatsListAndOpensItsChat() throws Exception {
        follow(alice, bob);
        follow(bob, alice);
        // Alice creates the group at the backend with Bob as member after the mutual follow; the
        // gid is kept to check the chat's intent.
        long gid = alice.post("/im/group/create", ImGroupCreate.Request.newBuilder().setName("Picnic").addUids(bob.uid).build())
                .getData().unpack(ImGroupCreate.Response.class).getGid();
        MainActivity main = messagesTab();
        waitFor(() -> row(main.findViewById(R.id.rvMessageList), "Picnic") != null);
        row(main.findViewById(R.id.rvMessageList), "Picnic").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        // The opened chat carries a GroupInfo whose gid is the one the backend returned.
        assertEquals(gid, (long) ((GroupInfo) opened.getParcelableExtra("KEY_GROUP_INFO")).getGid());
    }

    @Test
    public void aFollowShowsAmongTheInteractions() throws Exception {
        follow(bob, alice);
        InteractionListActivity interactions = Robolectric.buildActivity(InteractionListActivity.class).setup().get();
        // Bob's follow, posted at the backend, reaches Alice's interactions list as a Bob followed
        // you line.
        waitFor(() -> texts(interactions.getWindow().getDecorView()).contains("Bob followed you"));
    }

    /** The chat with Bob, open. */
    private ChatActivity chatWithBob() {
        UserInfo user = new UserInfo();
        user.setUid(bob.uid);
        user.setUserName("Bob");
        return Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("KEY_USER_INFO", user)).setup().get();
    }

    private void bobSends(int format, com.google.protobuf.Message body) throws Exception {
        // nanoTime keeps ids apart between sends in one test. In these tests format 0 goes with
        // MsgText and 1 with MsgGotoText, and a sent picture comes back as 2.
        bob.post("/im/msg/send", ImMsg.SendRequest.newBuilder().setMsg(ImMsg.Msg.newBuilder().setSid(bob.uid).setRid(alice.uid)
                .setMsgid("b" + System.nanoTime()).setMFormat(format).setBody(body.toByteString())).build());
    }

    @Test
    public void anOpenChatShowsWhatTheOtherSideWrites() throws Exception {
        ChatActivity chat = chatWithBob();
        send(chat, "are you there?");
        bobSends(0, IMMsgContent.MsgText.newBuilder().setContent("here I am").build());
        // Advancing the looper clock by PULL_MILLIS lets the open chat's timed pull run, which
        // picks up Bob's message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ChatManager.PULL_MILLIS));
        waitFor(() -> texts(chat.findViewById(R.id.rvChat)).contains("here I am"));
    }

    @Test
    public void aLinkInAMessageOpensItsPage() throws Exception {
        String link = ImBackendSession.server.baseUrl() + "/news?feature=summer";
        bobSends(1, IMMsgContent.MsgGotoText.newBuilder().setContent("our page").setGotoType(3)
                .setBizBody("{\"url\":\"" + link + "\"}").build());
        ChatActivity chat = chatWithBob();
        waitFor(() -> row(chat.findViewById(R.id.rvChat), "our page") != null);
        ((ViewGroup) row(chat.findViewById(R.id.rvChat), "our page").findViewById(R.id.flContent)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(chat).getNextStartedActivity();
        assertEquals(ComWebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = ((WebViewModel) page.getParcelableExtra("webView")).getUrl();
        // The link already has a query, so uid and lang are added with an ampersand. For example
        // ...?feature=summer becomes ...?feature=summer&uid=<Alice's uid>&lang=... The split with
        // limit -1 counts feature= once, so the query was not added twice.
        assertTrue(url.startsWith(link + "&uid=" + alice.uid + "&lang="));
        assertEquals(1, url.split("feature=", -1).length - 1);
    }

    @Test
    public void aGroupChatIsMadeWithAFriendAndWrittenIn() throws Exception {
        follow(alice, bob);
        follow(bob, alice);
        ContractsActivity contacts = Robolectric.buildActivity(ContractsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The right title button puts the contacts screen into group making, where tapping Bob
        // picks him.
        contacts.findViewById(R.id.tv_right).performClick();
        waitFor(() -> row(contacts.findViewById(R.id.rvMembers), "Bob") != null);
        row(contacts.findViewById(R.id.rvMembers), "Bob").performClick();
        ((EditText) contacts.findViewById(R.id.etGroupName)).setText("Trip");
        contacts.findViewById(R.id.btnGroupDone).performClick();
        waitFor(() -> shadowOf(contacts).peekNextStartedActivity() != null);
        Intent groupChat = shadowOf(contacts).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), groupChat.getComponent().getClassName());

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, groupChat).setup().get();
        // The title Trip (2) is the group's name with its member count: Alice and Bob.
        waitFor(() -> texts(chat.getWindow().getDecorView()).contains("Trip (2)"));
        send(chat, "hello group");
        // Filtering on gid above 0 picks the group over any one-to-one conversation Bob may have.
        ImMsg.Conversation bobsGroup = bob.post("/im/msg/conversations", ImMsg.ConversationsRequest.getDefaultInstance())
                .getData().unpack(ImMsg.ConversationsResponse.class).getConversationsList().stream()
                .filter(conversation -> conversation.getGid() > 0L).findFirst().get();
        assertEquals("hello group", IMMsgContent.MsgText.parseFrom(bobsGroup.getLast().getBody()).getContent());
    }

    /** A web page shares itself to friends: the contacts' picker it opens. */
    private Intent sharePartyToFriends() throws Exception {
        follow(alice, bob);
        follow(bob, alice);
        Activity page = Robolectric.buildActivity(ComWebViewActivity.class, new Intent()
                .putExtra("webView", new WebViewModel("Party", "http://127.0.0.1/party"))).setup().get();
        Object bridge = shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface(WebViewController.BRIDGE_NAME);
        // The friends share type makes the bridge start the contacts picker; the intent it started
        // is returned for callers to build the picker from.
        bridge.getClass().getMethod("postMessage", String.class, String.class).invoke(bridge, "handleShareToPlatform",
                "{\"type\":\"friends\",\"receive\":\"\",\"jsCallback\":\"shared\",\"platform\":{\"title\":\"Party\","
                        + "\"desc\":\"Tonight at nine\",\"url\":\"http://127.0.0.1/party\",\"imageUrl\":\"\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void aWebPageSharedWithAFriendArrivesInTheirChat() throws Exception {
        ContractsActivity picker = Robolectric.buildActivity(ContractsActivity.class, sharePartyToFriends()).setup().get();
        waitFor(() -> row(picker.findViewById(R.id.rvFriends), "Bob") != null);
        row(picker.findViewById(R.id.rvFriends), "Bob").performClick();
        // The right title button sends the shared page to the picked friend, and the picker
        // finishes.
        picker.findViewById(R.id.tv_right).performClick();
        assertTrue(picker.isFinishing());

        ImBackendSession.signIn(bob, "Bob");
        UserInfo user = new UserInfo();
        user.setUid(alice.uid);
        ChatActivity bobsChat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("KEY_USER_INFO", user)).setup().get();
        // Signed in as Bob, his chat with Alice shows the shared card as its title and description
        // joined by a newline.
        waitFor(() -> texts(bobsChat.findViewById(R.id.rvChat)).contains("Party\nTonight at nine"));
    }

    @Test
    public void theSharePickerRecreatedByTheSystemStillPicksAFriendAndSends() throws Exception {
        // recreate rebuilds the picker as the system would after a configuration change; it must
        // still pick from the same intent and send.
        ContractsActivity picker = Robolectric.buildActivity(ContractsActivity.class, sharePartyToFriends()).setup().recreate().get();
        waitFor(() -> row(picker.findViewById(R.id.rvFriends), "Bob") != null);
        row(picker.findViewById(R.id.rvFriends), "Bob").performClick();
        // A tap picks the friend; no chat opens.
        assertNull(shadowOf(picker).getNextStartedActivity());
        picker.findViewById(R.id.tv_right).performClick();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aFriendsRowBoundAgainToAnotherFriendOpensThatFriendsProfile() throws Exception {
        ImBackendSession.User carol = ImBackendSession.user("Carol");
        follow(alice, bob);
        follow(bob, alice);
        follow(alice, carol);
        follow(carol, alice);
        ContractsActivity contacts = Robolectric.buildActivity(ContractsActivity.class).setup().get();
        RecyclerView friends = contacts.findViewById(R.id.rvFriends);
        waitFor(() -> row(friends, "Bob") != null && row(friends, "Carol") != null);
        // Bob's row is recycled for Carol; both have the same (default) avatar.
        RecyclerView.ViewHolder recycled = friends.getChildViewHolder(row(friends, "Bob"));
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) friends.getAdapter()).onBindViewHolder(recycled,
                friends.getChildAdapterPosition(row(friends, "Carol")));
        recycled.itemView.findViewById(R.id.ivPhoto).performClick();
        assertEquals(carol.uid, shadowOf(contacts).getNextStartedActivity().getLongExtra("uid", 0));
    }

    @Test
    public void backClosesTheOpenPanelUnderTheInputAndTheChatStays() {
        ChatActivity chat = chatWithBob();
        chat.findViewById(R.id.llMore).performClick();
        // 200 ms of looper time lets the panel's showing run before its visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.chatBottom).getVisibility());
        // Back hides the open panel first and leaves the chat open.
        chat.onBackPressed();
        assertEquals(View.GONE, chat.findViewById(R.id.chatBottom).getVisibility());
        assertFalse(chat.isFinishing());
    }

    @Test
    public void aPicturePickedInTheAlbumsIsSentAndTheOtherSideSeesIt() throws Exception {
        // A picture in the device's media store.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "beach.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri image = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File file;
        try (Cursor row = resolver.query(image, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            file = new File(row.getString(0));
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        ChatActivity chat = chatWithBob();
        chat.findViewById(R.id.llMore).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        chat.findViewById(R.id.tvAlbum).performClick();
        // Each album screen is built from the intent the one before started, following the user's
        // path album list, grid, cell.
        Activity albums = Robolectric.buildActivity(PhotoAlbumListActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        ((ViewGroup) albums.findViewById(R.id.simpleListItems)).getChildAt(0).performClick();
        Activity grid = Robolectric.buildActivity(PhotoAlbumGridActivity.class, shadowOf(albums).getNextStartedActivity()).setup().get();
        RecyclerView cells = grid.findViewById(R.id.photoGrid);
        // The grid is measured and laid out at 1080 by 1920 so its cells exist before the first
        // one is tapped.
        cells.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cells.layout(0, 0, 1080, 1920);
        cells.getChildAt(0).performClick();
        // Picking a cell finishes both the grid and the album list, back to the chat.
        assertTrue(grid.isFinishing() && albums.isFinishing());
        Button send = chat.findViewById(R.id.btnSend);
        // The send button's label counts the picked pictures, here 1.
        assertEquals(chat.getString(R.string.send_with_num, 1), send.getText().toString());
        send.performClick();
        waitFor(() -> chat.findViewById(R.id.rvChat).findViewById(R.id.ivPic) != null
                && chat.findViewById(R.id.rvChat).findViewById(R.id.pbSending).getVisibility() != View.VISIBLE);

        ImMsg.Msg sent = bob.post("/im/msg/conversations", ImMsg.ConversationsRequest.getDefaultInstance())
                .getData().unpack(ImMsg.ConversationsResponse.class).getConversations(0).getLast();
        // The backend holds the picture as format 2 with a non-empty thumbnail in its MsgPic body.
        assertEquals(2, sent.getMFormat());
        assertTrue(IMMsgContent.MsgPic.parseFrom(sent.getBody()).getThumbFile().size() > 0);
        // Bob then signs in and opens his chat with Alice, where the picture row must appear.
        ImBackendSession.signIn(bob, "Bob");
        UserInfo user = new UserInfo();
        user.setUid(alice.uid);
        ChatActivity bobsChat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("KEY_USER_INFO", user)).setup().get();
        waitFor(() -> bobsChat.findViewById(R.id.rvChat).findViewById(R.id.ivPic) != null);
        // The row shows the thumbnail the message carries, saved under the message's name.
        assertTrue(new File(bobsChat.getCacheDir(), "" + alice.uid + alice.uid + sent.getMsgid() + sent.getMsgVersion() + ".png").exists());
    }
}
