package unnamed;

/** A comment request was answered. */
public class CommentResponseEvent {
}
