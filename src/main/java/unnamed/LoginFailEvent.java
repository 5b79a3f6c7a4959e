package unnamed;

import com.google.gson.JsonObject;

/** A login failed; user holds what the server said about the account. */
public class LoginFailEvent {

    private JsonObject user;

    public LoginFailEvent() {
    }

    public LoginFailEvent(JsonObject user) {
        this.user = user;
    }

    public JsonObject getUser() {
        return user;
    }
}
