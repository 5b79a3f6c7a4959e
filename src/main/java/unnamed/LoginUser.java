package unnamed;

/** A user signed in through another account's sign-in (LoginRedirector's callback hands it on). */
public class LoginUser {
}
