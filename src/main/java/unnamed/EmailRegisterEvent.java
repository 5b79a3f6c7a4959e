package unnamed;

/** An e-mail registration finished. */
public class EmailRegisterEvent {
}
