package unnamed;

/**
 * Whether the host's show views (chat, gifts, the top bar) show: they stay hidden behind the start
 * page until the show is on air.
 */
public class OtherViewConfig {

    public boolean isVisible() {
        return LiveUtils.isLiveRunning;
    }
}
