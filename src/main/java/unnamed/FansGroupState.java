package unnamed;

/** Fans group state shared by the profile page and the fans group list. */
public class FansGroupState {

    /** The profile page shows the fans group's new dot. */
    public static boolean pointShown;

    /** A fans group list is open. */
    public static boolean isActive;
}
