package unnamed;

/** Another name of AnchorEvent: a message of the live room's chat. */
public class ChatMessage extends AnchorEvent {

    public ChatMessage(int type) {
        super(type);
    }
}
