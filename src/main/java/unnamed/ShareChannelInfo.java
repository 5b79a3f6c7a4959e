package unnamed;

import com.ixdevex.ppthird.PP_SHARE_CHANNEL;

/** A channel offered in the room's share panel: the channel, its label and its icon. */
public class ShareChannelInfo {
    public PP_SHARE_CHANNEL channel;
    public int nameRes;
    public int iconRes;

    public ShareChannelInfo(PP_SHARE_CHANNEL channel, int nameRes, int iconRes) {
        this.channel = channel;
        this.nameRes = nameRes;
        this.iconRes = iconRes;
    }
}
