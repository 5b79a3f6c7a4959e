package server;

import com.ixdevex.uplive.proto.ConfiginfoGet;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.SensitiveWordsGet;
import com.ixdevex.uplive.proto.UserConfigInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in backend's endpoints that the home screen loads when it starts: the app's config
 * (which chats are limited to paying users, when the friend suggestions show), the words a name
 * or signature may not hold, and each user's switches (whether multi-guest lives are open to
 * them). Each holds what the operator set (StubServer.setAppConfig, addSensitiveWord,
 * openMultipleLive), and starts empty.
 */
final class StartBackend {

    private ConfiginfoGet.Response config = ConfiginfoGet.Response.getDefaultInstance();
    private final List<String> sensitiveWords = new ArrayList<>();
    private final Set<Long> multipleLiveUsers = new HashSet<>();

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/service/configinfo/get", call -> StubServer.success(config()));
        endpoints.put("/service/sensitive/words/get", call -> StubServer.success(sensitiveWords()));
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

    synchronized SensitiveWordsGet.Response sensitiveWords() {
        return SensitiveWordsGet.Response.newBuilder().addAllWords(sensitiveWords).build();
    }

    synchronized void addSensitiveWord(String word) {
        sensitiveWords.add(word);
    }

    synchronized boolean multipleLiveOpened(long uid) {
        return multipleLiveUsers.contains(uid);
    }

    synchronized void openMultipleLive(long uid) {
        multipleLiveUsers.add(uid);
    }
}
