package unnamed;

import com.facebook.FacebookException;
import com.facebook.GraphResponse;

/** Facebook sign-in and permissions, as the screens that ask for them hear the outcome. */
public final class FacebookAuth {

    private FacebookAuth() {
    }

    /** The outcome of a request for Facebook permissions. */
    public interface Callback {
        void onCancel();

        void onError(FacebookException exception);

        void onCompleted(GraphResponse response);
    }
}
