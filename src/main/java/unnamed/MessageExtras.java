package unnamed;

/**
 * The extras of the chat line the room's chat bound last (AnchorEvent's extras by key, e.g. 9 a
 * line's crowdfunding page), for its holder to read.
 */
public final class MessageExtras {

    private static AnchorEvent current;

    private MessageExtras() {
    }

    public static void bind(AnchorEvent event) {
        current = event;
    }

    public static Object get(int key) {
        return current == null ? null : current.getExtra(key);
    }
}
