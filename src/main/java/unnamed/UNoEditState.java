package unnamed;

/** Whether a number was typed on the number screen and not yet saved. */
public class UNoEditState {
    public static boolean changed = false;
}
