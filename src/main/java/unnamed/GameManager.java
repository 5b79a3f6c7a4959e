package unnamed;

import com.cia.lv.R;
import com.ixdevex.uplive.proto.ResultResponse;

/** The gift send results that no screen handles itself: logged, and the send is told as failed. */
public final class GameManager {

    private static final GameManager INSTANCE = new GameManager();

    private GameManager() {
    }

    public static GameManager getInstance() {
        return INSTANCE;
    }

    public void handleError(UpFragmentPresenter view, GiftItem request, ResultResponse.Code code) {
        Logger.d("giftBuy", "unhandled result " + code + " for " + (request == null ? "verify" : request.getGiftId()));
        view.showToast(R.string.live_gift_error);
    }
}
