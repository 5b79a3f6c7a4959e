package unnamed;

import android.app.Dialog;

import com.cia.lv.R;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * The room's game window (at most one at a time): whether a game plays, and closing it; and the
 * gift send results that no screen handles itself.
 */
public final class GameManager {

    private static final GameManager INSTANCE = new GameManager();

    private Dialog gameDialog;

    private GameManager() {
    }

    public static GameManager getInstance() {
        return INSTANCE;
    }

    public void show(Dialog dialog) {
        dismiss();
        gameDialog = dialog;
        dialog.show();
    }

    public boolean isPlaying() {
        return gameDialog != null && gameDialog.isShowing();
    }

    public void dismiss() {
        if (gameDialog != null && gameDialog.isShowing()) {
            gameDialog.dismiss();
        }
        gameDialog = null;
    }

    /** A gift send's result that GiftManager doesn't handle: logged, and the send is told as failed. */
    public void handleError(UpFragmentPresenter view, GiftItem request, ResultResponse.Code code) {
        Logger.d("giftBuy", "unhandled result " + code + " for " + (request == null ? "verify" : request.getGiftId()));
        view.showToast(R.string.live_gift_error);
    }
}
