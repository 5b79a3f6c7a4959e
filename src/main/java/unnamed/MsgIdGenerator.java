package unnamed;

import java.util.UUID;

/** Makes the id (msgid) of a message sent from this device; each call gives a new one. */
public final class MsgIdGenerator {

    private MsgIdGenerator() {
    }

    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
