package unnamed;

/** An action on the home screen: the e-mail registration done there (EmailRegisterEvent). */
public class HomeActionEvent extends EmailRegisterEvent {
}
