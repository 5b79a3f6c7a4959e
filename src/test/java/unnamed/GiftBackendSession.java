package unnamed;

import com.ixdevex.uplive.common.ApiBaseUrl;

import server.StubServer;

/** The stand-in backend for the gift tests: started once, the app pointed at it. */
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

}
