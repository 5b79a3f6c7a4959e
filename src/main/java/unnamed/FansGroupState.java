package unnamed;

/** Whether the list of the user's fan groups is open: a join or renewal elsewhere reloads it then. */
public final class FansGroupState {

    public static boolean isActive;

    private FansGroupState() {
    }
}
