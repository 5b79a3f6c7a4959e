package unnamed;

import android.app.Activity;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.proto.ConfiginfoGet;
import com.ixdevex.uplive.proto.SensitiveWordsGet;
import com.ixdevex.uplive.proto.UserConfigInfo;

/**
 * Loads what the home screen needs from the server when it starts and while it runs: the app's
 * config (kept in UserManager, with the game audit switch) with the sensitive words (kept in TextFormatter), the user's switches (handed to the home screen as message 900005),
 * the built-in gifts and the badges. The parts of the config the home screen asks for one by one
 * (user info, popups, events, notices, tabs, country, tasks, floating entry, update) come in the one config
 * answer, loaded once per run.
 */
public class AppDataManager {

    private final HomeSplashManager manager;
    private Activity activity;
    private boolean configLoaded;

    public AppDataManager(HomeSplashManager manager) {
        this.manager = manager;
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    private void loadConfig() {
        if (configLoaded) {
            return;
        }
        configLoaded = true;
        ProtoApiClient.request(manager.getContext(), ConfiginfoGet.Request.getDefaultInstance(), APIConfigs.configInfoGetUrl(),
                result -> result.getData().unpack(ConfiginfoGet.Response.class),
                (NetworkCallbacks.SuccessCallback<ConfiginfoGet.Response>) config -> {
                    UserManager.imLiveBlockConfig = config.hasImLiveBlockConfig() ? config.getImLiveBlockConfig() : null;
                    if (config.hasThirdFriendShowFlag()) {
                        UserManager.setThirdFriendShowFlagInfo(config.getThirdFriendShowFlag());
                    }
                    UserManager.setGameAuditSwitch(config.getGameAuditSwitch() == 1);
                },
                error -> configLoaded = false);
        ProtoApiClient.request(manager.getContext(), SensitiveWordsGet.Request.getDefaultInstance(), APIConfigs.sensitiveWordsGetUrl(),
                result -> result.getData().unpack(SensitiveWordsGet.Response.class),
                (NetworkCallbacks.SuccessCallback<SensitiveWordsGet.Response>) words -> TextFormatter.setSensitiveWords(words.getWordsList()),
                null);
    }

    public void loadPopups() {
        loadConfig();
    }

    public void loadEvents() {
        loadConfig();
    }

    public void loadNotices() {
        loadConfig();
    }

    public void loadTabs() {
        loadConfig();
    }

    public void loadCountryInfo() {
        loadConfig();
    }

    public void loadTasks() {
        loadConfig();
    }

    public void loadFloatConfig() {
        loadConfig();
    }

    public void checkUpdate() {
        loadConfig();
    }

    /** The user's switches; the home screen applies them (message 900005). */
    public void loadSwitches() {
        ProtoApiClient.request(manager.getContext(), UserConfigInfo.Request.getDefaultInstance(), APIConfigs.userConfigInfoUrl(),
                result -> result.getData().unpack(UserConfigInfo.Response.class),
                (NetworkCallbacks.SuccessCallback<UserConfigInfo.Response>) response -> manager.sendMessage(manager.obtainMessage(900005, response)),
                null);
    }

    public void loadUserInfo() {
        loadConfig();
    }

    public void loadGifts() {
        GiftManager.initBuildInGifts();
    }

    /** The home screen's badges follow the counts (CountManager) again. */
    public void loadBadges() {
        EventBusHelper.post(new BadgeUpdateEvent());
    }

    public void loadMessages() {
        loadBadges();
    }

    public void onRefreshMessage() {
        loadBadges();
    }

    public void onResume() {
        loadBadges();
    }

    /** Tells the server every two minutes that the user is still in the app. */
    public void heartbeat() {
        if (UserManager.isLoggedIn()) {
            ProtoApiClient.request(manager.getContext(), null, APIConfigs.clientStatusReportUrl(), result -> result.getCode(), null, null);
        }
    }

    /** The guide page opens before the first live only. */
    public boolean skipLiveGuide() {
        return UserManager.getNamedPrefs(UserManager.spName).getBoolean("live_guide_shown", false);
    }

    public String getLiveGuideUrl() {
        UserManager.getNamedPrefs(UserManager.spName).edit().putBoolean("live_guide_shown", true).apply();
        return APIConfigs.getPageUrl("live-guide");
    }
}
