package unnamed;

import com.ixdevex.uplive.AppStart;
import com.ixdevex.uplive.common.ApiBaseUrl;

import java.util.HashMap;
import java.util.Map;

import server.StubServer;

/** The stand-in backend for the gift tests: started once, the app pointed at it, a user logged in. */
final class GiftBackendSession {

    static StubServer server;
    private static final Map<Long, String> NUMBERS = new HashMap<>();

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

    /** A new user whose account is a mobile number (China's dialling code), as the login screen takes it. */
    static long addUser(String name) {
        String number = "139" + String.format("%08d", System.nanoTime() % 100_000_000L);
        long uid = server.addUser("0086" + number, "pw", name);
        NUMBERS.put(uid, number);
        return uid;
    }

    /** The user logs in from the login screen: the app keeps the session and diamonds the login answers. */
    static void login(long uid) {
        AppStart.logIn(NUMBERS.get(uid), "pw");
    }

}
