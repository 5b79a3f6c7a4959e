/*
 * Posts a balloon luck-draw request and hands the listener the response code and value wrapped in
 * a LuckDrawResult.
 */
package unnamed;

import android.content.Context;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.game.GameLuckDraw;

/** The balloon game's requests: a draw (the diamonds left are the user's from then on). */
public class BalloonDao {

    private final Context context;

    public BalloonDao(Context context) {
        this.context = context;
    }

    public void send(GameLuckDraw.Request request, final ApiCallback.ApiCallbackListener<LuckDrawResult> listener) {
        LiveApi.post(APIConfigs.luckDrawUrl(), request, GameLuckDraw.Response.parser(), (code, value) -> {
            // Only a successful code with a response updates the stored diamond balance. The
            // listener is called in every case, and the value it gets may be null.
            if (code == ResultResponse.Code.SC_SUCCESS && value != null) {
                UserManager.setDiamond(value.getDiamond());
            }
            listener.onSuccess(new LuckDrawResult(code, value));
        });
    }
}
