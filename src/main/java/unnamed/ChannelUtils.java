package unnamed;

import com.ixdevex.ppthird.PP_SHARE_CHANNEL;

/** The accounts a user can bind, in the order the app lists them. */
public final class ChannelUtils {

    private ChannelUtils() {
    }

    /** The mobile number and e-mail first, then the sign-in services; PK's switch leaves the list as it is. */
    public static PP_SHARE_CHANNEL[] getChannels(boolean pkEnabled) {
        return new PP_SHARE_CHANNEL[]{PP_SHARE_CHANNEL.SMS, PP_SHARE_CHANNEL.EMAIL, PP_SHARE_CHANNEL.FACEBOOK,
                PP_SHARE_CHANNEL.GOOGLE_PLUS, PP_SHARE_CHANNEL.TWITTER, PP_SHARE_CHANNEL.LINE, PP_SHARE_CHANNEL.KAKAO,
                PP_SHARE_CHANNEL.INS, PP_SHARE_CHANNEL.OTHER};
    }
}
