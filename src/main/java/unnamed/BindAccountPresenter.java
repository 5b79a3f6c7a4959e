package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.settings.ui.BindMobileActivity;

/**
 * The accounts bound to the user's account ({@link BindAccountPage}). The rows show the bindings
 * the user has whenever the screen comes back; a tapped row binds its channel (message 20014): the
 * mobile number on its own screen, a sign-in service through that service. A login that ends
 * (200018 failed, 200020 done) shows the bindings again.
 */
public class BindAccountPresenter extends FragmentPresenter2 {

    public static final int MSG_BIND = 20014;
    public static final int MSG_LOGIN_FAILED = 200018;
    public static final int MSG_LOGIN_DONE = 200020;

    private final BindAccountPage page;

    public BindAccountPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        page = new BindAccountPage(this, inflater, container);
        setDataController(page);
    }

    @Override
    public void onResume() {
        super.onResume();
        page.reload(true);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_BIND:
                if (msg.obj == PP_SHARE_CHANNEL.SMS) {
                    ActivityNavigator.start(activity, BindMobileActivity.class);
                } else {
                    // the sign-in services are not part of this build
                    showToast(R.string.live_client_noinstall);
                }
                break;
            case MSG_LOGIN_FAILED:
                showToast(R.string.login_error);
                page.reload(true);
                break;
            case MSG_LOGIN_DONE:
                page.reload(true);
                break;
            default:
                break;
        }
    }

    /** Drops what is still queued for the screen. */
    public void release() {
        removeCallbacksAndMessages(null);
    }
}
