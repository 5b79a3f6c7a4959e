package unnamed;

/** Another name of UserManager, the logged-in user's state. */
public class UserConfigs extends UserManager {
}
