package server;

import com.ixdevex.uplive.proto.ConfiginfoGet;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.UserConfigInfo;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in backend's endpoints that the home screen loads when it starts: the app's config
 * (which chats are limited to paying users, when the friend suggestions show) and each user's
 * switches (whether multi-guest lives are open to them). Both hold what was set, and start empty.
 */
final class StartBackend {

    private ConfiginfoGet.Response config = ConfiginfoGet.Response.getDefaultInstance();
    private final Set<Long> multipleLiveUsers = new HashSet<>();

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/service/configinfo/get", call -> StubServer.success(config()));
        endpoints.put("/service/user/config/info", call -> call.uid == 0
                ? StubServer.code(ResultResponse.Code.SC_SYSTEM_ERROR)
                : StubServer.success(UserConfigInfo.Response.newBuilder().setMultipleLiveOpened(multipleLiveOpened(call.uid)).build()));
    }

    synchronized ConfiginfoGet.Response config() {
        return config;
    }

    synchronized void setConfig(ConfiginfoGet.Response config) {
        this.config = config;
    }

    synchronized boolean multipleLiveOpened(long uid) {
        return multipleLiveUsers.contains(uid);
    }

    synchronized void openMultipleLive(long uid) {
        multipleLiveUsers.add(uid);
    }
}
