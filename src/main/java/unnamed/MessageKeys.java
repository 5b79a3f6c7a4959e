/*
 * String constants naming the keys for a message's id and send time.
 */
package unnamed;

public class MessageKeys {
    public final static String MSG_ID = "msg_id";
    public final static String MSG_SEND_TIME = "msg_send_time";
}
