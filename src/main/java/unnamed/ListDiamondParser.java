/*
 * Returns the unpacked diamond list only when the reply is non-null, successful and carries that
 * payload type. Every other reply yields null. An exception while unpacking is logged and also
 * yields null.
 */
package unnamed;

import com.ixdevex.uplive.proto.MallFansListDiamond;
import com.ixdevex.uplive.proto.ResultResponse;
import org.jetbrains.annotations.Nullable;

public final class ListDiamondParser<T> implements NetworkCallbacks.Converter<ResultResponse.Result> {
    public static final ListDiamondParser INSTANCE = new ListDiamondParser();

    @Override
    @Nullable
    public final MallFansListDiamond.Response convert(ResultResponse.Result result) {
        try {
            if (result != null && result.getCode() == ResultResponse.Code.SC_SUCCESS && result.getData().is(MallFansListDiamond.Response.class)) {
                return result.getData().unpack(MallFansListDiamond.Response.class);
            }
            return null;
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }
}
