package unnamed;

/** A chat message arrived. */
public class ChatMessageEvent {
}
