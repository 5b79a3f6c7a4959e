/*
 * Shows the state of the real-name authentication from the status and error extras of an intent.
 * The intent is taken from the activity at construction and replaced by onNewIntent. reload reads
 * it again on every resume and every new intent, sets the verified flag and picks one of three
 * views.
 */
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;

/**
 * Where the real-name authentication stands ({@link AuthenticationResultView}): the status the
 * authentication page gave (1 passed, 2 being reviewed, else failed with its reason); opened
 * without one, the stored state of the account.
 */
public class AuthenticationResultPresenter extends FragmentPresenter2 {

    public static final String EXTRA_STATUS = "status";
    public static final String EXTRA_ERROR = "errorReason";
    public static final int STATUS_PASSED = 1;
    public static final int STATUS_REVIEWING = 2;

    private final AuthenticationResultView view;
    private Intent intent;

    public AuthenticationResultPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        view = new AuthenticationResultView(this, inflater, container);
        setDataController(view);
        intent = activity.getIntent();
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    public void onNewIntent(Intent intent) {
        // Kept so that the next onResume also reloads from the new intent and not from the one the
        // activity started with.
        this.intent = intent;
        reload();
    }

    public void reload() {
        // Without a status extra the stored flag decides: 1 when real-name auth is recorded, else
        // 0. A 0 falls to the failure branch, with an empty reason unless an error extra is
        // present.
        int status = intent.getIntExtra(EXTRA_STATUS, UserPrefs.isRealNameAuth() ? STATUS_PASSED : 0);
        view.setVerified(status == STATUS_PASSED);
        if (status == STATUS_PASSED) {
            view.showSuccess();
        } else if (status == STATUS_REVIEWING) {
            view.showProcessing();
        } else {
            String error = intent.getStringExtra(EXTRA_ERROR);
            // A missing reason becomes the empty string, so showFailure is never given null.
            view.showFailure(error == null ? "" : error, true);
        }
    }
}
