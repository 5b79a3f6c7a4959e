package unnamed;

/** The user left the conference. */
public class UserStopConferenceEvent {
}
