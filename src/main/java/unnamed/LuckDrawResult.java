/*
 * Wraps a balloon draw's result code and its response, which may be null. Each getter reads the
 * response and falls back to zero or an empty list when it is absent, so a failed draw reads as no
 * pokes and no prizes.
 */
package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.game.GameLuckDraw;

import java.util.ArrayList;
import java.util.List;

/** A balloon draw's outcome: its code, the pokes made, how many won nothing, the gifts won. */
public class LuckDrawResult {

    public final ResultResponse.Code code;
    private final GameLuckDraw.Response response;

    public LuckDrawResult(ResultResponse.Code code, GameLuckDraw.Response response) {
        this.code = code;
        this.response = response;
    }

    public int getPokeTimes() {
        return response != null ? response.getPokeTimes() : 0;
    }

    public int getNotWinningCount() {
        return response != null ? response.getNotWinningCount() : 0;
    }

    /**
     * The fallback list is new on each call, so a caller that changes it affects no other caller.
     */
    public List<GameLuckDraw.Prize> getPrizes() {
        return response != null ? response.getPrizesList() : new ArrayList<>();
    }
}
