package unnamed;

/** Hears whether a download of PayHelper's ended with the file (on the downloading thread). */
public abstract class PayCallback {

    public abstract void onResult(boolean isSuccess);
}
