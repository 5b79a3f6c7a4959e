package unnamed;

/** Whether the signature being edited differs from the saved one. */
public class SignEditState {
    public static boolean changed = false;
}
