package unnamed;

import static com.ixdevex.uplive.Waits.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixdevex.uplive.common.ApiBaseUrl;

import java.util.function.BooleanSupplier;

import server.StubServer;

/** The stand-in backend for the gift tests: started once, the app pointed at it, a user logged in. */
final class GiftBackendSession {

    static StubServer server;

    private GiftBackendSession() {
    }

    static StubServer start() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        // Other tests point the app at their own backend; the gift tests point it back at theirs.
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl());
        ApiBaseUrl.apply();
        return server;
    }

    /** The app holds a session of this user and the user's diamonds, as a login's answer leaves them. */
    static void login(long uid) {
        UserManager.setUserId(uid);
        UserManager.setUserToken(server.openSession(uid));
        UserPrefs.setDiamond(server.diamonds(uid));
    }

}
