package unnamed;

/** An action was taken on a post. */
public class FeedActionEvent {
}
