package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.UserLogin;

import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.StubServer;

/** The stand-in backend for the gift tests: started once, the app pointed at it, a user logged in. */
final class GiftBackendSession {

    static StubServer server;

    private GiftBackendSession() {
    }

    static StubServer start() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl());
        }
        ApiBaseUrl.apply();
        return server;
    }

    /** Logs in as this account on the backend and keeps the session as the app does. */
    static void login(String account, String password) throws Exception {
        byte[] body = UserLogin.Request.newBuilder().setAccount(account).setPassword(password).build().toByteArray();
        Request request = new Request.Builder().url(server.baseUrl() + "/safe/user/login")
                .post(RequestBody.create(MediaType.get("application/x-protobuf"), body)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            UserLogin.Response login = ResultResponse.Result.parseFrom(response.body().bytes()).getData()
                    .unpack(UserLogin.Response.class);
            UserManager.setUserId(login.getProfile().getUid());
            UserManager.setUserToken(login.getToken());
        }
    }

    /** Runs the main looper until the condition holds: the backend answers on another thread. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
