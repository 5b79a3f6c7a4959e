package unnamed;

import com.ixdevex.uplive.proto.MallSubConfig;

/** A subscription to be bought: the pay channel, the subscription's config and the user it is bought for. */
public class SubscriptionRequest {

    private final String channel;
    private final MallSubConfig.SubConfig subConfig;
    private final long tuid;

    public SubscriptionRequest(String channel, MallSubConfig.SubConfig subConfig, long tuid) {
        this.channel = channel;
        this.subConfig = subConfig;
        this.tuid = tuid;
    }

    public String getChannel() {
        return channel;
    }

    public MallSubConfig.SubConfig getSubConfig() {
        return subConfig;
    }

    public long getTuid() {
        return tuid;
    }
}
