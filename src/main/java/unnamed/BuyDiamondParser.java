/*
 * Converts a purchase reply into a BuyDiamondResult that carries the numeric status code. The
 * unpacked response is added only on success with a matching payload. In that case the returned
 * diamond balance is also stored in UserPrefs as a side effect. A null reply yields null, and any
 * exception during unpacking is logged and yields null.
 */
package unnamed;

import com.ixdevex.uplive.proto.MallFansBuyDiamond;
import com.ixdevex.uplive.proto.ResultResponse;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class BuyDiamondParser<T> implements NetworkCallbacks.Converter<ResultResponse.Result> {
    public static final BuyDiamondParser INSTANCE = new BuyDiamondParser();

    @Override
    @Nullable
    public final BuyDiamondResult convert(ResultResponse.Result result) {
        try {
            if (result != null) {
                BuyDiamondResult buyDiamondResult = new BuyDiamondResult();
                ResultResponse.Code code = result.getCode();
                Intrinsics.checkNotNullExpressionValue(code, "it.code");
                buyDiamondResult.setCode(code.getNumber());
                // A success code with a payload of another type still returns a result, with only
                // the code set.
                if (result.getCode() == ResultResponse.Code.SC_SUCCESS && result.getData().is(MallFansBuyDiamond.Response.class)) {
                    MallFansBuyDiamond.Response responseDiamond = result.getData().unpack(MallFansBuyDiamond.Response.class);
                    Intrinsics.checkNotNullExpressionValue(responseDiamond, "responseDiamond");
                    UserPrefs.setDiamond(responseDiamond.getDiamond());
                    buyDiamondResult.setResponse(responseDiamond);
                }
                return buyDiamondResult;
            }
            return null;
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }
}
