package unnamed;

import com.ixdevex.uplive.proto.MallFansCancelDiamond;
import com.ixdevex.uplive.proto.ResultResponse;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class CancelDiamondParser<T> implements NetworkCallbacks.Converter<ResultResponse.Result> {
    public static final CancelDiamondParser INSTANCE = new CancelDiamondParser();

    @Override
    @Nullable
    public final MallFansCancelDiamond.Response convert(ResultResponse.Result result) {
        try {
            if (result == null || result.getCode() != ResultResponse.Code.SC_SUCCESS) {
                return null;
            }
            Intrinsics.checkNotNullExpressionValue(result, "it");
            // Unpacked only on success; a null or failed result yields null. A payload of another
            // type throws, is logged, and yields null.
            return result.getData().unpack(MallFansCancelDiamond.Response.class);
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }
}
