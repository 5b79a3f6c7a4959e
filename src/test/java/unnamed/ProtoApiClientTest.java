/*
 * Checks two rules of the request client against a StubServer started once for the class, with one
 * user whose password is "pw". A refused login still reaches the success callback, carrying its
 * result code and no user id. A request to a path the server can't answer reaches the error
 * callback with an IOException. Every callback must run on the main thread. Each test records the
 * thread of whichever callback runs, and waitFor polls on that record, so either outcome ends the
 * wait.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.UserLogin;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import server.StubServer;

/** The request client's rules: what the server answers, and where the callbacks run. */
@RunWith(RobolectricTestRunner.class)
public class ProtoApiClientTest {

    private static StubServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl());
        server.addUser("13800000002", "pw", "Bob");
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void aRefusedLoginSucceedsWithItsCodeOnTheMainThread() {
        AtomicReference<ProfileModel> answer = new AtomicReference<>();
        // Both callbacks set the thread, so the wait ends whichever one runs.
        AtomicReference<Thread> thread = new AtomicReference<>();
        // The wrong password "nope" makes the server refuse the login.
        new VisitorNetApi(RuntimeEnvironment.getApplication()).login(
                UserLogin.Request.newBuilder().setAccount("13800000002").setPassword("nope").build(),
                profile -> {
                    thread.set(Thread.currentThread());
                    answer.set(profile);
                }, error -> thread.set(Thread.currentThread()));
        waitFor(thread);

        assertEquals(Looper.getMainLooper().getThread(), thread.get());
        // The refusal comes to the success callback as a model whose code is SC_SYSTEM_ERROR and
        // whose uid is null.
        assertEquals(ResultResponse.Code.SC_SYSTEM_ERROR, answer.get().code);
        assertEquals(null, answer.get().getUid());
    }

    @Test
    public void aRequestTheServerCannotAnswerReachesTheErrorCallbackOnTheMainThread() {
        AtomicReference<Object> error = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        // The cast tells the compiler which callback type the first lambda is meant as.
        NetworkClient.request(RuntimeEnvironment.getApplication(), null, APIConfigs.apiBaseUrl + "/no/such/path",
                ResultStatusMapper.INSTANCE, (NetworkCallbacks.SuccessCallback<ResponseBaseModel>) model ->
                        thread.set(Thread.currentThread()), e -> {
                    error.set(e);
                    thread.set(Thread.currentThread());
                });
        waitFor(thread);

        assertEquals(Looper.getMainLooper().getThread(), thread.get());
        // A path the server has no route for fails as an IOException in the error callback, not as
        // a code in the success callback.
        assertTrue(error.get() instanceof IOException);
    }

    /**
     * Polls for up to 10 s, idling the main looper before each 10 ms sleep so callbacks posted
     * there can set the value. On timeout it returns without failing, leaving the assertions to
     * report; an interrupt is turned into an AssertionError.
     */
    private static void waitFor(AtomicReference<?> value) {
        long end = System.currentTimeMillis() + 10_000;
        while (value.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
