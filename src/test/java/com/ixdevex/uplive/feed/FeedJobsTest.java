/*
 * Robolectric tests drive the feed screens (list, publish, details, likers, video list, video
 * detail, profile) and check each outcome both on screen and by asking the backend directly over
 * HTTP. The server starts once per class with two users; bob is logged in once and his token
 * reused for every direct call made as him, while before each test the app is set up as alice with
 * a fresh token. Posts, likes and comments made by bob go straight to the backend through call;
 * listed, detail and comments read backend state back. Because the backend answers on other
 * threads, every screen check goes through waitFor, which keeps idling the main looper.
 */
package com.ixdevex.uplive.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.google.protobuf.Message;
import com.ixdevex.uplive.TestEnd;
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.feed.details.FeedDetailsActivity;
import com.ixdevex.uplive.feed.details.likes.FeedLikesActivity;
import com.ixdevex.uplive.feed.list.FeedListActivity;
import com.ixdevex.uplive.feed.model.FeedConfig;
import com.ixdevex.uplive.feed.model.db.FeedContentModel;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.feed.publish.FeedPublishActivity;
import com.ixdevex.uplive.init.login.ui.LoginActivity;
import com.ixdevex.uplive.main.home.GuestLoginActivity;
import com.ixdevex.uplive.profile.ui.ProfileActivity;
import com.ixdevex.uplive.proto.DynamicAdd;
import com.ixdevex.uplive.proto.DynamicCommentList;
import com.ixdevex.uplive.proto.DynamicContentOuterClass.DynamicContent;
import com.ixdevex.uplive.proto.DynamicDelete;
import com.ixdevex.uplive.proto.DynamicDetail;
import com.ixdevex.uplive.proto.DynamicList;
import com.ixdevex.uplive.proto.DynamicTopicOuterClass.DynamicTopic;
import com.ixdevex.uplive.proto.DynamicVideoList;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.UserLogin;
import com.ixdevex.uplive.video.detail.VideoDetailActivity;
import com.ixdevex.uplive.video.videolist.VideoListActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.StubServer;
import unnamed.DoubleClickListener;
import unnamed.UserManager;

/** The feed's jobs, from the screens a user reaches, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {

    @Rule
    public final TestEnd end = new TestEnd();

    /**
     * Class-wide backend state: alice's uid is kept but her token is fetched anew before each
     * test, while bob's token is fetched once in startBackend.
     */
    private static StubServer server;
    private static long alice;
    private static long bob;
    private static String bobToken;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = StubServer.start(0);
        // Set before any activity is built, so the screens talk to this server.
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl());
        alice = server.addUser("alice", "pw-a", "Alice");
        bob = server.addUser("bob", "pw-b", "Bob");
        bobToken = login("bob", "pw-b").getToken();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void aliceLogsIn() throws Exception {
        // clearAll first, so no user or guest state from an earlier test leaks in, then the app
        // acts as alice with a freshly issued token.
        UserManager.clearAll();
        UserManager.setUserId(alice);
        UserManager.setUserToken(login("alice", "pw-a").getToken());
    }

    /** A guest's session ends with its test (the guest mode is kept beyond the test's preferences). */
    @After
    public void noGuestLeft() {
        UserManager.setGuestMode(false);
    }

    @Test
    public void aUsersFeedListLoadsFromTheBackend() throws Exception {
        // The first post's rid is kept so it can be deleted after the check.
        long first = bobPosts("first of bob");
        bobPosts("second of bob");
        Activity list = openList(bob);
        // Only the later post is awaited; the list fills asynchronously from the backend.
        waitFor(() -> texts(list).contains("second of bob"));
        List<String> texts = texts(list);
        // texts walks the views in order, so a smaller index means higher on screen: the newer
        // post must come before the older one.
        assertTrue(texts.indexOf("second of bob") < texts.indexOf("first of bob"));
        // Only the first post is deleted; the second stays on the server, which lives for the
        // whole class.
        call("/dynamic/dynamic/delete", DynamicDelete.Request.newBuilder().setRid(first).build(), bob, bobToken);
    }

    @Test
    public void aPublishedTextPostIsStoredAndListed() throws Exception {
        // setup() takes the activity through create, start and resume so its views exist.
        FeedPublishActivity publish = Robolectric.buildActivity(FeedPublishActivity.class).setup().get();
        ((EditText) publish.findViewById(R.id.etPublishText)).setText("hello from alice");
        // The screen must finish right after the click; whether the post was stored is then
        // learned by polling the backend's list for alice.
        publish.findViewById(R.id.tv_right).performClick();
        assertTrue(publish.isFinishing());
        waitFor(() -> listed(alice).contains("hello from alice"));

        // A fresh list screen must also show the post loaded from the backend.
        Activity list = openList(alice);
        waitFor(() -> texts(list).contains("hello from alice"));
    }

    @Test
    public void aRecordedVideoIsUploadedAndPublishedInItsTopic() throws Exception {
        // Topic 77 must exist on the server for the video list request by that topic to find the
        // post.
        server.addTopic(77L, "dance");
        // Both files hold known text so the uploaded copy can later be fetched and compared byte
        // for byte.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        File cover = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.jpg");
        Files.write(video.toPath(), "the clip".getBytes(StandardCharsets.UTF_8));
        Files.write(cover.toPath(), "the cover".getBytes(StandardCharsets.UTF_8));
        FeedContentModel content = new FeedContentModel();
        // Type 3 is the type these tests give video posts (text posts in bobPosts use type 1).
        content.setDynamicType(3);
        content.setResourceUrls(Collections.singletonList(video.getPath()));
        content.setCoverUrl(cover.getPath());
        // The recorded content and the chosen topic reach the publish screen as the extras
        // "feedPublish" and "KEY_TOPIC".
        Intent intent = new Intent().putExtra("feedPublish", content)
                .putExtra("KEY_TOPIC", DynamicTopic.newBuilder().setTopicId(77L).setTopicName("dance").build());
        FeedPublishActivity publish = Robolectric.buildActivity(FeedPublishActivity.class, intent).setup().get();
        ((EditText) publish.findViewById(R.id.etPublishText)).setText("my dance");
        publish.findViewById(R.id.tv_right).performClick();

        // Polls until topic 77 holds exactly one video; a count of two or more would never match
        // and waitFor would time out after 10 seconds.
        waitFor(() -> call("/dynamic/dynamic/video/list", DynamicVideoList.Request.newBuilder().setTopicId(77L).build(), 0L, null)
                .getData().unpack(DynamicVideoList.Response.class).getDynamicsCount() == 1);
        DynamicContent posted = call("/dynamic/dynamic/video/list", DynamicVideoList.Request.newBuilder().setTopicId(77L).build(), 0L, null)
                .getData().unpack(DynamicVideoList.Response.class).getDynamics(0).getContent();
        assertEquals("my dance", posted.getText());
        // The posted resource URL is fetched with a plain client; its body must be "the clip", the
        // video file's content.
        try (Response file = new OkHttpClient().newCall(new Request.Builder().url(posted.getResourceUrls(0)).build()).execute()) {
            assertEquals("the clip", file.body().string());
        }
    }

    @Test
    public void anEmptyPostIsNotPublished() throws Exception {
        // The count before the attempt, compared afterwards to show nothing was added.
        int posts = listed(alice).size();
        FeedPublishActivity publish = Robolectric.buildActivity(FeedPublishActivity.class).setup().get();
        // The text field is left empty before publishing.
        publish.findViewById(R.id.tv_right).performClick();
        assertEquals(publish.getString(R.string.feed_publish_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
        // Still the same count on the backend after the refused publish.
        assertEquals(posts, listed(alice).size());
    }

    @Test
    public void likeAndCommentChangeTheCountsOnTheBackendAndOnScreen() throws Exception {
        long rid = bobPosts("like me");
        Activity details = openDetails(rid);
        waitFor(() -> texts(details).contains("like me"));

        // Two clicks on the post count as one like.
        doubleTap(details);
        waitFor(() -> texts(details).contains("1 likes"));
        // detail asks as alice, so liked reports her own like.
        assertEquals(1, detail(rid).getLikeNum());
        assertTrue(detail(rid).getLiked());
        ((View) details.findViewById(R.id.feedLikeCount).getParent()).performClick();
        Activity likers = Robolectric.buildActivity(FeedLikesActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(likers).contains("Alice"));

        ((EditText) details.findViewById(R.id.etComment)).setText("nice one");
        details.findViewById(R.id.tvSendComment).performClick();
        // The comment view exists only once the sent comment has come back and been shown.
        waitFor(() -> details.findViewById(R.id.commentContent) != null);
        assertEquals("nice one", ((TextView) details.findViewById(R.id.commentContent)).getText().toString());
        // The input must be cleared after sending.
        assertEquals("", ((EditText) details.findViewById(R.id.etComment)).getText().toString());
        assertEquals(1, detail(rid).getCommentNum());
        assertEquals("nice one", comments(rid).get(0));
        // The on-screen count must agree with the backend's comment number checked above.
        assertEquals("1", ((TextView) details.findViewById(R.id.commentCount)).getText().toString());
    }

    @Test
    public void aFailedPublishStaysInTheListAndIsPublishedAgain() throws Exception {
        // The real token is saved so it can be restored after the publish is made to fail with an
        // unusable one.
        String token = UserManager.getUserToken();
        UserManager.setUserToken("expired");
        FeedPublishActivity publish = Robolectric.buildActivity(FeedPublishActivity.class).setup().get();
        ((EditText) publish.findViewById(R.id.etPublishText)).setText("second try");
        publish.findViewById(R.id.tv_right).performClick();
        // The failure toast arrives only after the backend has answered.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(publish.getString(R.string.feed_publish_failure), ShadowToast.getTextOfLatestToast());

        // With the real token back, the list screen offers ivPublish for the post that failed.
        UserManager.setUserToken(token);
        Activity list = openList(alice);
        waitFor(() -> list.findViewById(R.id.ivPublish) != null);
        list.findViewById(R.id.ivPublish).performClick();
        // Done when the post shows in the list and ivPublish is gone, meaning nothing is left to
        // publish again.
        waitFor(() -> texts(list).contains("second try") && list.findViewById(R.id.ivPublish) == null);
        assertTrue(listed(alice).contains("second try"));
    }

    @Test
    public void aPostsDetailsOpenFromTheList() throws Exception {
        long rid = bobPosts("open my details");
        // Sent to the add path with this post's rid set; the details screen must later show "first
        // comment".
        call("/dynamic/dynamic/add", DynamicAdd.Request.newBuilder().setRid(rid)
                .setContent(DynamicContent.newBuilder().setText("first comment")).build(), bob, bobToken);
        Activity list = openList(bob);
        waitFor(() -> texts(list).contains("open my details"));
        // findViewById returns the first llRoot in the tree, here bob's post.
        list.findViewById(R.id.llRoot).performClick();

        // Robolectric records started activities instead of launching them; the test checks the
        // intent and builds the next screen itself.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(FeedDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The post travels to the details screen in the "feedinfo" extra with its rid.
        assertEquals(rid, ((FeedInfoModel) next.getParcelableExtra("feedinfo")).getRid());
        Activity details = Robolectric.buildActivity(FeedDetailsActivity.class, next).setup().get();
        waitFor(() -> texts(details).contains("first comment"));
        assertTrue(texts(details).contains("open my details"));
    }

    @Test
    public void aShortVideosDetailOpensFromTheList() throws Exception {
        // A video post made straight on the backend, with cover and resource URLs on 127.0.0.1.
        long rid = call("/dynamic/dynamic/add", DynamicAdd.Request.newBuilder().setDynamicType(3)
                .setContent(DynamicContent.newBuilder().setText("my video").setCoverUrl("http://127.0.0.1/c.jpg")
                        .addResourceUrls("http://127.0.0.1/v.mp4")).build(), bob, bobToken)
                .getData().unpack(DynamicAdd.Response.class).getDynamic().getRid();
        Activity list = openList(bob);
        waitFor(() -> texts(list).contains("my video"));
        // One click only; the next activity is looked up after the main looper has run past
        // DOUBLE_TAP_MILLIS, the window in which a second click would have made a double tap.
        list.findViewById(R.id.flParent).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DoubleClickListener.DOUBLE_TAP_MILLIS));

        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity video = Robolectric.buildActivity(VideoDetailActivity.class, next).setup().get();
        // The author's name is loaded from the backend, so it is awaited before the content is
        // checked.
        waitFor(() -> "Bob".equals(((TextView) video.findViewById(R.id.tvName)).getText().toString()));
        assertEquals("my video", ((TextView) video.findViewById(R.id.tvContent)).getText().toString());
        assertEquals(rid, ((FeedInfoModel) next.getParcelableExtra("feedinfo")).getRid());
    }

    @Test
    public void aUsersPageCountsTheirPosts() throws Exception {
        bobPosts("counted");
        // Read from the backend rather than fixed, since posts from other tests stay on the
        // class-wide server.
        String posts = String.valueOf(listed(bob).size());
        Activity page = Robolectric.buildActivity(ProfileActivity.class, new Intent().putExtra("uid", bob)).setup().get();
        waitFor(() -> posts.equals(((TextView) page.findViewById(R.id.txtFeedCount)).getText().toString()));
    }

    @Test
    public void theShortVideoScreenListsVideosAndOpensOne() throws Exception {
        long rid = call("/dynamic/dynamic/add", DynamicAdd.Request.newBuilder().setDynamicType(3)
                .setContent(DynamicContent.newBuilder().setText("listed video").setCoverUrl("http://127.0.0.1/c2.jpg")
                        .addResourceUrls("http://127.0.0.1/v2.mp4")).build(), bob, bobToken)
                .getData().unpack(DynamicAdd.Response.class).getDynamic().getRid();
        // The video list screen is built with no extras.
        Activity list = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.recyclerCommon);
        // the topics' row may come before the videos
        waitFor(() -> {
            // RecyclerView creates its item views only during layout, so each poll measures and
            // lays it out at 1080 by 1920 before looking for a video cell.
            grid.measure(0, 0);
            grid.layout(0, 0, 1080, 1920);
            return grid.findViewById(R.id.ivVideo) != null;
        });
        // The first ivVideo found is the one opened, and its rid must match bob's video.
        grid.findViewById(R.id.ivVideo).performClick();

        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(rid, ((FeedInfoModel) next.getParcelableExtra("feedinfo")).getRid());
    }

    @Test
    public void aRefusedLikeIsTakenBackOnScreen() throws Exception {
        long rid = bobPosts("soon gone");
        Activity details = openDetails(rid);
        waitFor(() -> texts(details).contains("soon gone"));
        // The post is deleted after the screen has loaded it, so the like sent next is refused by
        // the backend.
        call("/dynamic/dynamic/delete", DynamicDelete.Request.newBuilder().setRid(rid).build(), bob, bobToken);

        doubleTap(details);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(details.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        // The refused like must not stay on screen as "1 likes".
        assertFalse(texts(details).contains("1 likes"));
    }

    @Test
    public void aGuestsLikeAndCommentOpenTheGuestLoginPage() throws Exception {
        long rid = bobPosts("guests look");
        // alice is cleared so the guest entry on the login screen starts a guest session.
        UserManager.clearAll();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txtGuestEntry).performClick();
        // The guest entry finishes its work asynchronously; the started activity marks that it is
        // done.
        waitFor(() -> shadowOf(login).getNextStartedActivity() != null);
        assertTrue(UserManager.isGuestMode());
        Activity details = openDetails(rid);
        waitFor(() -> texts(details).contains("guests look"));

        doubleTap(details);
        // getNextStartedActivity consumes each recorded intent, so this one belongs to the like
        // and the next check sees the comment's own intent.
        assertEquals(GuestLoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        ((EditText) details.findViewById(R.id.etComment)).setText("from a guest");
        details.findViewById(R.id.tvSendComment).performClick();
        assertEquals(GuestLoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        DynamicDetail.Request request = DynamicDetail.Request.newBuilder().setRid(rid).build();
        // Read as bob: the like from the guest never reached the backend, and neither did the
        // comment.
        assertEquals(0, call("/dynamic/dynamic/detail", request, bob, bobToken).getData().unpack(DynamicDetail.Response.class)
                .getDynamic().getLikeNum());
        assertTrue(comments(rid).isEmpty());
    }

    @Test
    public void aCancelledPermissionRequestDoesNotOpenTheRecorder() throws Exception {
        Activity list = openList(alice);
        // the user dismissed the camera and microphone request: the recorder stays closed
        list.onRequestPermissionsResult(201, new String[0], new int[0]);
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /** Two taps on the post: a like. */
    private static void doubleTap(Activity activity) {
        // Both clicks land on the same flParent, the first found in the tree.
        activity.findViewById(R.id.flParent).performClick();
        activity.findViewById(R.id.flParent).performClick();
    }

    private static Activity openList(long uid) {
        Intent intent = new Intent().putExtra("config", new FeedConfig(uid, true));
        return Robolectric.buildActivity(FeedListActivity.class, intent).setup().get();
    }

    private static Activity openDetails(long rid) {
        FeedInfoModel feed = new FeedInfoModel();
        feed.setRid(rid);
        // Only the rid is set; the details screen loads the rest from the backend.
        Intent intent = new Intent().putExtra("feedinfo", feed);
        return Robolectric.buildActivity(FeedDetailsActivity.class, intent).setup().get();
    }

    /** The texts that the screen shows. */
    private static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        // Walks from the decor view so every view in the window is visited.
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Depth-first order keeps texts in view order, which the list's ordering check relies on;
        // a TextView is read only if its own visibility is VISIBLE.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static long bobPosts(String text) throws Exception {
        // A text post (type 1) made as bob straight on the backend; the rid of the new post is
        // returned.
        return call("/dynamic/dynamic/add", DynamicAdd.Request.newBuilder().setDynamicType(1)
                .setContent(DynamicContent.newBuilder().setText(text)).build(), bob, bobToken)
                .getData().unpack(DynamicAdd.Response.class).getDynamic().getRid();
    }

    private static List<String> listed(long uid) throws Exception {
        List<String> texts = new ArrayList<>();
        // Asked with uid 0, so no session headers are sent; the texts come in the backend's order.
        for (com.ixdevex.uplive.proto.DynamicInfoOuterClass.DynamicInfo info : call("/dynamic/dynamic/list",
                DynamicList.Request.newBuilder().setUid(uid).build(), 0L, null)
                .getData().unpack(DynamicList.Response.class).getDynamicsList()) {
            texts.add(info.getContent().getText());
        }
        return texts;
    }

    private static com.ixdevex.uplive.proto.DynamicInfoOuterClass.DynamicInfo detail(long rid) throws Exception {
        // Asked as alice with whatever token UserManager holds now, so liked reflects her.
        return call("/dynamic/dynamic/detail", DynamicDetail.Request.newBuilder().setRid(rid).build(), alice,
                UserManager.getUserToken()).getData().unpack(DynamicDetail.Response.class).getDynamic();
    }

    private static List<String> comments(long rid) throws Exception {
        List<String> texts = new ArrayList<>();
        // Asked without session headers; the contents come in the backend's order.
        for (com.ixdevex.uplive.proto.DynamicCommentOuterClass.DynamicComment comment : call("/dynamic/dynamic/comment/list",
                DynamicCommentList.Request.newBuilder().setRid(rid).build(), 0L, null)
                .getData().unpack(DynamicCommentList.Response.class).getCommentsList()) {
            texts.add(comment.getContent());
        }
        return texts;
    }

    private static UserLogin.Response login(String account, String password) throws Exception {
        // Sent without session headers; the reply's data is unpacked for the token.
        return call("/safe/user/login", UserLogin.Request.newBuilder().setAccount(account).setPassword(password).build(),
                0L, null).getData().unpack(UserLogin.Response.class);
    }

    /** A request to the backend as the user of a session (uid 0: none). */
    private static ResultResponse.Result call(String path, Message request, long uid, String token) throws Exception {
        // A fresh client for every call; the request is a protobuf POST to the server's base URL
        // plus the path.
        Request.Builder http = new Request.Builder().url(server.baseUrl() + path)
                .post(RequestBody.create(MediaType.get("application/x-protobuf"), request.toByteArray()));
        // uid 0 means no session: neither header is added, so a null token is never sent.
        if (uid != 0L) {
            http.header("uid", String.valueOf(uid)).header("token", token);
        }
        try (Response response = new OkHttpClient().newCall(http.build()).execute()) {
            // The body is parsed as a Result whatever the HTTP status; the response is closed by
            // try-with-resources.
            return ResultResponse.Result.parseFrom(response.body().bytes());
        }
    }

    /** Runs the main looper until the condition holds: the backend answers on another thread. */
    private static void waitFor(Check condition) throws Exception {
        // A 10 second deadline; the condition is checked first, so one that already holds returns
        // at once without idling.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling runs the main-thread tasks already queued, such as delivered replies; the
            // short sleep gives the backend's threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Lets a condition throw checked exceptions, such as those from call inside a polled backend
     * query.
     */
    private interface Check {
        boolean holds() throws Exception;
    }
}
