package unnamed;

import java.util.ArrayList;
import java.util.List;

/** What stands before going live: the permissions still to grant, or a message why not. */
public class LivePermissionResult {

    private final List<String> permissions = new ArrayList<>();
    private String message;

    public List<String> getPermissions() {
        return permissions;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
