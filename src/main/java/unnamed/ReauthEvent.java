package unnamed;

/** The session must be authorised again. */
public class ReauthEvent {
}
