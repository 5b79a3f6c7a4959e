package unnamed;

import com.ixdevex.ppthird.PP_SHARE_CHANNEL;

/** A row of the bound accounts screen was tapped: its channel, and what to tell when it can't bind. */
public class BindResult {

    private final PP_SHARE_CHANNEL channel;
    private final String message;

    public BindResult(PP_SHARE_CHANNEL channel, String message) {
        this.channel = channel;
        this.message = message;
    }

    public PP_SHARE_CHANNEL getChannel() {
        return channel;
    }

    public String getMessage() {
        return message;
    }
}
