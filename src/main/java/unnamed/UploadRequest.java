package unnamed;

/** A request to upload the app's log: whether the app asked for it by itself, and why. */
public class UploadRequest {

    public final boolean automatic;
    public final String reason;

    public UploadRequest(boolean automatic, String reason) {
        this.automatic = automatic;
        this.reason = reason;
    }
}
