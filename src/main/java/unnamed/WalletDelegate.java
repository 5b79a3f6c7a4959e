/*
 * Reloads the user's profile through ProfileEngine on every resume, tagged MSG_BALANCE. The engine
 * answers through handleMessage. On success WalletView redraws both balances from UserPrefs; on
 * MSG_FAILED a network error toast shows and the old balances stay.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;

/**
 * The wallet's delegate (WalletFragment): the diamond balance the server holds and the coins, over
 * the diamond recharge list and the coins page.
 */
public class WalletDelegate extends BaseDelegate {

    /**
     * The what the engine returns on success for this delegate's loads.
     */
    private static final int MSG_BALANCE = 1;

    private final WalletView view;
    private final ProfileEngine engine;

    public WalletDelegate(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        view = new WalletView(this, inflater, container);
        setDataController(view);
        // The engine gets this delegate, and its results come back as messages to handleMessage.
        engine = new ProfileEngine(this);
    }

    @Override
    public WalletView getView() {
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so returning from a recharge refreshes the balances.
        engine.loadProfile(UserPrefs.getUserId(), MSG_BALANCE);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_BALANCE) {
            view.showBalance();
        } else if (msg.what == ProfileEngine.MSG_FAILED) {
            showToast(R.string.net_error);
        }
    }
}
